/*
 * Shows one goods item and lets the user confirm a quantity and spec for it. onCreate builds a
 * bottom purchase popup, then posts a details request for the goodsId extra. On success, the first
 * data entry feeds two pager pages and fills the popup's price, stock and spec lists. In the popup
 * the user picks one value per spec, sets a quantity between 1 and the stored count, and confirms
 * to open JifenAffirlActivity with the id, quantity and spec text. Selections live in two maps
 * keyed by spec id, and the quantity text decides which plus and minus buttons are enabled.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.JiFenDetailsBean;
import com.solnelor.yiwushop.personal.bean.JiFenGuigeBean;
import com.solnelor.yiwushop.personal.fragment.JifenDetailsFragment;
import com.solnelor.yiwushop.personal.utils.JifenGoodsDetailsTagView;
import com.solnelor.yiwushop.shop.bean.GetGuiGeBean;
import com.solnelor.yiwushop.shop.fragment.DetailsFragment;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.adapter.ViewPagerAdapter;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.tools.SetListHeight;
import com.solnelor.yiwushop.utils.view.singletagview.SingleTagView;
import com.solnelor.yiwushop.utils.view.singletagview.Tag;
import com.solnelor.yiwushop.utils.view.singletagview.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AhView(R.layout.activity_jifen_shop_details)
public class JifenShopDetailsActivity extends BaseActivity {
    @InjectView(R.id.m_goods)
    TextView mGoods;
    @InjectView(R.id.m_details)
    TextView mDetails;
    @InjectView(R.id.m_zhy_tag)
    JifenGoodsDetailsTagView mZhyTag;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_right_click)
    LinearLayout mRightClick;
    @InjectView(R.id.m_null_title)
    RelativeLayout mNullTitle;
    @InjectView(R.id.m_viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.m_now_change)
    Button mNowChange;
    @InjectView(R.id.m_null_bottom)
    LinearLayout mNullBottom;
    @InjectView(R.id.m_parent)
    RelativeLayout mParent;

    /**
     * Pages in pager order: index 0 is the bean-based fragment and index 1 is the DetailsFragment,
     * matching the tab indexes used in onClick.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Stays empty when the launching intent carries no goodsId extra; the request, the second page
     * and the confirm hand-off still use it.
     */
    private String mGoodsId = "";
    /**
     * First entry of the response data. It is null until the request succeeds, and showInfo,
     * showGrid and setData all read it.
     */
    private JiFenDetailsBean.DataEntity mGoodsBean;

    private PopupWindow mBuyPop;
    private View mPopView;
    private ImageView mImageJia;
    private ImageView mImageJian;
    private TextView mPrice;
    private TextView mKuCun;
    private TextView mOk;
    private View mListNull;
    private LinearLayout mLl;
    private RelativeLayout mJiaNum;
    private RelativeLayout mJianNum;
    private TextView mNum;
    private ListView mGuiGeList;
    private ImageView mImage;
    /**
     * Upper bound for the quantity. It stays 0 until the stock is known, and through the watcher
     * that keeps the plus button disabled.
     */
    private int mKuCunNum = 0;
    private String mGuiGeId = "";
    private CommonAdapter<JiFenDetailsBean.DataEntity.SpecEntity> mSpecAdapter;
    private List<GetGuiGeBean.DataEntity> mGuiGes = new ArrayList<>();
    private String mMainGoodsMd5 = "";//主要商品的md5码
    private String imgs = "";
    /**
     * Maps spec id to the index of the tag chosen for it. showGrid reads it back so rows rebuilt
     * by the adapter keep their highlight.
     */
    private Map<String, Integer> mSingleTagViewMap = new HashMap<>();
    /**
     * Maps spec id to the chosen value, one entry per spec. A second pick in the same spec
     * replaces the first, so every spec is chosen once the sizes match.
     */
    private Map<String, JiFenGuigeBean> mGuiGeMap = new HashMap<>();
    /**
     * Joined spec text, captured when the last spec is chosen.
     */
    private String mGuiGe = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The popup must be built first, because the success callback reaches showInfo, which
        // writes into the popup's views.
        setGoodsBuyPop();
        if (getIntent().getStringExtra("goodsId") != null) {
            mGoodsId = getIntent().getStringExtra("goodsId");
        }
        Log.e("123", "FFFF" + mGoodsId);
        initData();
    }

    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(this, JiFenDetailsBean.class, mParent, new IUpdateUI<JiFenDetailsBean>() {
            @Override
            public void update(JiFenDetailsBean allData, LoadingAndRetryManager retryManager) {
                // A response flagged unsuccessful shows its message and the retry state instead of
                // the content.
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    retryManager.showRetry();
                } else {
                    // Only the first data entry and its first image are used. initFragment must
                    // run after mGoodsBean is set, because it serializes the bean into the page
                    // arguments.
                    mGoodsBean = allData.getData().get(0);
                    imgs = allData.getData().get(0).getImages().get(0);
                    Log.e("123", "123" + allData.getData().get(0).getImg());
                    initFragment();
                    retryManager.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                // Transport failures only switch to the retry view, without a message.
                retryManager.showRetry();
            }
        }).post("https://shop.example/api/jifen/goods", W_RequestParams.jifenDetails(UserInfoUtils.getId(this), mGoodsId), true);
    }

    private void setGoodsBuyPop() {
        mBuyPop = new PopupWindow();
        //设置布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_goods_buy, null);
        mPopView = view;
        getView(view);
        mBuyPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBuyPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBuyPop.setContentView(view);
        // Touchable, outside-touchable and focusable, together with a background drawable, let an
        // outside touch or back dismiss the popup, which then runs the dismiss listener.
        mBuyPop.setTouchable(true);
        mBuyPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparence_bg));
        mBuyPop.setOutsideTouchable(true);
        mBuyPop.setFocusable(true);
        mBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of dismissing lands here: the close button, an outside touch and
                // confirm. This undoes the dimming from selectGroupGoodsSpec.
                closePopupWindow();
            }
        });
        mNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the button states from the quantity on every text change, so plus and
                // minus clicks and setData all pass through here; the text must be a plain
                // integer. For a stock of 3: at 3 plus is disabled, at 2 both buttons are enabled,
                // and at 1 minus is disabled.
                if (Integer.parseInt(s.toString()) >= mKuCunNum) {
                    mJiaNum.setEnabled(false);
                    mImageJia.setImageResource(R.mipmap.gwc_jh1);
                } else if (Integer.parseInt(s.toString()) < mKuCunNum) {
                    mJiaNum.setEnabled(true);
                    mImageJia.setImageResource(R.mipmap.gwc_jh);
                }
                if (Integer.parseInt(s.toString()) <= 1) {
                    mJianNum.setEnabled(false);
                    mImageJian.setImageResource(R.mipmap.gwc_j);
                } else if (Integer.parseInt(s.toString()) > 1) {
                    mJianNum.setEnabled(true);
                    mImageJian.setImageResource(R.mipmap.gwc_j1);
                }
            }
        });
    }

    private void getView(View view) {
        mImageJian = (ImageView) view.findViewById(R.id.m_image_jian);
        mImageJia = (ImageView) view.findViewById(R.id.m_image_jia);
        mPrice = (TextView) view.findViewById(R.id.m_price);
        mKuCun = (TextView) view.findViewById(R.id.m_kucun);
        mOk = (TextView) view.findViewById(R.id.m_ok);
        mListNull = view.findViewById(R.id.m_list_null);
        mLl = (LinearLayout) view.findViewById(R.id.m_ll);
        mJiaNum = (RelativeLayout) view.findViewById(R.id.m_jia_num);
        mJianNum = (RelativeLayout) view.findViewById(R.id.m_jian_num);
        mNum = (TextView) view.findViewById(R.id.m_num);
        mGuiGeList = (ListView) view.findViewById(R.id.m_guige_list);
        mImage = (ImageView) view.findViewById(R.id.m_image);
        //设置点击事件
        mJiaNum.setEnabled(false);
        mJianNum.setEnabled(false);
        view.findViewById(R.id.m_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuyPop.dismiss();
            }
        });
        mJiaNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only changes the text. The watcher then enables or disables the buttons for the
                // new value, which is what keeps the count from passing the stock or dropping
                // below 1.
                mNum.setText(Integer.parseInt(mNum.getText().toString().trim()) + 1 + "");
            }
        });
        mJianNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNum.setText(Integer.parseInt(mNum.getText().toString().trim()) - 1 + "");
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the goods id, the quantity text and the joined spec text to the
                // confirmation screen. This screen finishes after starting it.
                Intent intent = new Intent(JifenShopDetailsActivity.this, JifenAffirlActivity.class);
                intent.putExtra("goods_id", mGoodsId);
                intent.putExtra("num", mNum.getText().toString().trim());
                intent.putExtra("spec", getSpecText());
                mBuyPop.dismiss();
                startActivity(intent);
                finish();
            }
        });
    }

    private void initFragment() {
        // The first page gets the whole bean serialized; the second gets only the id, through
        // initFrg.
        JifenDetailsFragment goodsFragment = new JifenDetailsFragment();
        Bundle b = new Bundle();
        b.putSerializable("bean", mGoodsBean);
        goodsFragment.setArguments(b);
        mFragmentList.add(goodsFragment);
        //初始化商品详情
        initFrg(new DetailsFragment());
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // A limit of 3 covers both pages, so neither page is torn down while swiping.
        mViewpager.setOffscreenPageLimit(3);
        // Links the tag strip to the pager, starting on page 0.
        mZhyTag.setViewPager(mViewpager, 0);
        showInfo();
    }

    public void initFrg(Fragment fragment) {
        Bundle b = new Bundle();
        b.putString("goodsId", mGoodsId);
        fragment.setArguments(b);
        mFragmentList.add(fragment);
    }

    private void showInfo() {
        // An empty imgs falls back to the default image.
        if (imgs.equals("")) {
            mImage.setImageResource(R.mipmap.default_image);
        } else {
            ImageLoad.loadImgDefault(this, mImage, imgs);
        }
        mPrice.setText(ConvertDoubleUtils.convertDouble(mGoodsBean.getIntegral() + "") + "积分");
        mKuCun.setText("库存：" + mGoodsBean.getStore_num());
        // Goods without specs hide the spec list and can be confirmed at once if stocked; plus is
        // enabled only when more than one is in stock. With a stock of 0, the confirm button and
        // mKuCunNum are left as they were.
        if (mGoodsBean.getSpec().size() == 0) {
            mListNull.setVisibility(View.VISIBLE);
            mLl.setVisibility(View.GONE);
            if (mGoodsBean.getStore_num() > 0) {
                mOk.setEnabled(true);
                if (mGoodsBean.getStore_num() > 1) {
                    mJiaNum.setEnabled(true);
                    mImageJia.setImageResource(R.mipmap.gwc_jh);
                }
                mKuCunNum = mGoodsBean.getStore_num();
            }
        } else {
            mListNull.setVisibility(View.GONE);
            mLl.setVisibility(View.VISIBLE);
            // Each spec row shows its name and a tag grid. Selection state is kept outside the
            // adapter, in the two maps.
            mSpecAdapter = new CommonAdapter<JiFenDetailsBean.DataEntity.SpecEntity>(this, mGoodsBean.getSpec(), R.layout.item_goods_guige) {
                @Override
                public void convert(ViewHolder helper, JiFenDetailsBean.DataEntity.SpecEntity item, int position) {
                    helper.setText(R.id.m_name, item.getName());
                    showGrid(item, helper.getView(R.id.m_grid), item.getId() + "");
                }
            };
            mGuiGeList.setAdapter(mSpecAdapter);
            SetListHeight.setLvHeight(mGuiGeList, mSpecAdapter);
        }
    }

    private void showGrid(final JiFenDetailsBean.DataEntity.SpecEntity item, SingleTagView view, final String s) {
        // The value is a comma-separated list and each tag's id is its index, so "S,M,L" gives
        // tags 0, 1 and 2.
        List<String> list = Arrays.asList(item.getValue().split(","));
        List<Tag> mTags = new ArrayList<>();
        view.setIsSingle(true);
        for (int i = 0; i < list.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setTitle(list.get(i));
            tag.setBackgroundResId(R.drawable.select_spec_normal);
            // Highlights the tag whose index was stored for this spec. When nothing was chosen the
            // lookup gives -1, so no index matches.
            if (i == (mSingleTagViewMap.get(s) == null ? -1 : mSingleTagViewMap.get(s))) {
                tag.setBackgroundResId(R.drawable.select_spec_checked);
            }
            tag.setChecked(false);
            mTags.add(tag);
        }
        view.setTags(mTags, R.drawable.select_spec_normal, R.layout.item_select_spec);
        view.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag, boolean changed) {
                tagView.setBackgroundResource(R.drawable.select_spec_checked);
                mSingleTagViewMap.put(s, tag.getId());
                mGuiGeMap.put(item.getId() + "", new JiFenGuigeBean(item.getId() + "", tag.getTitle(), item.getName()));
                // Until every spec has a value, confirm and plus stay disabled. With two specs,
                // the first pick leaves the map at size 1 and disables the buttons; the second
                // pick makes the size 2 and calls setData.
                if (mGuiGeMap.size() != mGoodsBean.getSpec().size()) {
                    mJiaNum.setEnabled(false);
                    mOk.setEnabled(false);
                    mImageJia.setImageResource(R.mipmap.gwc_jh1);
                    mImageJian.setImageResource(R.mipmap.gwc_j);
                } else {
                    //获取规格
                    mGuiGe = getSpecText();
                    //刷新库存和价格
                    setData();
                }
            }
        });
    }

    private String getSpecText() {
        String str = "";
        // The order follows HashMap iteration, not spec order. Entries named Color with value Red
        // and Size with value L give, for example, "Color:Red,Size:L". The trailing comma is cut,
        // and an empty map returns the fixed fallback text.
        for (String s : mGuiGeMap.keySet()) {
            str += mGuiGeMap.get(s).getName() + ":" + mGuiGeMap.get(s).getValue() + ",";
        }
        return str.length() == 0 ? "暂无规格" : str.substring(0, str.length() - 1);
    }

    private void setData() {
        // Stock and price come from the goods bean, not from the chosen spec values, so every spec
        // combination shows the same numbers.
        mKuCunNum = mGoodsBean.getStore_num();
        mKuCun.setText("库存：" + mGoodsBean.getStore_num());
        mPrice.setText(ConvertDoubleUtils.convertDouble(mGoodsBean.getIntegral() + "") + "积分");
        // Setting the quantity to 1 fires the watcher after the enables above, so the watcher has
        // the final say. With a stock of 1 it disables plus again, and minus stays disabled at 1.
        // With a stock of 0 nothing here changes.
        if (mKuCunNum > 0) {
            mOk.setEnabled(true);
            mJiaNum.setEnabled(true);
            mJianNum.setEnabled(false);
            mImageJia.setImageResource(R.mipmap.gwc_jh);
            mImageJian.setImageResource(R.mipmap.gwc_j1);
            mNum.setText("1");
        }
    }


    @OnClick({R.id.m_title_return, R.id.m_goods, R.id.m_details, R.id.m_now_change, R.id.m_right_click})
    public void onClick(View view) {
        // m_right_click is bound to this method but falls to default and does nothing. The two tab
        // views switch pages through the tag strip.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_goods://轮播图
                mZhyTag.setCurrentItem(0);
                break;
            case R.id.m_details://详情
                mZhyTag.setCurrentItem(1);
                break;
            case R.id.m_now_change://立即兑换
                selectGroupGoodsSpec();
                break;
            default:
                break;
        }
    }

    private void selectGroupGoodsSpec() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置透明度
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        mBuyPop.showAtLocation(mTitleReturn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 关闭窗口
     */
    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置透明度
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }
}
