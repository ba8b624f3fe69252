/*
 * Loads the goods detail for the id passed in the arguments, collects the image addresses of the
 * first data entry into mImageList and shows them one per row in mDetailsList. AsyHttpClicenUtils
 * sends the post and drives a LoadingAndRetryManager bound to the list. An unsuccessful reply or a
 * failed request shows the retry view, a reply with no images shows the empty view, and otherwise
 * the adapter is set and the content shown. Views are injected in onCreateView and released in
 * onDestroyView.
 */
package com.solnelor.yiwushop.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.bean.GoodsDetailsBean;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseFragmentActivity;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页（图文详情）：参数 goodsId 的商品图片，自上而下排开
 */
public class DetailsFragment extends BaseFragmentActivity {
    @InjectView(R.id.m_details_list)
    ListView mDetailsList;
    private String mGoodsId = "";
    /**
     * Owned by this fragment and handed by reference to the adapter in showImages, so it is
     * cleared and refilled rather than replaced.
     */
    private List<String> mImageList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // Injection must run on the inflated view before onActivityCreated starts the request,
        // since the request needs mDetailsList.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing goodsId argument leaves mGoodsId as the empty string, and the request is still
        // sent with it.
        if (getArguments().getString("goodsId") != null) {
            mGoodsId = getArguments().getString("goodsId");
        }
        initData();
    }

    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mDetailsList).asyHttpClicenUtils(getActivity(), GoodsDetailsBean.class, mDetailsList, new IUpdateUI<GoodsDetailsBean>() {
            @Override
            public void update(GoodsDetailsBean allData, LoadingAndRetryManager l) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    l.showRetry();
                } else {
                    // Clearing first keeps a repeated reply from appending the same images twice.
                    mImageList.clear();
                    // Only the first entry of data is read; any later entries are ignored.
                    for (GoodsDetailsBean.DataEntity.ImgEntity img : allData.getData().get(0).getImg()) {
                        mImageList.add(img.getImage());
                    }
                    if (mImageList.size() == 0) {
                        l.showEmpty();
                    } else {
                        showImages();
                        l.showContent();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager l) {
                // A transport failure shows only the retry view, with no toast, unlike the
                // unsuccessful reply handled above.
                l.showRetry();
            }
        }).post("https://api.shop.example/api/goods/details", Z_RequestParams.goods("", mGoodsId), true);
    }

    private void showImages() {
        mDetailsList.setAdapter(new CommonAdapter<String>(getActivity(), mImageList, R.layout.item_goods_details_image) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_image), item);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
