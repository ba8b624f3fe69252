/*
 * Shows one product's details from a serialized data object passed in the arguments under "bean".
 * onCreateView inflates the layout and binds the view fields. onActivityCreated then calls
 * initView, which reads the bean and hands it to fillData. fillData fills the text views, builds
 * the image banner through showBanner and, when there are recommended goods, the horizontal list
 * through showGoodsList. Tapping a banner image opens the image viewer with every image URL joined
 * by ";" and the tapped position, tapping a recommended item opens the details screen with that
 * item's id, and onDestroyView stops the banner's sliding and unbinds the views.
 */
package com.solnelor.yiwushop.shop.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.ImageActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseFragmentActivity;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.shop.bean.GoodsDetailsBean;
import com.solnelor.yiwushop.utils.adapter.BannerBaseAdapter;
import com.solnelor.yiwushop.utils.adapter.BannerHolder;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.view.horizontallistView.HorizontalListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/** 商品详情页面
 *
 */
public class GoodsFragment extends BaseFragmentActivity {

    @InjectView(R.id.m_banner)
    ViewPager mBanner;
    @InjectView(R.id.m_view_group)
    AutoLinearLayout mViewGroup;
    @InjectView(R.id.m_goods_name)
    TextView mGoodsName;
    @InjectView(R.id.m_goods_price)
    TextView mGoodsPrice;
    @InjectView(R.id.m_goods_memo)
    TextView mGoodsMemo;
    /**
     * Whole product data taken from the arguments; fillData reads the banner image list from it.
     */
    private GoodsDetailsBean.DataEntity mGoodsBean;
    /**
     * Info part of mGoodsBean, the source of the name, memo, price and sales texts.
     */
    private GoodsDetailsBean.DataEntity.InfoEntity mInfo;
    /**
     * Starts empty and is replaced by the bean's list in initView; the list adapter and the click
     * handler both index this same list, so their positions agree.
     */
    private List<GoodsDetailsBean.DataEntity.ListGoodsEntity> mListGoodsList = new ArrayList<>();

