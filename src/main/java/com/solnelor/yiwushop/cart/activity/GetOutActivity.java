/*
 * Shows a total amount taken from the "price" extra and offers three ways out. The back button
 * only closes the screen. mBtn1 and mBtn close it and then open MyOrderActivity or MainActivity.
 */
package com.solnelor.yiwushop.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.personal.activity.order.MyOrderActivity;

@AhView(R.layout.activity_get_out)
public class GetOutActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_btn1)
    Button mBtn1;
    @InjectView(R.id.m_btn)
    Button mBtn;
    @InjectView(R.id.m_sum_gold)
    TextView mSumGold;
    String jinbi="";
    String style="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("提交结果");
        // If the extra is missing, getStringExtra returns null, and the text shows "null" after
        // the currency sign.
        jinbi=getIntent().getStringExtra("price");

        mSumGold.setText("总金额 ："+"¥"+jinbi);
    }

    @OnClick({R.id.m_title_return, R.id.m_btn1, R.id.m_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                this.finish();
                break;
            case R.id.m_btn1:
                // finish only marks the screen to close, so the activity started below still
                // opens.
                this.finish();
                Intent intent=new Intent(GetOutActivity.this, MyOrderActivity.class);
                // MyOrderActivity gets a "title" extra and an empty "staus" extra.
                intent.putExtra("title","我的订单");
                intent.putExtra("staus","");
                startActivity(intent);
                break;
            case R.id.m_btn:
                this.finish();
                Intent intent2=new Intent(GetOutActivity.this, MainActivity.class);
                // MainActivity is started with 0 in its "index" extra.
                intent2.putExtra("index",0);
                startActivity(intent2);
                break;
        }
    }
}
