/*
 * Builds the shop home screen. After the views are bound and EventBus registration is done, it
 * posts an index request. The answer fills the looping banner pager, the category pager in pages
 * of eight, and a hot-goods grid that grows page by page; a second request sets the unread-message
 * badge when a user id is stored. Pull-to-refresh and a city-change event both reload from page 1,
 * while load-more increments the page, and all three re-run the same index request. On Wi-Fi a
 * version request compares dotted version strings as plain integers and may open an update dialog.
 * Request callbacks check a bound view for null because onDestroyView resets every binding.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.solnelor.yiwushop.solnelor.adapter.HomePagerGrid;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseFragmentActivity;
import com.solnelor.yiwushop.solnelor.bean.HomePageBean;
import com.solnelor.yiwushop.solnelor.bean.HomePageBean.DataEntity.BannerEntity;
import com.solnelor.yiwushop.solnelor.bean.HomePageBean.DataEntity.CateEntity;
import com.solnelor.yiwushop.solnelor.bean.HomePageBean.DataEntity.HotGoodsEntity;
import com.solnelor.yiwushop.solnelor.tools.BannerClickUtils;
import com.solnelor.yiwushop.homepage.activity.SeckillActivity;
import com.solnelor.yiwushop.homepage.activity.SeekActivity;
import com.solnelor.yiwushop.homepage.activity.SelectCityActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.activity.other.MyMessageActivity;
import com.solnelor.yiwushop.personal.bean.PersonalBean;
import com.solnelor.yiwushop.personal.bean.VersionBean;
import com.solnelor.yiwushop.personal.utils.VersionDialog;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.BannerBaseAdapter;
import com.solnelor.yiwushop.utils.adapter.BannerHolder;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.HomeMianZeShengMing;
import com.solnelor.yiwushop.utils.tools.Login;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;
import com.solnelor.yiwushop.utils.view.MyGridView;
import com.solnelor.yiwushop.utils.view.WrapContentHeightViewPager;
import com.solnelor.yiwushop.utils.view.horizontallistView.HorizontalListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the delegate of mRefresh in initView, so the two BGARefreshLayout callbacks below
 * drive refresh and paging.
 */
