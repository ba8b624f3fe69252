/*
 * Shows the user's shipping addresses, loaded by posting the user id to the server. Each row can
 * be set as the default, edited, deleted, or, when the screen was opened with affimlgo equal to
 * "1", picked and sent back over EventBus before the screen closes. getData runs on create and
 * again in onResume, so returning from the add or edit screen refreshes the list. The delete and
 * set-default calls also refetch on success. mList is shared by getData, the adapter and the row
 * click handlers, which read ids from it by row position.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.AdressEventBean;
import com.solnelor.yiwushop.personal.bean.AreoListBean;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@AhView(R.layout.activity_adress)
public class AdressActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_mine_message_list)
    ListView mMineMessageList;
    @InjectView(R.id.m_bgfresh)
    BGARefreshLayout mBgfresh;
    @InjectView(R.id.m_ll_content)
    LinearLayout mLlContent;
    @InjectView(R.id.m_address_nomore)
    LinearLayout mAddressNomore;
    @InjectView(R.id.m_new_adress)
    Button mNewAdress;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    /**
     * Holds the rows being shown. getData replaces it with the server's list, and the row click
     * handlers look ids up in it by position.
     */
    private List<AreoListBean.DataEntity.ListEntity> mList=new ArrayList<>();

    /**
     * Rebuilt by every setLists call. The delete success handler notifies it, and a delete can
     * only start from a row that this adapter bound.
     */
    private CommonAdapter<AreoListBean.DataEntity.ListEntity> mRecAdapter;
    /**
     * Stays "0" unless the launching intent carries an affimlgo extra; only the value "1" makes
     * tapping a row return that address.
     */
    String affimlGo="0";//判断是否是订单确认界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        mTitle.setText("我的收货地址");
// The null test keeps the default "0" when the extra is absent.
if(getIntent().getStringExtra("affimlgo")!=null){
    affimlGo=getIntent().getStringExtra("affimlgo");
}
        getData();
    }

    /**
     * Refetches each time the screen returns to the front, which is how addresses added or edited
     * in AddDeatilsActivity appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Posts the user id for the address list. A successful reply replaces mList and shows either
     * the empty-state layout (list size 0) or the content layout with a newly built adapter. A
     * failed reply only toasts the server's message and leaves the old rows in place.
     */
    private void getData() {
        AsyHttpClicenUtils.getNewInstance(mLie).
                asyHttpClicenUtils(this, AreoListBean.class, mLie, new IUpdateUI<AreoListBean>() {

                    @Override
                    public void update(AreoListBean allData, LoadingAndRetryManager retryManager) {
if(!allData.isSuccess()){
    toast(allData.getMsg());
}else{
                        // mList now points at the list from the response, not the original
                        // ArrayList; delete and set-default later clear this list before
                        // refetching.
                        mList = allData.getData().getList();
                        if(mList.size()==0){
                            mLlContent.setVisibility(View.GONE);
                            mAddressNomore.setVisibility(View.VISIBLE);
                        }else {
                            mAddressNomore.setVisibility(View.GONE);
                            mLlContent.setVisibility(View.VISIBLE);
                            setLists();
                        }
            }}

                    @Override
                    public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {

                    }
                }).post("https://shop-api.example/api/user/address", W_RequestParams.adressList(UserInfoUtils.getId(this)), false);
    }

    /**
     * Creates a new adapter over the current mList for each load and attaches it to the list view.
     * Every row shows name, phone and address, and wires up its default checkbox and its edit,
     * delete and pick actions.
     */
    private void setLists() {

        mRecAdapter=new CommonAdapter<AreoListBean.DataEntity.ListEntity>(this,mList,R.layout.item_add_adress) {
            @Override
            public void convert(final ViewHolder helper, final AreoListBean.DataEntity.ListEntity item, final int position) {
                helper.setText(R.id.m_name,"联系人："+item.getUsername());
                helper.setText(R.id.m_phone,item.getMobile());
                helper.setText(R.id.m_details_adress,"收货地址："+item.getDetail());
           final     CheckBox   checkBox = helper.getView(R.id.m_item_default);

                // Status 1 marks the default address: its box is checked, labelled and not
                // clickable, so only non-default rows can call setDefaultAddress. Both branches
                // set every checkbox property, so one row's state never depends on an earlier
                // binding.
                if(item.getStatus()==1){
                    checkBox.setClickable(false);
                    checkBox.setChecked(true);
                    checkBox.setText("默认地址");
                    checkBox.setTextColor(0xff4b943d);
                }else{
                    checkBox.setChecked(false);
                    checkBox.setText("设为默认地址");
                    checkBox.setTextColor(0xff666666);
                    checkBox.setClickable(true);
                }

                checkBox.setTag(Integer.valueOf(position));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                     // Asks the server to make this row's id the default; the list is redrawn from
                     // getData only once that call succeeds.
                     setDefaultAddress(""+mList.get(position).getId());
                        mRecAdapter.notifyDataSetChanged();
                    }
                });


                TextView editView = helper.getView(R.id.m_item_editor);
                editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(AdressActivity.this,AddDeatilsActivity.class);
                        // The id extra together with the edit title marks this as an edit; the add
                        // path in onClick sends no id.
                        intent.putExtra("id",""+item.getId());
                        intent.putExtra("title","修改收货地址");
                        intent.putExtra("affimlgo",affimlGo);
                        startActivity(intent);
                    }
                });

                TextView deleteView = helper.getView(R.id.m_item_delete);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the address by the id at this row's position; on success the
                        // list is cleared and fetched again.
                        delAddress(""+mList.get(position).getId());
                    }
                });
