/*
 * Shows the user's membership screen: on creation it sets the title, reads the display size, then
 * posts the user id and, on success, fills a list of growth entries and a progress bar scaled to
 * the screen width. getScreenDen must run before getData, because the success callback reads
 * dm.widthPixels. The request helper is tied to mZongLin, and the retry manager passed to each
 * callback switches that area to content on success or to a retry state on failure. growth is
 * shared between the callback, the number label and vipProgress.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.VIPBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的会员
 */
@AhView(R.layout.activity_my_vip)
public class MyVipActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_mine_vip_list)
    ListView mMineVipList;
    @InjectView(R.id.m_vip_num)
    TextView mVipNum;
    @InjectView(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @InjectView(R.id.m_vip1)
    TextView mVip1;
    @InjectView(R.id.m_vip2)
    TextView mVip2;
    @InjectView(R.id.m_vip3)
    TextView mVip3;
    @InjectView(R.id.m_vip4)
    TextView mVip4;
    @InjectView(R.id.m_vip5)
    TextView mVip5;
    @InjectView(R.id.m_zong_lin)
    LinearLayout mZongLin;
    private VIPBean mBean;
    private List<VIPBean.DataEntity.ListEntity> mList = new ArrayList<>();
    /**
     * Rebuilt on every showData call, so each successful response replaces the previous adapter.
     */
    private CommonAdapter<VIPBean.DataEntity.ListEntity> mRecAdapter;
    /**
     * Filled by getScreenDen; null until then, which is why initView reads the metrics before
     * starting the request.
     */
    DisplayMetrics dm;
    /**
     * Last growth value from the server; still 0 when initView logs it, since no response has
     * arrived yet.
     */
    double growth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses mTitle and other view fields, so those must already be bound once
        // super.onCreate returns.
        initView();
    }
    private void getScreenDen() {
        dm = new DisplayMetrics();
        // getMetrics fills dm in place with the default display's size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void initView() {
        mTitle.setText("我的会员");
        Log.e("123", "growth" + growth);
        // Order matters: the metrics must exist before getData's callback computes the bar's
        // maximum.
        getScreenDen();
        getData();
    }

    private void getData() {
        // mZongLin is given both to create the helper and to the call itself, and the callbacks
        // below receive the retry manager that controls that area's state.
        AsyHttpClicenUtils.getNewInstance(mZongLin).asyHttpClicenUtils(this, VIPBean.class, mZongLin, new IUpdateUI<VIPBean>() {

            @Override
            public void update(VIPBean allData, LoadingAndRetryManager retryManager) {
                // On a failure flag the server message is only toasted; the list and bar stay as
                // they were and showContent is not called.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    List<VIPBean.DataEntity.ListEntity> list = allData.getData().getList();
                    showData(list);
                    growth = allData.getData().getGrowth();
                    // The bar's maximum is the screen width less 30, e.g. 1080 px gives 1050 both
                    // as a double for getPingjun and as the int passed to setMax.
                    double max = dm.widthPixels - 30;
                    int max1 = dm.widthPixels - 30;
                    double progressValue = WHelperUtil.getPingjun(max, growth);
                    Log.e("123", "总值" + max1 + "::::::现在的值" + progressValue);
                    pbProgressbar.setMax(max1);
                    mVipNum.setText(growth + "");
                    // The cast truncates toward zero, e.g. 512.9 becomes progress 512 on a bar
                    // whose maximum is 1050.
                    int progress = (int) progressValue;
                    pbProgressbar.setProgress(progress);
                    Log.e("123", "总值" + max1 + "::::::现在的值" + progress);
                    vipProgress(growth);
                    // Content is shown only after the list, label and bar are all filled.
                    retryManager.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                // A failed request shows the retry state and changes none of the views.
                retryManager.showRetry();
            }
        }).post("https://shop.example/api/user/bill", W_RequestParams.getVip(UserInfoUtils.getId(this)), true);
    }

    private void showData(final List<VIPBean.DataEntity.ListEntity> list) {
        // The adapter wraps the list passed in, not the mList field, and each row is filled from
        // one entry.
        mRecAdapter = new CommonAdapter<VIPBean.DataEntity.ListEntity>(this, list, R.layout.item_mine_vip) {
            @Override
            public void convert(ViewHolder helper, VIPBean.DataEntity.ListEntity item, int postion) {
                helper.setText(R.id.item_vip_order_time, item.getCreated_at());
                helper.setText(R.id.item_vip_order_num, "购买-订单编号【】");
                // A growth of 200, for example, shows as "+200成长值".
                helper.setText(R.id.itme_grow_num, "+" + item.getGrowth() + "成长值");
            }
        };
        mMineVipList.setAdapter(mRecAdapter);
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }

    /**
     * @param num VIP的计算
     */
    private void vipProgress(double num) {
        // Ranges: below 5001 first branch, 5001 to 40000 second, 40001 to 60000 third, 60001 to
        // 100000 fourth; anything above 100000 matches none. A fractional value such as 5000.5
        // lands in the first branch. Only the second and fourth branches do anything, writing a
        // log line.
        if (num < 5001) {

        } else if (num > 5000 && num < 40001) {

            Log.e("123", "VIP2" + num);
        } else if (num > 40000 && num < 60001) {

        } else if (num > 60000 && num < 100001) {

            Log.e("123", "VIP4" + num);
        }
    }
}
