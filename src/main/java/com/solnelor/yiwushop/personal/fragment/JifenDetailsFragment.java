/*
 * Shows a points product: the name, memo, price and a sliding image banner. onCreateView inflates
 * the layout and injects the views, and onActivityCreated then reads a serialized data entity from
 * the "bean" argument and fills the views from it. Tapping a banner image opens ImageActivity with
 * that image's position and all image URLs joined by semicolons. onDestroyView clears the injected
 * fields again.
 */
package com.solnelor.yiwushop.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.ImageActivity;
import com.solnelor.yiwushop.personal.bean.JiFenDetailsBean;
import com.solnelor.yiwushop.utils.adapter.BannerBaseAdapter;
import com.solnelor.yiwushop.utils.adapter.BannerHolder;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class JifenDetailsFragment extends Fragment {


    @InjectView(R.id.m_banner)
    ViewPager mBanner;
    @InjectView(R.id.m_view_group)
    AutoLinearLayout mViewGroup;
    @InjectView(R.id.m_goods_name)
    TextView mGoodsName;
    @InjectView(R.id.m_goods_memo)
    TextView mGoodsMemo;
    @InjectView(R.id.m_goods_price)
    TextView mGoodsPrice;

    /**
     * Filled with the entity's image URLs in fillData and used both as the banner adapter's data
     * and to build the joined URL string.
     */
    private List<String> mBannerList = new ArrayList<String>();
    /**
     * Null until showBanner creates one; an existing adapter has its sliding closed before it is
     * replaced.
     */
    private BannerBaseAdapter<String> mBannerAdapter = null;
    private JiFenDetailsBean.DataEntity mGoodsBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jifen_details, container, false);
        // Injection must run before initView, because fillData writes to these fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the injected views already exist when data is filled.
        initView();
    }

    private void initView() {

            // Data is filled only when a "bean" argument is present; otherwise the views keep the
            // layout's defaults.
            if (getArguments().getSerializable("bean")!=null){
                mGoodsBean = (JiFenDetailsBean.DataEntity) getArguments().getSerializable("bean");

                fillData();
            }

    }

    private void fillData() {

        // Copies each image URL in order; this needs getImages to return a non-null list.
        for (int i=0; i<mGoodsBean.getImages().size(); i++){
            mBannerList.add(mGoodsBean.getImages().get(i));
        }

        showBanner();

        mGoodsName.setText(mGoodsBean.getName());
        mGoodsMemo.setText(mGoodsBean.getMemo());
        // The integral is turned into a string, passed through convertDouble, and then the "积分"
        // suffix is added.
        mGoodsPrice.setText(ConvertDoubleUtils.convertDouble(""+mGoodsBean.getIntegral())+"积分");
    }



    /**
     * BANNER轮播图
     */
    private void showBanner() {
        // Closing the old adapter first keeps two adapters from sliding the same pager.
        if (mBannerAdapter != null) {
            mBannerAdapter.closeSlide();
            mBannerAdapter = null;
        }
        // Joins the URLs with a semicolon after each one, so ["a","b"] gives "a;b;", trailing
        // separator included.
        String image="";
        for (int i=0; i<mBannerList.size(); i++){
            image +=mBannerList.get(i) + ";";
        }
        // A final copy is needed because the anonymous click listener captures it.
        final String imageUrls = image;

        mBannerAdapter = new BannerBaseAdapter<String>(getActivity(), mBannerList, mViewGroup, mBanner) {
            @Override
            public void convert(BannerHolder helper, String item, final int position) {
                // A new ImageView is made for each item, and its click passes the position as a
                // string extra, not an int.
                ImageView imageView = new ImageView(getActivity());
                helper.setImage(imageView, item);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ImageActivity.class);
                        intent.putExtra("position",""+position);
                        intent.putExtra("url",imageUrls);
                        startActivity(intent);
                    }
                });
            }
        };
        mBanner.setAdapter(mBannerAdapter);
        // Skipped for an empty list. Otherwise the pager starts at the list size times 10000, for
        // example item 30000 for 3 images, a multiple of the size far from item 0.
        if (mBannerList.size() > 0) {
            mBanner.setCurrentItem(mBannerList.size() * 10000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view is destroyed, through the injector's
        // reset.
        ButterKnife.reset(this);
    }

}
