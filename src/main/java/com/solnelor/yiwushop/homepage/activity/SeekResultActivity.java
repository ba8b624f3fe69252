/*
 * Shows goods matching a search term and lets the user re-sort them by overall ranking, price or
 * sales. The term arrives in the "key" extra or from pressing Enter in the box, and every query
 * goes through initData, which posts the term with the current sort field mType and direction
 * mDir, then either fills the grid or shows the no-data view. Tapping a sort tab updates mType and
 * mDir, and setTextColor repaints the tabs and calls initData, so each sort change is one new
 * request. Tapping an item opens its detail screen with its id.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.homepage.bean.SeekResultBean;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：搜索结果
 */
@AhView(R.layout.activity_seek_result)
public class SeekResultActivity extends BaseActivity {


    @InjectView(R.id.m_cancel)
    TextView mCancel;
    @InjectView(R.id.m_message_num)
    TextView mMessageNum;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_seek)
    EditText mSeek;
    @InjectView(R.id.m_seek_icon)
    ImageView mSeekIcon;
    @InjectView(R.id.m_synthesis_order)
    TextView mSynthesisOrder;
    @InjectView(R.id.m_price)
    TextView mPrice;
    @InjectView(R.id.m_price_image)
    ImageView mPriceImage;
    @InjectView(R.id.m_price_order)
    RelativeLayout mPriceOrder;
    @InjectView(R.id.m_sales_order)
    TextView mSalesOrder;
    @InjectView(R.id.m_select_view)
    RelativeLayout mSelectView;
    @InjectView(R.id.m_goods_grid)
    GridView mGoodsGrid;
    @InjectView(R.id.m_parent)
    LinearLayout mParent;
    @InjectView(R.id.m_no_data)
    RelativeLayout mNoData;


    //综合排序的key
    private final String KEY_ORDER_SORT = "pre_num";
    //用于表示价格的key
    private final String KEY_PRICE = "sell_price";
    //价格降序的key
    private final String KEY_ORDER_PRICE_TALL = "desc";
    //价格升序的key
    private final String KEY_ORDER_PRICE_LOW = "asc";
    //销量key
    private final String KEY_SALES_SCORE = "sort";
    //排序方式type  第一次进来默认综合排序      value ="pre_num"
    private String mType = KEY_ORDER_SORT;
    //价格的排序方式  第一次进来默认降序
    private String mPriceType = KEY_ORDER_PRICE_TALL;
    //商品搜索关键词
    private String mKey = "";
    //升降序  默认降序desc
    private String mDir = KEY_ORDER_PRICE_TALL;

    /**
     * Replaced, not appended to, by each successful reply; item clicks index into it, so it must
     * stay the list the current adapter was built from.
     */
    private List<SeekResultBean.DataEntity> mGoodsList = new ArrayList<>();
    /**
     * A new adapter is built on every successful non-empty load.
     */
    private CommonAdapter<SeekResultBean.DataEntity> mAdapter = null;

    //输入法管理器
    private InputMethodManager imm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds fields and click handlers before initView touches mSeek.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        editListener();
        // Without the extra, mKey stays empty and the first query is still sent with an empty
        // term.
        if (getIntent().getStringExtra("key") != null) {
            mKey = getIntent().getStringExtra("key");
            mSeek.setText(mKey);
            // Puts the cursor after the prefilled term.
            mSeek.setSelection(mKey.length());
        }
        initData();
    }

    private void editListener() {
        //软键盘管理类
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mSeek.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                //修改回车键功能
                // 按下的如果是回车键。
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String seek = mSeek.getText().toString().trim();
                    // The text is trimmed, so blank input only shows a toast; either way the Enter
                    // press is consumed.
                    if (seek.equals("")) {
                        toast("搜索内容不能为空");
                    } else {
                        //当软键盘处于显示时才点击回车会隐藏软键盘
                        if (imm.isActive()) {
                            //隐藏软键盘
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // Searches again in place with the new term, keeping the current sort
                        // field and direction.
                        mKey = seek;
                        initData();
                    }
                    //处理事件
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void initData() {
        // The query reads mKey, mType and mDir when this runs, so callers set those fields before
        // calling initData.
        AsyHttpClicenUtils.getNewInstance(mGoodsGrid)
                .asyHttpClicenUtils(this, SeekResultBean.class, mGoodsGrid, new IUpdateUI<SeekResultBean>() {
                    @Override
                    public void update(SeekResultBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            mGoodsList = allData.getData();
                            // An empty result still ends in showContent; it is the swap of mNoData
                            // and mParent that tells the user nothing was found.
                            if (mGoodsList.size() == 0) {
                                mNoData.setVisibility(View.VISIBLE);
                                mParent.setVisibility(View.GONE);
                                retryManager.showContent();
                            } else {
                                mNoData.setVisibility(View.GONE);
                                mParent.setVisibility(View.VISIBLE);
                                showData();
                                retryManager.showContent();
                            }

                        }
                    }

                    @Override
                    public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                        // On failure the retry view is shown and mGoodsList keeps the previous
                        // results.
                        retryManager.showRetry();
                    }
                }).post("https://shop.example/api/goods/search", Z_RequestParams.seekList(UserInfoUtils.getId(this), mKey, mType + "", mDir), false, true);


    }

    private void showData() {
        mAdapter = new CommonAdapter<SeekResultBean.DataEntity>(this, mGoodsList, R.layout.item_seek_goods_grid) {
            @Override
            public void convert(ViewHolder helper, SeekResultBean.DataEntity item, int position) {
                ImageLoad.loadImgDefault(SeekResultActivity.this, helper.getView(R.id.m_image), item.getList_img());
                helper.setText(R.id.m_name, item.getName());
                // Price and sales figures are shown as the item gives them, with a currency sign
                // or a label in front.
                helper.setText(R.id.m_price, "￥" + item.getSell_price());
                helper.setText(R.id.m_sales_num, "销量：" + item.getPre_num());
            }
        };
        mGoodsGrid.setAdapter(mAdapter);
        mGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SeekResultActivity.this, GoodsDetailsActivity.class);
                // The id is sent as a string under "goodsId".
                intent.putExtra("goodsId", mGoodsList.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Public, but besides repainting it starts a new request, so every call costs a server round
     * trip. The price arrow is set only while price sorting is active and reflects mPriceType;
     * switching away leaves the last arrow shown.
     */
    public void setTextColor() {
        //选中的排序项高亮，其余为灰色
        //价格
        if (mType.equals(KEY_PRICE)) {
            //设置图片
            mPriceImage.setImageResource(mPriceType.equals(KEY_ORDER_PRICE_TALL) ? R.mipmap.ss_jg_qh : R.mipmap.ss_jg_qh1);
        }
        // Each tab gets the first color when it matches mType and the second otherwise; mType only
        // ever holds one of these three keys, so exactly one tab is highlighted.
        mSalesOrder.setTextColor(KEY_SALES_SCORE.equals(mType) ? -11824067 : -10066330);
        mPrice.setTextColor(KEY_PRICE.equals(mType) ? -11824067 : -10066330);
        mSynthesisOrder.setTextColor(KEY_ORDER_SORT.equals(mType) ? -11824067 : -10066330);
        //请求数据
        initData();
    }


    @OnClick({R.id.m_title_return, R.id.m_cancel, R.id.m_synthesis_order, R.id.m_price_order, R.id.m_sales_order, R.id.m_return_home})
    public void onClick(View v) {
        switch (v.getId()) {
            //回退
            case R.id.m_title_return:
                this.finish();
                break;
            //取消
            case R.id.m_cancel:
                mSeek.setText("");
                break;
            //综合排序  降序
            case R.id.m_synthesis_order:
                // Tapping the active overall tab does nothing; switching to it resets the
                // direction to descending.
                if (!mType.equals(KEY_ORDER_SORT)) {
                    //切换排序方式要改变升降序
                    mDir = KEY_ORDER_PRICE_TALL;
                    mType = KEY_ORDER_SORT;
                    //设置排序背景
                    setTextColor();
                }
                break;
            //价格排序
            case R.id.m_price_order:
                //重复点击改变升降序
                if (mType.equals(KEY_PRICE)) {
                    // Trace from the start state (overall, desc): a first price tap sets mType to
                    // price and mDir to the remembered desc; a second tap flips mPriceType and
                    // mDir to asc; after moving to sales and back, price resumes at asc, because
                    // mPriceType is never reset.
                    mPriceType = mPriceType.equals(KEY_ORDER_PRICE_TALL) ? KEY_ORDER_PRICE_LOW : KEY_ORDER_PRICE_TALL;
                } else {
                    //第一次点击切换为价格排序，沿用当前的价格排序方式
                    mType = KEY_PRICE;
                }
                mDir = mPriceType;
                //设置背景颜色
                setTextColor();
                break;
            //销量排序  降序
            case R.id.m_sales_order:
                // Same rule as the overall tab: repeat taps are ignored, and switching sorts
                // descending.
                if (!mType.equals(KEY_SALES_SCORE)) {
                    //切换排序方式要改变升降序
                    mType = KEY_SALES_SCORE;
                    mDir = KEY_ORDER_PRICE_TALL;
                    //设置排序背景
                    setTextColor();
                }
                break;
            case R.id.m_return_home:
                // Opens the main screen without finishing this one.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

}