LinearLayout    lie= helper.getView(R.id.m_lie);
lie.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Only in pick mode ("1") does a row tap post the chosen id as an AdressEventBean and
        // close the screen; in any other mode the tap does nothing.
        if(affimlGo.equals("1")){
            String adress_id=""+mList.get(position).getId();
           EventBus.getDefault().post(new AdressEventBean(adress_id));
            finish();
        }
    }
});

            }
        };
        mMineMessageList.setAdapter(mRecAdapter);
    }

    //删除收货地址
    private void delAddress(String aid) {
        // Posts the address id with the user id. On success it empties mList, starts a new fetch
        // and notifies the adapter, so the list shows empty until the fetch replies and rebuilds
        // it.
        AsyHttpClicenUtils.getNewInstance(mLlContent).
                asyHttpClicenUtils(this, BaseBean.class, mLlContent, new IUpdateUI<BaseBean>() {

                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {

if(!allData.isSuccess()){
    toast(allData.getMsg());
}else{
        mList.clear();
        getData();
                            toast("删除成功");

        mRecAdapter.notifyDataSetChanged();
            }}

                    @Override
                    public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {

                    }
                }).post("https://shop-api.example/api/user/delAddress", W_RequestParams.myDeleteAddress(aid,UserInfoUtils.getId(this)), false);
    }

    //设置默认地址
    private void setDefaultAddress(String aid) {
        // Posts the chosen id with the user id. Success clears mList and refetches, so every
        // checkbox is redrawn from the server's new statuses.
        AsyHttpClicenUtils.getNewInstance(mLlContent).
                asyHttpClicenUtils(this, BaseBean.class, mLlContent, new IUpdateUI<BaseBean>() {

                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
if(!allData.isSuccess()){
    toast(allData.getMsg());
}else{
        mList.clear();
        getData();

                            toast("设置成功");
        }
            }

                    @Override
                    public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {

                    }
                }).post("https://shop-api.example/api/user/defaultAddress", W_RequestParams.setDefault(aid,UserInfoUtils.getId(this)), false);
    }
    /**
     * Shared by the back icon and the add button. Add opens AddDeatilsActivity with a title and
     * the affimlgo flag but no id.
     */
    @OnClick({R.id.m_title_return, R.id.m_new_adress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_new_adress://新增收货地址
                Intent intent=new Intent(this,AddDeatilsActivity.class);
                intent.putExtra("title","新增收货地址");
                intent.putExtra("affimlgo",affimlGo);
                startActivity(intent);
                break;
        }
    }
}
