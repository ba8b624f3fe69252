/*
 * Shows the user's coupons in a paged list with pull-to-refresh, and lets the user pick a status 1
 * coupon unless type is "1". onCreate sets up the refresh layout, adds a header with links to the
 * redeem and explanation screens, and reads price and type from the intent. onStart resets to page
 * 1 and calls getData, which posts the user id, price, page and a page size of 8. Its callback
 * clears mList when page 1 arrives, appends each page, and sets isData to say whether another page
 * may exist. The refresh and load-more delegates change mPage before calling getData, and showData
 * builds the adapter over mList.
 */
package com.solnelor.yiwushop.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.cart.bean.CouponBean;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.AdressEventBean;
import com.solnelor.yiwushop.personal.bean.MessageBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@AhView(R.layout.activity_coupon)
public class CouponActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_coupon_list)
    ListView mCouponList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private LinearLayout mRel;
    private String mCartId;;
    /**
     * Read from the intent's "price" extra and sent with every page request.
     */
    String price="";
    /**
     * Read from the intent's "type" extra. When it equals "1", item clicks do nothing.
     */
    String type="";
    /**
     * The page number sent to the server. onStart and pull-to-refresh set it back to 1, load-more
     * adds one, and an empty first page lowers it to 0.
     */
    private int mPage = 1;
    private LinearLayout mLie;
    private TextView mShuoming;
    /**
     * Whether another page may exist. It is false after a short or empty later page, which turns
     * load-more into a "no more data" footer with no request.
     */
    private boolean isData = true;
 private String num;
private ZhyBgaRefresh mDefineBGALoadView = null;
 private View topView;
/**
 * Created by showData over mList. Later non-empty pages only call notifyDataSetChanged, because
 * the adapter holds that same list object.
 */
