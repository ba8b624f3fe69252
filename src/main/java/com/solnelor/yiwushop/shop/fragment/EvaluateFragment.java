/*
 * Shows a goods item's reviews in good, middle and poor tabs, with a praise rate, an impression
 * line and per-tab counts at the top. After the views are injected, initView reads the goods id
 * and registers per-tab lists, page numbers and has-more flags in three maps keyed by tab.
 * initData then posts a request for the current tab. The reply fills the header through
 * fillBaseData and the tab's list through showData, and setImage builds each review's image grid.
 * A tab click updates mType, recolors the tabs, slides the underline and fetches again.
 */
package com.solnelor.yiwushop.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.ImageActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseFragmentActivity;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.bean.GoodsEvaluateBean;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;
import com.solnelor.yiwushop.utils.view.ZhyGoodsEvaluateTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateFragment extends BaseFragmentActivity {
    @InjectView(R.id.m_null_praisez)
    TextView mNullPraisez;
    @InjectView(R.id.m_praise_progress)
    ProgressBar mPraiseProgress;
    @InjectView(R.id.m_praise_percent)
    TextView mPraisePercent;
    @InjectView(R.id.m_impression)
    TextView mImpression;
    @InjectView(R.id.m_good)
    TextView mGood;
    @InjectView(R.id.m_middle)
    TextView mMiddle;
    @InjectView(R.id.m_poor)
    TextView mPoor;
    @InjectView(R.id.m_tag)
    ZhyGoodsEvaluateTagView mTag;
    @InjectView(R.id.m_image_index)
    ImageView mImageIndex;
    @InjectView(R.id.m_evaluate_list)
    ListView mEvaluateList;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    /**
     * Stays empty when the arguments carry no goodsId, and is sent as the goods id of every
     * request.
     */
    private String mGoodsId = "";
    /**
     * Last x offset the underline was moved to; setUnderline reads it as the start of the next
     * slide.
     */
    private int mCurrentPosition = 0;

    /**
     * These keys serve both as map keys for the per-tab state and as the type value sent in the
     * request.
     */
    private final String KEY_GOOD = "good";
    private final String KEY_MIDDLE = "middle";
    private final String KEY_POOR = "poor";
    /**
     * Currently selected tab. It starts on good, so the first request asks for good reviews, and
     * replies are checked against it.
     */
    private String mType = KEY_GOOD;
    private boolean isData = false;
    private int mPage = 1;

    private List<GoodsEvaluateBean.DataEntity.ListEntity> mGoodList = new ArrayList<>();
    private List<GoodsEvaluateBean.DataEntity.ListEntity> mMiddleList = new ArrayList<>();
    private List<GoodsEvaluateBean.DataEntity.ListEntity> mPoorList = new ArrayList<>();
    private CommonAdapter<GoodsEvaluateBean.DataEntity.ListEntity> mAdapter = null;

    /**
     * One entry per tab key, filled in initView. The list values are the three list fields
     * themselves, so changes made through either reach the same list.
     */
    private Map<String, List<GoodsEvaluateBean.DataEntity.ListEntity>> mListMap = new HashMap<>();
    private Map<String, Integer> mPageMap = new HashMap<>();
    /**
     * Set from the last non-empty reply to whether it filled a full page of eight.
     */
    private Map<String, Boolean> mIsDataMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // Fills the annotated fields through the generated injector before the view is returned,
        // because initView later relies on them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mTag and the other injected views already exist here.
        initView();
    }

    private void initView() {
        //商品的Id
        if (getArguments().getString("goodsId") != null)
            mGoodsId = getArguments().getString("goodsId");

        // move the underline once the tag view knows its width
        mTag.setOnInitListener(new ZhyGoodsEvaluateTagView.OnInitListener() {
            @Override
            public void initWidth(int width) {
                setUnderline(width);
            }
        });

        // The maps must be filled before initData, since its reply looks up the current tab's list
        // and page in them. A missing key would give null there.
        mListMap.put(KEY_GOOD, mGoodList);
        mListMap.put(KEY_MIDDLE, mMiddleList);
        mListMap.put(KEY_POOR, mPoorList);
        mPageMap.put(KEY_GOOD, 1);
        mPageMap.put(KEY_MIDDLE, 1);
        mPageMap.put(KEY_POOR, 1);
        mIsDataMap.put(KEY_GOOD, true);
        mIsDataMap.put(KEY_MIDDLE, true);
        mIsDataMap.put(KEY_POOR, true);


        initData();
    }

    private void initData() {
        // The request sends mPage, but the reply is judged against mPageMap.get(mType). Nothing
        // shown changes either from 1, so every response clears the current tab's list and
        // replaces it. A reply for a tab that is no longer selected is dropped: choosing that tab
        // again asks anew.
        final String type = mType;
        // The request runs asynchronously, and mEvaluateList is handed to the helper along with
        // the request. The outcome arrives in update or sendFail together with a manager for the
        // loading states.
        AsyHttpClicenUtils.getNewInstance(mEvaluateList).asyHttpClicenUtils(getActivity(), GoodsEvaluateBean.class,mEvaluateList,new IUpdateUI<GoodsEvaluateBean>() {
            @Override
            public void update(GoodsEvaluateBean allData, LoadingAndRetryManager retryManager) {
                // A failed status only shows the server message, so the lists and header keep
                // their old content.
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());

                } else if (type.equals(mType)) {
                    // The header is refreshed on every accepted reply, whichever tab it belongs
                    // to.
                    fillBaseData(allData);
                    if (mPageMap.get(mType) == 1)
                        mListMap.get(mType).clear();
                    // Only the first data entry is read, and the header and the list both come
                    // from it.
                    List<GoodsEvaluateBean.DataEntity.ListEntity> list = allData.getData().get(0).getList();
                    // An empty first page shows the empty state. An empty later page instead marks
                    // the tab as having no more data.
                    if (list.size() == 0) {
                        if (mPageMap.get(mType)==1) {
                            retryManager.showEmpty();
                            mIsDataMap.put(mType, true);
                        } else {
                            mIsDataMap.put(mType, false);
                        }
                     } else {
                        mListMap.get(mType).addAll(list);
                        // Eight counts as a full page here. For example, 8 items set the flag to
                        // true and 5 set it to false.
                        mIsDataMap.put(mType, list.size() >= 8);
                        showData();
                        retryManager.showContent();


                    }

                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                // A failed request leaves the lists untouched and shows the retry state.
                retryManager.showRetry();
            }
        }).post("https://api.example/api/goods/pinglun", Z_RequestParams.getGoodsEvaluate(mGoodsId, mType, mPage + ""), true);
    }

    private void fillBaseData(GoodsEvaluateBean allData) {
        // The praise value is a fraction parsed from a string and truncated to a whole percentage.
        // For example, "0.956" gives 95 for both the bar and the label. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        mPraiseProgress.setProgress((int) (Double.parseDouble(allData.getData().get(0).getPraise()) * 100));
        mPraisePercent.setText((int) (Double.parseDouble(allData.getData().get(0).getPraise()) * 100) + "%");
        // A rate of zero or below is shown as full. For example, "0" first sets 0, and this branch
        // then overrides it with 100.
        if (Double.parseDouble(allData.getData().get(0).getPraise()) <= 0) {
            mPraiseProgress.setProgress(100);
            mPraisePercent.setText("100%");
        }
        mImpression.setText(allData.getData().get(0).getImpression());
        // Each tab label carries its count in parentheses.
        mGood.setText("好评(" + allData.getData().get(0).getEvaluate_number().getGood() + ")");
        mMiddle.setText("中评(" + allData.getData().get(0).getEvaluate_number().getMiddle() + ")");
        mPoor.setText("差评(" + allData.getData().get(0).getEvaluate_number().getPoor() + ")");
    }

    private void showData() {
        // A new adapter is built over the current tab's list on each call. Switching tabs swaps
        // the backing list rather than copying it.
        mAdapter = new CommonAdapter<GoodsEvaluateBean.DataEntity.ListEntity>(getActivity(), mListMap.get(mType), R.layout.item_goods_evaluate_list) {
            @Override
            public void convert(ViewHolder helper, GoodsEvaluateBean.DataEntity.ListEntity item, int position) {
                helper.setText(R.id.m_content, item.getContent());
                if (item.getUser_name()!=null){
                // Names of 11 or more characters keep the first three and everything from index 8,
                // so "abcdefghijk" becomes "abc*****ijk". Shorter names show in full, and a null
                // name shows as empty.
                if (item.getUser_name().length() >= 11)
                    helper.setText(R.id.m_user, item.getUser_name().substring(0, 3) + "*****" + item.getUser_name().substring(8));
                else
                    helper.setText(R.id.m_user, item.getUser_name());}else {
                    helper.setText(R.id.m_user, "");
                }
                helper.setText(R.id.m_time, item.getCreated_at());

                RatingBar mRatingBar = helper.getView(R.id.m_score);

               // goods_num is turned into a string and then a float for the star rating, so a
               // value of 4 gives 4.0 stars.
               mRatingBar.setRating(Float.parseFloat(item.getGoods_num()+""));
                // A value of a single space means no images and hides the grid. Any other value is
                // treated as a comma-separated image list.
                if (item.getComment_img().equals(" ")) {
                    Log.e("1234","item.getComment_img()"+item.getComment_img());
                    helper.getView(R.id.m_grid).setVisibility(View.GONE);
                } else {
                    Log.e("123","item.getComment_img()"+item.getComment_img());
                    helper.getView(R.id.m_grid).setVisibility(View.VISIBLE);
                    setImage(helper.getView(R.id.m_grid), item.getComment_img());
                }
            }
        };
        mEvaluateList.setAdapter(mAdapter);
    }

    private void setImage(GridView grid, String comment_img) {
        final List<String> imageList = new ArrayList<>();
        // String.split drops trailing empty strings, so a value made only of commas yields no
        // entries and hides the grid below.
        for (String sList : comment_img.split(",")) {
            imageList.add(sList);
        }
        if (imageList.size() <= 0) {
            grid.setVisibility(View.GONE);
        } else {
            // show at most four images
            while (imageList.size() > 4) {
                imageList.remove(4);
            }

            // The kept URLs are joined with a ';' after each, so a and b give "a;b;". The whole
            // string goes to the image screen together with the tapped position.
            String imageUrls = "";
            for (String sList : imageList) {
                imageUrls += sList + ";";
            }
            final String image = imageUrls;
            CommonAdapter<String> gridAdapter = new CommonAdapter<String>(getActivity(), imageList, R.layout.item_goods_evaluate_grid) {
                @Override
                public void convert(ViewHolder helper, String item, final int position) {
                    ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_image), item);
                    helper.getView(R.id.m_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ImageActivity.class);
                            intent.putExtra("url", image);
                            // The position is sent as a string and indexes into the kept four
                            // images, not the full list.
                            intent.putExtra("position", "" + position);
                            intent.putExtra("title", "评价图片");
                            startActivity(intent);
                        }
                    });
                }
            };
            grid.setAdapter(gridAdapter);
            SetGridHeight.setGvHeight(grid, gridAdapter, 4);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields through the injector's reset.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.m_good, R.id.m_middle, R.id.m_poor})
    public void onClick(View view) {
        // Ids other than the three tabs fall through without effect.
        switch (view.getId()) {
            case R.id.m_good:
                setSelectTextColor(KEY_GOOD);
                break;
            case R.id.m_middle:
                setSelectTextColor(KEY_MIDDLE);
                break;
            case R.id.m_poor:
                setSelectTextColor(KEY_POOR);
                break;
        }
    }

    private void setSelectTextColor(String type) {
        // Tapping the tab that is already selected does nothing, so no request is repeated.
        if (!mType.equals(type)) {
            // mType must change before initData, which reads it both for the request type and for
            // the check in the reply.
            mType = type;
            // The selected tab gets the highlight color and the other two tabs get the plain one.
            mGood.setTextColor(mType.equals(KEY_GOOD) ? 0xfff8584f : 0xff333333);
            mMiddle.setTextColor(mType.equals(KEY_MIDDLE) ? 0xfff8584f : 0xff333333);
            mPoor.setTextColor(mType.equals(KEY_POOR) ? 0xfff8584f : 0xff333333);

            // selectPosition takes the tab index 0 to 2, and its int result becomes the
            // underline's target x.
            if (mType.equals(KEY_GOOD))
                setUnderline(mTag.selectPosition(0));
            if (mType.equals(KEY_MIDDLE))
                setUnderline(mTag.selectPosition(1));
            if (mType.equals(KEY_POOR))
                setUnderline(mTag.selectPosition(2));

            initData();
        }
    }

    /**
     * The underline moves from the last x offset to toX. setFillAfter keeps it there, and
     * mCurrentPosition records the new start point for the next move.
     */
    private void setUnderline(int toX) {
        // The from and to values are x offsets in pixels from the view's laid-out position, and y
        // stays at 0.
        TranslateAnimation animation = new TranslateAnimation(mCurrentPosition, toX, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        mImageIndex.startAnimation(animation);
        mCurrentPosition = toX;
    }

}
