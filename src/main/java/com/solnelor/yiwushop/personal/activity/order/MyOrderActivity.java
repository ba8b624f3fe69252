/*
 * Shows the user's orders as a paged, pull-to-refresh list in which each row is an order with its
 * own nested list of goods and an action button that depends on the order's status. getData
 * fetches a page and chooses one of three request variants from the "staus" intent extra. It
 * appends each page to mShopsList, and mPage and isData carry the paging state shared with the
 * refresh and load-more callbacks. showGoods builds the outer adapter once. Each row bind then
 * points mGoodsList at that order's goods before setAdapter builds the inner adapter from it.
 * Action buttons post a status change through initChangeState, which reloads from page 1 when it
 * succeeds.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.personal.bean.MyOrderBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.view.MyListView;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_order_list)
    ListView mOrderList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Page number sent with every list request, starting at 1. Refresh, resume and a successful
     * status change reset it to 1, and only load-more increments it.
     */
    private int mPage=1;
    /**
     * True while the last page held at least 8 orders; it gates load-more. It starts true so the
     * first load-more is allowed.
     */
    private boolean isData = true;
    /**
     * Replaced on every outer row bind, so it only ever refers to the goods of the most recently
     * bound row.
     */
    private CommonAdapter<MyOrderBean.DataEntity.GoodsEntity> mAdapter;
    private CommonAdapter<MyOrderBean.DataEntity> mShopAdapter;
    /**
     * Reassigned to the current order's goods during each outer bind, just before setAdapter reads
     * it. The initial empty list is replaced at the first bind.
     */
    private List<MyOrderBean.DataEntity.GoodsEntity> mGoodsList=new ArrayList<>();
    /**
     * Backing list of mShopAdapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the same list instance.
     */
    private List<MyOrderBean.DataEntity> mShopsList=new ArrayList<>();
    /**
     * Created in initView. It ends the refresh and load-more indicators and sets the footer text.
     */
    private ZhyBgaRefresh mDefineBGALoadView=null;
    /**
     * Status filter taken from the intent. "8" and "3" select special request variants; any other
     * value is sent as the status parameter itself.
     */
    private String staus="";
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Both extras are read once, so staus fixes which request getData sends for the whole life
        // of the screen.
        staus=getIntent().getStringExtra("staus");
        title=getIntent().getStringExtra("title");
        mTitle.setText(title);
        mDefineBGALoadView=new ZhyBgaRefresh(this,mRefresh,true);
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);
        // Routes pull-down and load-more gestures to the two BGARefreshLayout callbacks at the end
        // of this class.
        mRefresh.setDelegate(this);
        getData();
    }

    /**
     * The three branches differ only in their request parameters; their response handling is
     * identical. Each posts the user id and the current mPage.
     */
    private void getData() {
        if(staus.equals("8")){
            AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, MyOrderBean.class, mRefresh, new IUpdateUI<MyOrderBean>() {

                @Override
                public void update(MyOrderBean allData, LoadingAndRetryManager retryManager) {

                    // A server-side failure only shows its message. The list and the empty or
                    // content state stay as they were.
                    if (!allData.isSuccess()){
                        toast(allData.getMsg());
                    }else{

                        // Page 1 replaces the list and later pages append. Example: page 1 returns
                        // 8 orders, so the list becomes 8 and isData is true. Page 2 then returns
                        // 3 orders, the list grows to 11, and isData becomes false, so the next
                        // load-more only changes the footer.
                        if(mPage==1){
                            mShopsList.clear();
                        }

                        List<MyOrderBean.DataEntity> list=new ArrayList<>();
                        list.addAll(allData.getData());
                        // a page shorter than 8 entries means there is nothing more to load
                        isData=list.size()>=8;
                        if(list.size()>0){
                            mShopsList.addAll(list);
                            // The first non-empty page creates the outer adapter through
                            // showGoods; later pages only notify it.
                            if(mShopAdapter!=null){
                                mShopAdapter.notifyDataSetChanged();
                            }else{
                                showGoods();
                            }
                        }
                        // Empty or content is judged on the accumulated list, so an empty later
                        // page keeps the earlier orders visible.
                        if (mShopsList.size()==0){
                            retryManager.showEmpty();
                        }else {
                            retryManager.showContent();
                        }
                    }
                }

                @Override
                public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
                    retryManager.showRetry();
                }
            }).post("https://shop.example/api/user/order", W_RequestParams.orderListAssess(UserInfoUtils.getId(this),"3",mPage+"","0"), false);
        }else if(staus.equals("3")){
            AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, MyOrderBean.class, mRefresh, new IUpdateUI<MyOrderBean>() {

                @Override
                public void update(MyOrderBean allData, LoadingAndRetryManager retryManager) {

                    if (!allData.isSuccess()){
                        toast(allData.getMsg());
                    }else{

                        if(mPage==1){
                            mShopsList.clear();
                        }

                        List<MyOrderBean.DataEntity> list=new ArrayList<>();
                        list.addAll(allData.getData());
                        isData=list.size()>=8;
                        if(list.size()>0){
                            mShopsList.addAll(list);
                            if(mShopAdapter!=null){
                                mShopAdapter.notifyDataSetChanged();
                            }else{
                                showGoods();
                            }
                        }
                        if (mShopsList.size()==0){
                            retryManager.showEmpty();
                        }else {
                            retryManager.showContent();
                        }
                    }
                }

                @Override
                public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
                    retryManager.showRetry();
                }
            }).post("https://shop.example/api/user/order", W_RequestParams.orderListAssess(UserInfoUtils.getId(this),"3",mPage+"","1"), false);
        }else{
            AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, MyOrderBean.class, mRefresh, new IUpdateUI<MyOrderBean>() {

                @Override
                public void update(MyOrderBean allData, LoadingAndRetryManager retryManager) {

                    if (!allData.isSuccess()){
                        toast(allData.getMsg());
                    }else{

                        if(mPage==1){
                            mShopsList.clear();
                        }

                        List<MyOrderBean.DataEntity> list=new ArrayList<>();
                        list.addAll(allData.getData());
                        isData=list.size()>=8;
                        if(list.size()>0){
                            mShopsList.addAll(list);
                            if(mShopAdapter!=null){
                                mShopAdapter.notifyDataSetChanged();
                            }else{
                                showGoods();
                            }
                        }
                        if (mShopsList.size()==0){
                            retryManager.showEmpty();
                        }else {
                            retryManager.showContent();
                        }
                    }
                }

                @Override
                public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
                    retryManager.showRetry();
                }
            }).post("https://shop.example/api/user/order", W_RequestParams.orderList(UserInfoUtils.getId(this),staus,mPage+""), false);
        }
    }

    /**
     * Builds the outer adapter over mShopsList and attaches it to mOrderList. getData calls it
     * only while mShopAdapter is null.
     */
    private void showGoods() {
        mShopAdapter=new CommonAdapter<MyOrderBean.DataEntity>(this,mShopsList,R.layout.item_order_list) {
            @Override
            public void convert(ViewHolder helper, final MyOrderBean.DataEntity item, int postion) {
                helper.setText(R.id.m_item_shop_name,"订单号："+item.getSnid());
                helper.setText(R.id.m_order_time,"订单日期："+item.getCreated_at());
                TextView stateText=helper.getView(R.id.m_order_state);
                LinearLayout linearLayout=helper.getView(R.id.m_last_lin);
                LinearLayout linearLayout1=helper.getView(R.id.m_shop_details);
                linearLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // The button's text and listener are reset on every bind. For closed and completed
                // orders the button's container is hidden instead, so a listener left on a
                // recycled row cannot be clicked.
                final Button actionButton =helper.getView(R.id.m_item_goos_payment);

                // The branch order matters. Status 3 with comment_status 0 must be tested before
                // plain status 3, or every status-3 order would fall into the last branch. Status
                // 1 cancels by posting "4", and status 2 confirms receipt by posting "3".
                if(item.getStatus()==1){
                    stateText.setText("待发货");
                    linearLayout.setVisibility(View.VISIBLE);
                    actionButton.setText("取消订单");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initChangeState(item.getId()+"","4");
                        }
                    });
                }else if(item.getStatus()==2){
                    stateText.setText("待收货");
                    linearLayout.setVisibility(View.VISIBLE);
                    actionButton.setText("确认收货");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initChangeState(item.getId()+"","3");
                        }
                    });
                }else if(item.getStatus()==3&&item.getComment_status()==0){
                    stateText.setText("待评价");
                    linearLayout.setVisibility(View.VISIBLE);
                    actionButton.setText("评价");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Joins the goods images and ids with commas, then drops the trailing
                            // comma. Example: goods with ids 5 and 9 build "5,9," and send "5,9".
                            String imges="";
                            String id="";
                            for (int i=0;i<item.getGoods().size();i++){
                                imges+=item.getGoods().get(i).getGoods_img()+",";
                                id+=item.getGoods().get(i).getId()+",";
                            }
                            Intent intent =new Intent(MyOrderActivity.this,AssessActivity.class);
                            intent.putExtra("imgs",imges.substring(0,imges.length()-1));
                            intent.putExtra("id",id.substring(0,id.length()-1));
                            intent.putExtra("order_id",item.getId()+"");
                            startActivity(intent);
                        }
                    });
                }else if(item.getStatus()==4){
                    stateText.setText("已关闭");
                    linearLayout.setVisibility(View.GONE);
                }else if(item.getStatus()==3){
                    stateText.setText("已完成");
                    linearLayout.setVisibility(View.GONE);
                }
                // The total is formatted through ConvertDoubleUtils after the number is turned
                // into a string.
                helper.setText(R.id.m_item_goos_price,"¥"+ConvertDoubleUtils.convertDouble(item.getTotal_price()+""));

                // Sums the quantities of all goods in the order; for example, quantities 2 and 3
                // show 5 items.
                int s=0;

                for (int i=0;i<item.getGoods().size();i++){
                    s+=item.getGoods().get(i).getGoods_num();
                }
                helper.setText(R.id.m_item_goos_num,"共"+s+"件商品    合计：");

                // This must come before setAdapter, which reads mGoodsList when it builds the
                // inner adapter.
                mGoodsList=item.getGoods();
                MyListView myListView=helper.getView(R.id.m_order_goods_list);
                setAdapter(myListView,postion);
            }
        };
        mOrderList.setAdapter(mShopAdapter);
    }

    /**
     * Builds the inner goods adapter from the current mGoodsList. Tapping any goods item opens
     * OrderDetailsActivity for the order at pos, the outer row position captured at bind time.
     */
    public void setAdapter(MyListView myListView, final int pos){
        mAdapter = new CommonAdapter<MyOrderBean.DataEntity.GoodsEntity>(this,mGoodsList,R.layout.item_order_goods_list) {
            @Override
            public void convert(ViewHolder helper, MyOrderBean.DataEntity.GoodsEntity item, int postion) {
                ImageLoad.loadImgDefault(MyOrderActivity.this, helper.getView(R.id.m_icon),item.getGoods_img());
                helper.setText(R.id.m_goods_name,""+item.getGoods_name());
                // An empty spec string shows fixed text instead of the spec prefix.
                if(item.getSpec_array().length()==0){
                    helper.setText(R.id.m_goods_guige,"暂无规格");
                }else{
                    helper.setText(R.id.m_goods_guige,"规格："+item.getSpec_array());
                }
                helper.setText(R.id.m_goods_num,"数量："+item.getGoods_num());
                helper.setText(R.id.m_goods_price,"¥"+ConvertDoubleUtils.convertDouble(item.getGoods_price()+""));
            }
        };
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                intent.putExtra("order_id",mShopsList.get(pos).getId()+"");
                startActivity(intent);
            }
        });
        myListView.setAdapter(mAdapter);
    }

    /**
     * Posts the new status for order id. On success it shows the server message and reloads page
     * 1, so the row's status, label and button are rebuilt. On failure it only shows the message.
     */
    private void initChangeState(String id, String status) {
        AsyHttpClicenUtils.getNewInstance(mRight1).asyHttpClicenUtils(this, BaseBean.class, mRight1, new IUpdateUI<BaseBean>() {

            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {

                if (!allData.isSuccess()){
                    toast(allData.getMsg());
                }else{
                    toast(allData.getMsg());
                    mPage=1;
                    getData();
                }
            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
                // A request failure shows the retry view without reloading.
                retryManager.showRetry();
            }
        }).post("https://shop.example/api/user/status", W_RequestParams.getChangeState(UserInfoUtils.getId(this),status,id), false);

    }


    /**
     * Also wired to the return icon by the view injector. It closes the screen.
     */
    @OnClick({R.id.m_title_return})
    public void onClick() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
        mPage=1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if(!isData){
            mDefineBGALoadView.setFooterTextOrImage("没有更多数据", false);
        }else{
            mDefineBGALoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            getData();
        }
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        getData();
    }
}