private CommonAdapter<CouponBean.DataEntity.ListEntity> mRecAdapter;
 private MessageBean mBean;
    /**
     * Holds every loaded page in order and is emptied when a page 1 response arrives. It is the
     * list the adapter shows.
     */
    private List<CouponBean.DataEntity.ListEntity> mList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("优惠券");
        // The same holder is used by both delegate methods to end the refresh and load-more
        // states.
        mDefineBGALoadView = new ZhyBgaRefresh(this,mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);

        mRefresh.setDelegate(this);
        // This header sits at list position 0, so item clicks subtract one from the position to
        // index couponList.
        topView= LayoutInflater.from(this).inflate(R.layout.coupon_topview,null);
        mRel=(LinearLayout)topView.findViewById(R.id.m_change_coupon);
        mLie=(LinearLayout)topView.findViewById(R.id.m_lie);
        mShuoming=(TextView)topView.findViewById(R.id.m_coupon_shuo);
        mRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CouponActivity.this,ChangeCdkeyActivity.class);
                startActivity(intent);
            }
        });
        mShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CouponActivity.this,CouponWebActivity.class);
                startActivity(intent);
            }
        });
        mLie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The header is added here in onCreate, before showData sets an adapter. ListView on older
        // Android versions rejects addHeaderView after setAdapter.
        mCouponList.addHeaderView(topView);
        price=getIntent().getStringExtra("price");
        type=getIntent().getStringExtra("type");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 on every onStart, so returning from the redeem screen shows newly
        // added coupons.
        mPage=1;
        initView();
    }

    private void initView() {
        getData();

    }

    /**
     * Requests one page for the current mPage. The response handlers change mList, mPage and
     * isData, so callers set mPage first.
     */
    private void getData(){
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, CouponBean.class, mRefresh, new IUpdateUI<CouponBean>() {
            @Override
            public void update(CouponBean allData, LoadingAndRetryManager retryManager) {
                // If the call does not succeed, only the server message is toasted, and the list
                // and paging state stay as they were.
                if (allData.isSuccess()){
                   // Page 1 replaces the list instead of appending to it, so a refresh does not
                   // repeat coupons.
                   if (mPage==1){
                        mList.clear();
                   }
                    // Only the list inside the first data entry is read.
                    List<CouponBean.DataEntity.ListEntity> list = allData.getData().get(0).getList();
                    if (list.size()==0){
                       // An empty first page still sets the adapter so the header shows. mPage
                       // drops to 0 while isData stays true, so the next load-more raises mPage to
                       // 1 and asks for page 1 again.
                       if (mPage==1&&mList.size()==0){
                           showData(mList);
                           isData=true;
                           mPage--;
                       }else{
                           // An empty later page leaves mPage as it is and stops further
                           // load-more.
                           isData=false;
                       }
                    }else{

                        mList.addAll(list);
                        // a page shorter than the page size means there is nothing more to load
                        if (list.size()<8){
                            isData=false;
                        }else{
                            isData=true;
                        }
                        // After the first non-empty page the adapter exists, so the addAll above
                        // is shown just by notifying.
                        if (mRecAdapter!=null){
                            mRecAdapter.notifyDataSetChanged();
                        }else {

                            showData(mList);
                        }

                        // The content view is shown again only after a non-empty page. An empty
                        // page leaves the loading manager's view unchanged.
                        retryManager.showContent();
                    }
                }else{
                    AhTost.toast(CouponActivity.this,allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
            // On failure the retry view is shown, and mList and mPage are not changed.
            retryManager.showRetry();
            }
        }).post("https://shop.example/api/order/coupon", W_RequestParams.couPon(UserInfoUtils.getId(this),price,mPage+"",8+""),true);


    }
    /**
     * The generated injector binds this to the back button, and it closes the screen.
     */
    @OnClick(R.id.m_title_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each call makes a new adapter and sets it on the list together with the item click listener.
     * couponList is mList, so the click handler always sees the pages loaded so far.
     */
    private void showData(final List<CouponBean.DataEntity.ListEntity> couponList){
        mRecAdapter=new CommonAdapter<CouponBean.DataEntity.ListEntity>(this,couponList,R.layout.item_coupon) {
            @Override
            public void convert(ViewHolder helper, CouponBean.DataEntity.ListEntity item, int position) {
                // Each row shows the amount, the minimum spend and the validity range. The status
                // picks the badge image and whether m_top_view is shown.
                helper.setText(R.id.m_coupon_full,item.getMoney()+"");
                helper.setText(R.id.m_coupon_pirce,"满"+item.getCost_money()+"元可用");
                helper.setText(R.id.m_cpupon_time,item.getStart_time()+"至"+item.getStop_time());
             // Rows are reused, so m_top_view is hidden first. Statuses 2 and 4, and any value
             // other than 1 to 4, show it again.
             helper.setVisibility(R.id.m_top_view,View.GONE);
             if (item.getStatus()==1){
                 helper.setImageResource(R.id.m_stast,R.mipmap.yhj_wsy);
             }else if (item.getStatus()==2){
                 helper.setVisibility(R.id.m_top_view,View.VISIBLE);
                 helper.setImageResource(R.id.m_stast,R.mipmap.yhj_ysy);
             }else if (item.getStatus()==3){
                 helper.setImageResource(R.id.m_stast,R.mipmap.yhj_wdq);
             }else if (item.getStatus()==4){
                 helper.setVisibility(R.id.m_top_view,View.VISIBLE);
                 helper.setImageResource(R.id.m_stast,R.mipmap.yhj_ygq);
             }else{
                 helper.setVisibility(R.id.m_top_view,View.VISIBLE);
                 helper.setImageResource(R.id.m_stast,R.mipmap.yhj_tjbz);
             }

            }
        };
        mCouponList.setAdapter(mRecAdapter);

  mCouponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // When type is "1" nothing happens on click. Note that equals will throw if the "type" extra
      // was missing.
      if (type.equals("1")){
      }else{
          // position 0 is the header view
          if (position==0){
          }else{
              // Only status 1 coupons can be chosen; the chosen id is posted on EventBus to the
              // open order screen, which reloads with it, and this screen closes.
              if (couponList.get(position-1).getStatus()==1){
                  // Subtracting one skips the header. For example, tapping position 3 selects
                  // couponList index 2.
                  EventBus.getDefault().post(new AdressEventBean(couponList.get(position-1).getId()));
                  finish();
              }
          }
      }
      }
  });
    }
    /**
     * The refresh state is ended through the holder without waiting for the response. mPage is
     * then reset so getData reloads page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
        mPage=1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When isData is false only the footer changes and no request is sent. Otherwise the next
        // page is requested. Both paths end the load-more state and return true.
        if (!isData){
            mDefineBGALoadView.setFooterTextOrImage("没有更多数据",false);
        }else {
            mDefineBGALoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            getData();

        }

        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }

}