    @InjectView(R.id.m_parent_view)
    AutoLinearLayout mParentView;
    /**
     * Banner image URLs in display order, rebuilt by fillData and used both by the banner adapter
     * and for the joined URL string.
     */
    private List<String> mBannerList = new ArrayList<>();
    /**
     * Null until showBanner runs; each replacement first closes the previous adapter's slide, and
     * onDestroyView closes the current one.
     */
    private BannerBaseAdapter<String> mBannerAdapter = null;
    private CommonAdapter<GoodsDetailsBean.DataEntity.ListGoodsEntity> mListGoodsAdapter = null;
    @InjectView(R.id.m_horizontal_list)
    HorizontalListView mHorizontalList;
    @InjectView(R.id.m_tuijian)
    LinearLayout mTuijian;
    @InjectView(R.id.m_video)
    ImageView mVideo;
    @InjectView(R.id.m_xiaoliang)
    TextView mXiaoliang;
    @InjectView(R.id.m_goods_original_price)
    TextView mGoodsOriginalPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        // Binding must come after inflation so each required id is found in the new view.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the views are already bound; initView touches mHorizontalList first,
        // so it must never run before binding.
        initView();
    }

    private void initView() {
        mHorizontalList.setUpDownSlide(false);
        // Without a "bean" argument nothing is filled, and the views keep the layout's own
        // content.
        if(getArguments().getSerializable("bean") != null){
            mGoodsBean = (GoodsDetailsBean.DataEntity) getArguments().getSerializable("bean");
            mInfo = mGoodsBean.getInfo();
            mListGoodsList = mGoodsBean.getList_goods();
            fillData();
        }
    }

    private void fillData(){
        // Copies each image's list URL, in order, into the emptied banner list (a new view fills it
        // again); an empty image list gives an empty banner.
        mBannerList.clear();
        for (int i = 0; i< mGoodsBean.getImg().size();i++){
            mBannerList.add(mGoodsBean.getImg().get(i).getList_img());
        }
        showBanner();
        // Sales count follows the fixed label; a pre_num of 12 gives "销量：12".
        mXiaoliang.setText("销量："+mInfo.getPre_num());
        mGoodsName.setText(mInfo.getName());
        mGoodsMemo.setText(mInfo.getMemo());
        mGoodsPrice.setText("￥" + mInfo.getSell_price());
        // The original price is always hidden here; the strike-through flag only styles it if it
        // is ever shown.
        mGoodsOriginalPrice.setVisibility(View.GONE);
        mGoodsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty recommended list hides the whole recommendation section instead of building an
        // adapter.
        if(mListGoodsList.size() == 0){
            mTuijian.setVisibility(View.GONE);
        }else {
            showGoodsList();
        }
    }

    private void showGoodsList() {
        mListGoodsAdapter = new CommonAdapter<GoodsDetailsBean.DataEntity.ListGoodsEntity>(getActivity(), mListGoodsList, R.layout.item_goods_tuijian_list) {
            @Override
            public void convert(ViewHolder helper, GoodsDetailsBean.DataEntity.ListGoodsEntity item,final int position) {
                // Shows the left view only on the first row. It is hidden first so the result
                // depends on the position alone, even for a row view that was shown before.
                View leftView = helper.getView(R.id.m_left_view);
                leftView.setVisibility(View.GONE);
                if(position == 0){
                    leftView.setVisibility(View.VISIBLE);
                }
                ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_image), item.getList_img());
                helper.setText(R.id.m_name, item.getName());
                helper.setText(R.id.m_price, "￥" + item.getSell_price());
            }
        };
        mHorizontalList.setAdapter(mListGoodsAdapter);
        mHorizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // Uses the tapped position as an index into mListGoodsList and sends the id as a
                // string, so id 57 becomes "57".
                intent.putExtra("goodsId",mListGoodsList.get(position).getId()+"");
                startActivity(intent);
            }
        });
    }

    /**
     * banner布局
     */
    private void showBanner() {
        // Stops the old adapter's automatic sliding before dropping it, so that sliding does not
        // go on after the adapter is replaced.
        if (mBannerAdapter != null) {
            mBannerAdapter.closeSlide();
            mBannerAdapter = null;
        }
        // Joins the URLs with a ";" after each one, so "a.jpg" and "b.jpg" give "a.jpg;b.jpg;"; an
        // empty list gives "".
        String imageUrls = "";
        for (int i = 0; i < mBannerList.size(); i++) {
            imageUrls = imageUrls + mBannerList.get(i) + ";";
        }
        // Final copy so the click listeners below can capture the joined string.
        final String url = imageUrls;
        mBannerAdapter = new BannerBaseAdapter<String>(getActivity(), mBannerList, mViewGroup, mBanner) {
            @Override
            public void convert(BannerHolder helper, String item, final int position) {
                // Makes a fresh ImageView for each call and gives it the item's URL through the
                // holder; its click sends the item's position and all the URLs to the image
                // viewer.
                ImageView imageView = new ImageView(getActivity());
                helper.setImage(imageView, item);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ImageActivity.class);
                        intent.putExtra("position", position + "");
                        intent.putExtra("url", url);
                        intent.putExtra("title", "商品图片");
                        startActivity(intent);
                    }
                });
            }
        };
        mBanner.setAdapter(mBannerAdapter);
        if (mBannerList.size() > 0) {
            // Starts the pager at ten thousand times the image count, far from page zero; 3 images
            // give page 30000, an exact multiple of the count. The guard skips this when there are
            // no images.
            mBanner.setCurrentItem(mBannerList.size() * 10000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner's auto-slide and clears the bound views, so they are not held after the
        // view is destroyed.
        if (mBannerAdapter != null) {
            mBannerAdapter.closeSlide();
        }
        ButterKnife.reset(this);
    }
}
