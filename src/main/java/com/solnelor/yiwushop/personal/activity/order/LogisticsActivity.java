/*
 * Lists delivery entries for one order, each with a waybill number, a source and a goods name, in
 * a ListView filled page by page from a POST request. The order id and display extras come from
 * the launching Intent. onCreate calls initView, which reads those extras, installs the refresh
 * holder and delegate, and issues the first request. update replaces or appends entries in
 * mGoodsList, sets isData from the page size and rebuilds the adapter. The refresh and load-more
 * callbacks adjust mPage before each request.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.LogisticBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_logistics)
public class LogisticsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_logistic)
    ListView mLogistic;
    private CommonAdapter<LogisticBean.DataEntity.ListEntity> mAdapter;
    /**
     * Page sent with each request; reset to 1 on refresh, raised by load-more, and set to 0 after
     * an empty first page.
     */
    private int mPage = 1;
    private List<LogisticBean.DataEntity.ListEntity> mGoodsList = new ArrayList<>();
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private ZhyBgaRefresh mDefineBGALoadView = null;
    private boolean isData=true;
    //订单id
    String order_id="";
    //物流消息的图片
    String img="";
    /**
     * Intent "type"; only the value "1" causes the extra display fields below to be read.
     */
    String type ="";
    String style ="";
    String no ="";
    String name ="";
    String good_name ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity has bound the views. A second inject after initView would find, under
        // m_refresh, the frame the request library puts around mRefresh, and fail.
        initView();
    }

    private void initView() {
        mTitle.setText("物流详情");
        // The "id" extra becomes order_id, which getData sends with every request.
        order_id = getIntent().getStringExtra("id");
        Log.e("123","order_id"+order_id);
        type = getIntent().getStringExtra("type");
        // Requires a "type" extra, since equals is called on it directly.
        if(type.equals("1")){
            good_name = getIntent().getStringExtra("good_name");
            no = getIntent().getStringExtra("no");
            style = getIntent().getStringExtra("style");
            name = getIntent().getStringExtra("name");
        }
        // A single goods_img value is kept for the whole screen; every row shows it, whatever the
        // entry.
        img = getIntent().getStringExtra("goods_img");


        mDefineBGALoadView = new ZhyBgaRefresh(this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);
        mRefresh.setDelegate(this);
        getData();
    }
    private void getData() {
        // mPage and order_id are read when the request parameters are built at the end of this
        // call; the response arrives later in update or sendFail.
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, LogisticBean.class, mRefresh, new IUpdateUI<LogisticBean>() {
            @Override
            public void update(LogisticBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()){
                    toast(allData.getMsg());
                }else {
                    if (mPage==1){
                        mGoodsList.clear();
                    }
                    List<LogisticBean.DataEntity.ListEntity> list = allData.getData().getList();
                    // An empty first page with nothing listed shows the empty view and sets mPage
                    // to 0, so a later load-more raises it back to 1 and retries the first page.
                    // An empty later page only ends paging.
                    if (list.size()==0){
                        if (mPage==1&&mGoodsList.size()==0){
                            retryManager.showEmpty();
                            isData=true;
                            mPage--;
                        }else {
                            isData=false;
                        }
                    }else {
                        mGoodsList.addAll(list);
                        // The request asks for 6 entries per page, so a shorter page is the last:
                        // 6 entries keep isData true, while 4 set it false.
                        if (list.size()<6){
                            isData=false;
                        }else {
                            isData=true;
                        }
                        showGoods();
                    }
                }
            }
            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                // On transport failure only the retry view is shown; list and paging state stay as
                // they were.
                retryManager.showRetry();
            }
        }).post("https://shop-api.example/api/user/parcel", W_RequestParams.getLogistics(UserInfoUtils.getId(this),order_id,"6",mPage+""),false);
    }
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
    private void showGoods() {
        mAdapter = new CommonAdapter<LogisticBean.DataEntity.ListEntity>(LogisticsActivity.this, mGoodsList, R.layout.item_logistics) {
            @Override
            public void convert(ViewHolder helper, LogisticBean.DataEntity.ListEntity item, int postion) {
                // Type 1 and every other value differ only in the delivery-method label; the
                // waybill, source and goods-name cells are filled the same way.
                if(item.getExpress_type()==1){
                    helper.setText(R.id.m_child_content, "邮寄方式：商家配送");
                    helper.setText(R.id.m_child_guige, "运单号  " + item.getExpress_account());
                    helper.setText(R.id.m_child_price, "信息来源" + item.getExpress_name());
                    helper.setText(R.id.m_baoguo_name,item.getGoods_name());

                    ImageLoad.loadImgDefault(LogisticsActivity.this, helper.getView(R.id.m_child_image), img);
                }else {
                    ImageLoad.loadImgDefault(LogisticsActivity.this, helper.getView(R.id.m_child_image), img);
                    helper.setText(R.id.m_child_content, "邮寄方式：第三方配送");
                    helper.setText(R.id.m_child_guige, "运单号  " + item.getExpress_account());
                    helper.setText(R.id.m_child_price, "信息来源" + item.getExpress_name());
                    helper.setText(R.id.m_baoguo_name,item.getGoods_name());
                }

            }
        };
        // A new adapter over the whole mGoodsList replaces the old one after each non-empty page.
        mLogistic.setAdapter(mAdapter);

        mLogistic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh indicator is ended on a fixed 1500 delay, independent of the response.
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
        // Reset before getData so the request asks for page 1 and update clears the old entries.
        mPage=1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With isData false no request is made and the footer only reports the end.
        if (!isData) {
            mDefineBGALoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBGALoadView.setFooterTextOrImage("正在玩命加载中...",true);
            mPage++;
            getData();
        }
        // Closed on the same fixed delay in both branches.
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }
}