public class HomePageFragment extends BaseFragmentActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Also the receiver key matched in EventBus messages. A message such as
     * "HomePageFragment,city" is handled only while this value stays the same.
     */
    public static final String TAG = "HomePageFragment";
    @InjectView(R.id.m_sweep_code)
    TextView mSweepCode;
    @InjectView(R.id.m_message)
    ImageView mMessage;
    @InjectView(R.id.m_message_num)
    TextView mMessageNum;
    @InjectView(R.id.m_seek)
    EditText mSeek;
    @InjectView(R.id.m_seek_icon)
    ImageView mSeekIcon;
    @InjectView(R.id.m_http_status)
    LinearLayout mHttpStatus;

    @InjectView(R.id.m_banner)
    ViewPager mBanner;
    @InjectView(R.id.m_view_group)
    AutoLinearLayout mViewGroup;
    /**
     * Replaced wholesale by each successful index answer, never appended.
     */
    private List<BannerEntity> mBannerList = new ArrayList<>();
    /**
     * Rebuilt on every index answer; the previous instance gets closeSlide before it is dropped.
     */
    private BannerBaseAdapter<BannerEntity> mBannerAdapter = null;

    @InjectView(R.id.m_viewpager)
    WrapContentHeightViewPager mViewpager;
    @InjectView(R.id.m_null_image)
    ImageView mNullImage;
    @InjectView(R.id.m_null_date)
    ImageView mNullDate;
    /**
     * The flat category list from the last answer; mClassifyLists holds it split into pages of at
     * most eight.
     */
    private List<CateEntity> mClassifyList = new ArrayList<>();
    private List<List<CateEntity>> mClassifyLists = new ArrayList<>();

    @InjectView(R.id.m_seckill_date)
    TextView mSeckillDate;
    @InjectView(R.id.m_seckill_text)
    TextView mSeckillText;
    @InjectView(R.id.m_null_image1)
    ImageView mNullImage1;
    @InjectView(R.id.m_seckill_more)
    TextView mSeckillMore;

    @InjectView(R.id.m_seckill_list)
    HorizontalListView mSeckillList;
    @InjectView(R.id.m_zhuti_list)
    ListView mZhutiList;
    @InjectView(R.id.m_love_grid)
    MyGridView mLoveGrid;
    /**
     * Grows across load-more pages and is cleared only when an answer arrives while mPage is 1.
     */
    private List<HotGoodsEntity> mLoveGoodsList = new ArrayList<>();
    /**
     * Stays null until showLoveGoods first runs; after that, pages that bring items only notify
     * it.
     */
    private CommonAdapter<HotGoodsEntity> mLoveAdapter = null;

    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Created in initView; endRefreshOrLoad on it closes the header or footer after 1500 ms.
     */
    private ZhyBgaRefresh mZRefresh;
    @InjectView(R.id.m_relsr)
    RelativeLayout mRelsr;

    private HomeMianZeShengMing mHomeMzsm;

    @InjectView(R.id.m_update)
    RelativeLayout mUpdate;
    @InjectView(R.id.m_scrollw)
    ScrollView mScrollw;
    int netNum = 0;       //服务器版本
    int locatNum = 0;   //app版本
    /**
     * Download address from the last successful version answer, handed to VersionDialog.
     */
    String url = "";
    private int mPage = 1;  //页码
    /**
     * Set false once a page returns fewer than 8 goods. Load-more then shows the end message
     * instead of requesting another page.
     */
    private boolean mIsData = true;
    /**
     * Counts index answers. Each post passes index <= 1, which is true only until the first answer
     * has been handled.
     */
    int index = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Injection must come before any bound field is used. It is paired with ButterKnife.reset
        // in onDestroyView.
        ButterKnife.inject(this, view);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        // An empty stored city means none was chosen, so the label shows the placeholder prompt
        // instead.
        if (!UserInfoUtils.getUserCity(getActivity()).equals("")) {
            mSweepCode.setText(UserInfoUtils.getUserCity(getActivity()));
        } else {
            mSweepCode.setText("请选择");
        }
        return view;
    }


    /**
     * EventBus 定位城市更新信息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // Expects "receiver,event". For "HomePageFragment,city" the parts are TAG and "city", so
        // the label is refreshed and page 1 reloaded. A message without a comma, or for another
        // receiver, is ignored.
        if (message.split(",").length > 1) {
            String receiver = message.split(",")[0];
            if (receiver.equals(TAG)) {
                String event = message.split(",")[1];
                if (event.equals("city")) {
                    mSweepCode.setText(UserInfoUtils.getUserCity(getActivity()));
                    mPage = 1;
                    initData();
                }
            }
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView sets up the refresh delegate and fires the first index request, before the
        // network checks below.
        initView();
        if (isWifiActive(getActivity())) {
            /**
             * 判断当前是wifi连接时请求版本更新接口
             */
            check();
        }
        // The no-network strip is shown when there is no active, available network; tapping it
        // opens the Wi-Fi settings.
        if (detect(getActivity())) {
            mHttpStatus.setVisibility(View.GONE);
        } else {
            mHttpStatus.setVisibility(View.VISIBLE);
        }
        // The badge starts at 0 until getData answers.
        WHelperUtil.redBoots(mMessageNum, 0);
    }

    /**
     * 初始化方法  包括刷新
     */
    private void initView() {
        // Wires mRefresh to this fragment before the first request, so pull and load-more gestures
        // reach the two delegate methods below.
        mZRefresh = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The same request serves the first load, city changes, refresh and load-more; only mPage,
        // sent as the page parameter, differs.
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(getActivity(), HomePageBean.class, mRefresh, false, new IUpdateUI<HomePageBean>() {
            @Override
            public void update(HomePageBean allData, LoadingAndRetryManager viewManage) {
                // An answer that comes after onDestroyView has no views left to show.
                if (mRefresh == null) {
                    return;
                }
                index++;
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    // Only the first DataEntity is read. Banner and categories are rebuilt on
                    // every answer, including load-more pages.
                    mBannerList = allData.getData().get(0).getBanner();
                    showBanner();
                    mClassifyList = allData.getData().get(0).getCate();
                    showClassify();
                    // Page 1 replaces the list and later pages append. For example, a refresh
                    // after three pages drops 24 items before adding the new ones.
                    if (mPage == 1) {
                        mLoveGoodsList.clear();
                    }
                    List<HotGoodsEntity> list = allData.getData().get(0).getHot_goods();
                    if (list != null && list.size() != 0) {
                        mLoveGoodsList.addAll(list);
                        // A full page of 8 means more may follow; a page of 5 marks the last page.
                        mIsData = list.size() >= 8;
                        if (null != mLoveAdapter) {
                            mLoveAdapter.notifyDataSetChanged();
                        } else {
                            // First non-empty result: the section is shown and the adapter is
                            // created over the shared list.
                            mRelsr.setVisibility(View.VISIBLE);
                            showLoveGoods();
                        }
                    }
                    // A page-1 answer with no goods leaves the list empty, so the section is
                    // hidden and the grid gets a fresh adapter over the empty list.
                    if (mLoveGoodsList.size() == 0) {
                        mRelsr.setVisibility(View.GONE);
                        showLoveGoods();
                    }
                    viewManage.showContent();
                    // The badge request is made only when a user id is stored.
                    if (!UserInfoUtils.getId(getActivity()).equals("")) {
                        getData();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager viewManage) {
            }
        }).post("https://shop-api.example/api/index/index", W_RequestParams.shouyeCity(mPage + ""), index <= 1, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("123", "onResume");
        // Rechecked on every resume because the network can change while the fragment is away. The
        // badge is refreshed here too.
        if (detect(getActivity())) {
            mHttpStatus.setVisibility(View.GONE);
        } else {
            mHttpStatus.setVisibility(View.VISIBLE);
        }
        if (!UserInfoUtils.getId(getActivity()).equals("")) {
            getData();
        }

    }


    /**
     * 首页banner图
     */
    private void showBanner() {

        // Stops the previous adapter's slide before a new adapter replaces it on the pager.
        if (mBannerAdapter != null) {
            mBannerAdapter.closeSlide();
            mBannerAdapter = null;
        }

        mBannerAdapter = new BannerBaseAdapter<BannerEntity>(getActivity(), mBannerList, mViewGroup, mBanner) {
            @Override
            public void convert(BannerHolder helper, final BannerEntity item, int position) {
                // Each banner item gets a new ImageView. A click passes that item's type and url
                // to BannerClickUtils.
                ImageView imageView = new ImageView(getActivity());
                helper.setImage(imageView, item.getImg());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("123", "type:::::" + item.getType() + ":::::::::" + item.getUrl());
                        BannerClickUtils.setOnClick(getActivity(), item.getType(), item.getUrl(), "", mRefresh);
                    }
                });
            }
        };
        mBanner.setAdapter(mBannerAdapter);
        // An empty list skips this. For 3 banners the start item is 30000, a multiple of 3, so
        // position modulo the count is 0.
        if (mBannerList.size() > 0) {
            //设置为一个大整数,使图片接近于无限循环
            mBanner.setCurrentItem(mBannerList.size() * 10000);
        }
    }


    /**
     * 首页分类
     */
    private void showClassify() {

        setClassifyData();

        // A new HomePagerGrid is built over mClassifyLists on each answer, and no reference to it
        // is kept here.
        new HomePagerGrid(getActivity(), mClassifyLists, mViewpager);
    }

    /**
     * 首页分类列表数据
     */
    private void setClassifyData() {

        // Cleared first so pages from earlier answers do not pile up.
        mClassifyLists.clear();
        int index = 0;
        // Cuts the list into pages of eight, with index marking the end of a full page. For 19
        // categories, i takes 0, 8 and 16, giving pages of 8, 8 and 3; an empty list gives no
        // pages.
        for (int i = 0; i < mClassifyList.size(); i += 8) {
            List<CateEntity> list = new ArrayList<>();
            index += 8;
            // Fewer than eight left: the last, partial page takes everything up to the end.
            if (mClassifyList.size() - i < 8) {
                for (int z = i; z < mClassifyList.size(); z++) {
                    list.add(mClassifyList.get(z));
                }
            } else {
                for (int j = i; j < index; j++) {
                    list.add(mClassifyList.get(j));
                }
            }
            mClassifyLists.add(list);
        }

    }

    private void showLoveGoods() {
        // The adapter is built over mLoveGoodsList itself, so later notifyDataSetChanged calls see
        // the appended goods.
        mLoveAdapter = new CommonAdapter<HomePageBean.DataEntity.HotGoodsEntity>(getActivity(), mLoveGoodsList, R.layout.item_home_love_goods_grid) {

            @Override
            public void convert(ViewHolder helper, HomePageBean.DataEntity.HotGoodsEntity item, int position) {
                ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_image), item.getList_img());
                helper.setText(R.id.m_name, item.getName());
                helper.setText(R.id.m_price, "￥" + item.getSell_price());
                helper.setText(R.id.m_sales_num, "销量：" + item.getPre_num());
            }
        };
        mLoveGrid.setAdapter(mLoveAdapter);
        SetGridHeight.setGvHeight(mLoveGrid, mLoveAdapter, 2);
        mLoveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // position indexes mLoveGoodsList directly, and the id is sent as a string extra
                // named "goodsId".
                intent.putExtra("goodsId", mLoveGoodsList.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which the request callbacks test so that answers arriving later
        // do nothing. EventBus is unregistered to match the register in onCreateView.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * The same five ids get listeners in HomePageFragment$$ViewInjector, each calling this method
     * with the clicked view.
     */
    @OnClick({R.id.m_seek, R.id.m_sweep_code, R.id.m_message, R.id.m_http_status, R.id.m_seckill_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_sweep_code:
                Intent intent = new Intent(getActivity(), SelectCityActivity.class);
                intent.putExtra("biu", "home");
                startActivity(intent);
                break;
            case R.id.m_seek:
                startActivity(new Intent(getActivity(), SeekActivity.class));
                break;
            case R.id.m_message:
                // The message screen opens only when Login.goLogin returns true.
                if (Login.goLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                }
                break;
            case R.id.m_http_status:
                // Opens the system Wi-Fi settings from the no-network strip.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.m_seckill_more:
                startActivity(new Intent(getActivity(), SeckillActivity.class));
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Returns the scroll view to the top and takes focus off the grid before page 1 is
        // reloaded.
        mScrollw.smoothScrollTo(0, 0);
        mLoveGrid.setFocusable(false);
        mPage = 1;
        // The header closes after 1500 ms whether or not the request has finished.
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);      //停止刷新
        initData();
        if (detect(getActivity())) {
            mHttpStatus.setVisibility(View.GONE);
        } else {
            mHttpStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once a short page has arrived, only the end message is shown and mPage is left
        // unchanged.
        if (!mIsData) {
            mZRefresh.setFooterTextOrImage("没有更多了哦～～", false);    //底部提示   没有跟多了
        } else {
            mZRefresh.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            initData();
        }
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);      //停止刷新
        // Returns true in both branches; the footer is closed after 1500 ms either way.
        return true;
    }

    private void getData() {
        // Posts the stored user id; a successful answer sets the badge from msg_count.
        AsyHttpClicenUtils.getNewInstance(mBanner).asyHttpClicenUtils(getActivity(), PersonalBean.class, mBanner, new IUpdateUI<PersonalBean>() {
            @Override
            public void update(PersonalBean allData, LoadingAndRetryManager retryManager) {
                // Answers that arrive after onDestroyView find the badge field null and stop.
                if (mMessageNum == null) {
                    return;
                }
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    // A success answer without data leaves the badge as it was.
                    if (allData.getData() != null) {
                        WHelperUtil.redBoots(mMessageNum, allData.getData().getMsg_count());
                    }
                    retryManager.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
            }
        }).post("https://shop-api.example/api/user/index", W_RequestParams.myPerson(UserInfoUtils.getId(getActivity())), false);
    }


    /**
     * True only when an active network exists and reports itself available; false when the system
     * service is missing.
     */
    private static boolean detect(Activity act) {
        boolean flag = false;
        ConnectivityManager manager = (ConnectivityManager) act
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 检查更新
     */
    public void check() {

        Log.e("123", "1231232");
        /**
         * 检查是否需要更新  true  弹出更新框
         */

        AsyHttpClicenUtils.getNewInstance(mUpdate).asyHttpClicenUtils(getActivity(), VersionBean.class, mUpdate, false, new IUpdateUI<VersionBean>() {
            @Override
            public void update(VersionBean allData, LoadingAndRetryManager retryManager) {
                // Answers that arrive after onDestroyView find mUpdate null and stop.
                if (mUpdate == null) {
                    return;
                }
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    // Dots are dropped and the rest is parsed as one integer, so "1.3.0" becomes
                    // 130.
                    netNum = Integer.parseInt(allData.getData().getAndroidversion().replace(".", ""));
                    url = allData.getData().getAndroidurl();
                    String oldStr = WHelperUtil.getVersionName(getActivity());
                    locatNum = 0;
                    //判断本地版本号是否是空串
                    if (TextUtils.isEmpty(oldStr)) {
                        //如果是空串则本地版本号赋值一个大数 不弹更新框
                        locatNum = 10000;
                    } else { //不是空串 则解析本地版本号
                        // For example, "1.2.9" becomes 129.
                        locatNum = Integer.parseInt(oldStr.replace(".", ""));
                    }
                    // Continuing the example, 130 > 129 opens the dialog with the download url.
                    // Equal numbers show nothing.
                    if (netNum > locatNum) {
                        VersionDialog dialog = new VersionDialog(getActivity(), url);
                        dialog.showDialog();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
                Log.e("123", "shibai");
            }
        }).post("https://shop-api.example/api/index/android", W_RequestParams.updateApp(), false);


    }

    /**
     * Scans every network for one whose type name is "WIFI" and that is connected. It returns
     * false when the service or the array is null.
     */
    public static boolean isWifiActive(Context icontext) {
        Context context = icontext.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI")
                            && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
