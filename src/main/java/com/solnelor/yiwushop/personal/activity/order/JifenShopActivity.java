/*
 * Shows a shop grid of goods under a header that holds a banner, the jifen value and three links,
 * filled page by page from a POST request. onCreate runs initView, which builds the header in
 * getView and fires the first request there, then installs the refresh holder and delegate. Each
 * response reaches update, which replaces or appends goods in mGoodsList, refreshes the header and
 * rebuilds the grid adapter. The refresh and load-more callbacks share mPage and isData with
 * update: they change mPage before calling getData, and update decides from the page size whether
 * more pages remain.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.solnelor.yiwushop.personal.activity.other.JifenDetailsActivity;
import com.solnelor.yiwushop.personal.activity.other.JifenShopDetailsActivity;
import com.solnelor.yiwushop.personal.bean.JifenShopBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;
import com.solnelor.yiwushop.utils.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换界面
 */
@AhView(R.layout.activity_jifen_shop)
public class JifenShopActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * Page index sent with each request; reset to 1 on refresh, incremented by load-more, and
     * dropped to 0 when the first page comes back empty.
     */
    private int mPage = 1;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_gridview)
    HeaderGridView mGridview;
    private List<JifenShopBean.DataEntity.GoodsEntity> mGoodsList = new ArrayList<>();
    private CommonAdapter<JifenShopBean.DataEntity.GoodsEntity> mAdapter;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private ZhyBgaRefresh mDefineBGALoadView = null;
    private View mTopView;
    private ImageView imageBanner;
    private TextView jifenTex;
    /**
     * Whether load-more may request another page; update sets it from the size of the last page
     * received.
     */
    private boolean isData=true;
    private RelativeLayout mJifen;
    private RelativeLayout mDuihuan;
    private RelativeLayout mGuizi;
    /**
     * Last jifen value received, as text; it is handed to JifenDetailsActivity under "price" and
     * is still empty if that link is clicked before the first response.
     */
    private String mPrice="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getView();
        // This holder also drives the footer text and the timed end of refresh and load-more in
        // the delegate callbacks below.
        mDefineBGALoadView = new ZhyBgaRefresh(this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);
        mRefresh.setDelegate(this);
        mTitle.setText("积分商城");

    }

    private void getView() {
        // Inflated with no parent; it becomes the grid's header at the end of this method.
        mTopView = LayoutInflater.from(this).inflate(R.layout.jifenshop_topview, null);
        jifenTex =(TextView)mTopView.findViewById(R.id.jifen_num);
        imageBanner = (ImageView) mTopView.findViewById(R.id.m_banner);
        mJifen =(RelativeLayout) mTopView.findViewById(R.id.m_jifen);
        mDuihuan = (RelativeLayout) mTopView.findViewById(R.id.m_duihuan);
        mGuizi = (RelativeLayout) mTopView.findViewById(R.id.guize);
        // Called only after the header views are looked up, because update writes the banner and
        // the jifen value into them.
        getData();
        mJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent i3 = new Intent(JifenShopActivity.this,JifenDetailsActivity.class);
                i3.putExtra("price",mPrice);
                startActivity(i3);
            }
        });

        mDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(JifenShopActivity.this,JifenOrderActivity.class);
                startActivity(i1);
            }
        });
        mGuizi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent i2 = new Intent(JifenShopActivity.this,IntegraRuleActivity.class);
                startActivity(i2);
            }
        });
        imageBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The header sits ahead of the goods in the grid's positions, which is why onItemClick
        // offsets position before indexing mGoodsList.
        mGridview.addHeaderView(mTopView);
    }

    private void getData() {
        // mPage is read when the request parameters are built at the end of this call, so callers
        // set it first; the response arrives later in update or sendFail.
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, JifenShopBean.class, mRefresh, new IUpdateUI<JifenShopBean>() {
            @Override
            public void update(JifenShopBean allData, LoadingAndRetryManager retryManager) {
                // An unsuccessful response only shows its message; mGoodsList is untouched and
                // mPage keeps any increment load-more already made.
                if (!allData.isSuccess()){
                   toast(allData.getMsg());
                }else {
                    // Page 1 replaces the list; any later page is appended to it.
                    if (mPage==1){
                        mGoodsList.clear();
                    }
                    // Header data is always taken from the first element of getData(); with no
                    // banner, a local default image is shown, cropped to fill the view.
                    if (allData.getData().get(0).getBanner()==null){
                        imageBanner.setImageResource(R.mipmap.default_banner);
                        imageBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }else {
                        ImageLoad.loadImgDefault(JifenShopActivity.this,imageBanner,""+allData.getData().get(0).getBanner().getImg());
                    }
                    jifenTex.setText(""+allData.getData().get(0).getJifen());
                    mPrice=""+allData.getData().get(0).getJifen();
                    List<JifenShopBean.DataEntity.GoodsEntity> list=allData.getData().get(0).getGoods();
                    // If the first page is empty and nothing is listed, mPage drops to 0 and
                    // isData stays true, so the next load-more raises mPage back to 1 and retries
                    // that page. An empty later page only ends paging.
                    if (list.size()==0){
                        if (mPage==1&&mGoodsList.size()==0){
                            isData=true;
                            mPage--;
                        }else {
                            isData=false;
                        }
                    }else {
                        mGoodsList.addAll(list);
                        // A page shorter than 8 is taken as the last. With 8 goods, isData stays
                        // true and the next load-more asks for mPage+1. With 5 goods, isData
                        // becomes false and load-more only shows the end footer.
                        if (list.size()<8){
                            isData=false;
                        }else {
                            isData=true;
                        }
                        // The adapter is rebuilt over the whole list each time a non-empty page
                        // arrives.
                        showGoods();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                // Transport failures only show the retry view; list and page state stay as they
                // were.
                retryManager.showRetry();
            }
        }).post("https://shop-api.example/api/jifen/index", W_RequestParams.myJifen_shop(""+mPage, UserInfoUtils.getId(this)),false);
    }

    private void showGoods() {
        mAdapter = new CommonAdapter<JifenShopBean.DataEntity.GoodsEntity>(this, mGoodsList, R.layout.item_mine_grid) {
            @Override
            public void convert(ViewHolder helper, JifenShopBean.DataEntity.GoodsEntity item, int postion) {
                ImageLoad.loadImgDefault(JifenShopActivity.this, helper.getView(R.id.m_grid_img), item.getImg());

                helper.setText(R.id.m_name, item.getName());
                // The price cell shows getIntegral formatted by ConvertDoubleUtils, with a unit
                // suffix appended.
                helper.setText(R.id.m_grid_price, ConvertDoubleUtils.convertDouble(item.getIntegral() + "") + "积分");
            }
        };
        mGridview.setAdapter(mAdapter);
        SetGridHeight.setGvHeight(mGridview, mAdapter, 2);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JifenShopActivity.this, JifenShopDetailsActivity.class);
                // The position is offset by 2, so adapter position 2 maps to mGoodsList index 0.
                intent.putExtra("goodsId", mGoodsList.get(position-2).getId()+"");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.m_title_return})
    public void onClick(View view) {
        // Only the return arrow is handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();

                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh indicator is ended on a fixed 1500 delay, not when the response arrives.
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
        // Reset before getData so the request asks for page 1 and update clears the old list.
        mPage=1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With isData false no request is made and the footer reports the end of the list.
        if (!isData) {
            mDefineBGALoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBGALoadView.setFooterTextOrImage("正在玩命加载中...",true);
            mPage++;
            getData();
        }
        // Load-more is closed on the same fixed delay whichever branch ran.
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }

}
