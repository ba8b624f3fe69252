/*
 * Shows one product's detail screen. On creation it builds the title menu popup and the buy popup,
 * reads the goods id from the launching intent and posts a details request. When the details
 * arrive it builds three pager pages (goods, details, evaluations), fills the buy popup with
 * image, price, stock and one tag row per specification, and shows the bottom bar. Choosing a tag
 * in every specification row posts the combined choice, and the reply sets the chosen spec id,
 * stock and price. The popup's confirm button then posts an add-to-cart request; on success it
 * either shows a toast or opens the order confirmation screen, depending on which bottom button
 * opened the popup.
 */
package com.solnelor.yiwushop.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.JsonUtil;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.cart.activity.AffirmActivity;
import com.solnelor.yiwushop.cart.activity.CartActivity;
import com.solnelor.yiwushop.homepage.activity.SeekActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.bean.AddShoppingCartBean;
import com.solnelor.yiwushop.shop.bean.GetGuiGeBean;
import com.solnelor.yiwushop.shop.bean.GoodsDetailsBean;
import com.solnelor.yiwushop.shop.bean.GuiGeBean;
import com.solnelor.yiwushop.shop.fragment.DetailsFragment;
import com.solnelor.yiwushop.shop.fragment.EvaluateFragment;
import com.solnelor.yiwushop.shop.fragment.GoodsFragment;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.adapter.ViewPagerAdapter;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.Login;
import com.solnelor.yiwushop.utils.tools.SetListHeight;
import com.solnelor.yiwushop.utils.view.ZhyGoodsDetailsTagView;
import com.solnelor.yiwushop.utils.view.singletagview.SingleTagView;
import com.solnelor.yiwushop.utils.view.singletagview.Tag;
import com.solnelor.yiwushop.utils.view.singletagview.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品详情页面
 */

@AhView(R.layout.activity_goods_details)
public class GoodsDetailsActivity extends BaseActivity {
    /**
     * Filled by the companion injector class, which finds each id and casts it to the declared
     * type; the clickable ones are routed to onClick.
     */
    @InjectView(R.id.m_goods)
    TextView mGoods;
    @InjectView(R.id.m_details)
    TextView mDetails;
    @InjectView(R.id.m_evaluate)
    TextView mEvaluate;
    @InjectView(R.id.m_zhy_tag)
    ZhyGoodsDetailsTagView mZhyTag;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_right_click)
    LinearLayout mRightClick;
    @InjectView(R.id.m_null_title)
    RelativeLayout mNullTitle;
    @InjectView(R.id.m_viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.m_collect_image)
    ImageView mCollectImage;
    @InjectView(R.id.m_collect_click)
    LinearLayout mCollectClick;
    @InjectView(R.id.m_shop_cart_click)
    LinearLayout mShopCartClick;
    @InjectView(R.id.m_add_shopcart_click)
    TextView mAddShopcartClick;
    @InjectView(R.id.m_buy_click)
    TextView mBuyClick;

      @InjectView(R.id.m_parent)
    RelativeLayout mParent;
    @InjectView(R.id.m_bottom_ll)
    LinearLayout mBottomLl;

    /**
     * Pages in order goods, details, evaluations; initFragment only appends to this list, so a
     * page's index is its position in that order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Stays empty unless initView finds the intent extra; when it is empty, the empty id is still
     * sent with every request.
     */
    private String mGoodsId="";

    //商品规格id
    private  String mGuiGeId="";

    private String dit = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPopup runs first so the title menu view exists before any click can reach onClick.
        initPopup();
        initView();
    }

    private void initView() {
        // The buy popup is built before the details request so the price, stock and tag views
        // exist when the callback fills them.
        setGoodsBuyPop();
        // The null check keeps mGoodsId at its empty default instead of null when the extra is
        // missing.
        if(getIntent().getStringExtra("goodsId")!=null){
            mGoodsId=getIntent().getStringExtra("goodsId");
        }
        initData();
    }

    private void initData() {
        // Posts the details request with mParent as the view whose loading and retry state the
        // helper manages; showRetry on failure and showContent on success switch that state.
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(this, GoodsDetailsBean.class, mParent, new
                IUpdateUI<GoodsDetailsBean>() {
                    @Override
                    public void update(GoodsDetailsBean allData, LoadingAndRetryManager l) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            l.showRetry();
                        } else {
                            // Only the first entry of the data list is used, both as the goods
                            // bean for the first page and as the source of its spec info.
                            mGoodsBean=allData.getData().get(0);
                            mInfo=allData.getData().get(0).getInfo();
                            // initFragment needs mGoodsBean and mInfo already set, because it
                            // serializes the bean into the first page and its showInfo call reads
                            // both.
                            initFragment();
                            // The favourite icon starts from the server's flag, where 1 means
                            // favourited.
                            shoucan(mGoodsBean.getShoucang());
                            l.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType cancelType, LoadingAndRetryManager l) {
                        l.showRetry();
                    }
                }).post("https://api.shop.example/api/goods/details", Z_RequestParams.goods(UserInfoUtils.getId(this),mGoodsId), true);
    }

    private CommonAdapter<GoodsDetailsBean.DataEntity.InfoEntity.SpecArrayEntity> mSpecAdapter;
    private TextView mPrice;
    private TextView mKuCun;
    private TextView mOk;
    private View mListNull;
    private LinearLayout mLl;
    private PopupWindow mBuyPop;
    private RelativeLayout mJiaNum;
    private RelativeLayout mJianNum;
    private EditText mNum;
    private ListView mGuiGeList;
    private View mPopView;

    private void setGoodsBuyPop() {
        // The popup is created once and reused. Each showing comes from selectGroupGoodsSpec, and
        // every way of dismissing it (close button, outside touch, successful cart request) runs
        // the dismiss listener that restores the window's opacity.
        mBuyPop = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.item_goods_buy, null);
        mPopView=view;
        getView(view);
        mBuyPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBuyPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBuyPop.setContentView(view);
        mBuyPop.setTouchable(true); // 设置popupwindow可点击
        // A background drawable is set along with outside touch so that a touch outside the popup
        // dismisses it.
        mBuyPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparence_bg));
        mBuyPop.setOutsideTouchable(true); // 设置popupwindow外部可点击
        mBuyPop.setFocusable(true); // 获取焦点
        mBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
        // getView must have run first, because the watcher uses mNum, the plus and minus buttons
        // and their images.
        mNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field gets a hint of "1" and stands for 1: minus is off and plus adds
                // to 1; addShopCart later treats empty as a quantity of 1 for the purchase screen.
                if((""+s).equals("")){
                    mNum.setHint("1");
                    mJianNum.setEnabled(false);
                    mImageJian.setImageResource(R.mipmap.gwc_j);
                }else{
                    // Example: with mKuCunNum 5, typing 5 disables plus and greys its image, and
                    // typing 4 enables it again; any value of 1 or less disables minus.
                    if(Integer.parseInt(s.toString())>=mKuCunNum){
                        mJiaNum.setEnabled(false);
                        mImageJia.setImageResource(R.mipmap.gwc_jh1);
                    }else if(Integer.parseInt(s.toString())<mKuCunNum){
                        mJiaNum.setEnabled(true);
                        mImageJia.setImageResource(R.mipmap.gwc_jh);
                    }
                    if(Integer.parseInt(s.toString())<=1){
                        mJianNum.setEnabled(false);
                        mImageJian.setImageResource(R.mipmap.gwc_j);
                    }else if(Integer.parseInt(s.toString())>1){
                        mJianNum.setEnabled(true);
                        mImageJian.setImageResource(R.mipmap.gwc_j1);
                    }
                }
            }
        });

    }
    private ImageView mImageJian,mImageJia,mImage;
    /**
     * Finds the popup's views by id in the inflated layout and wires its buttons; both counters
     * start disabled until showInfo or setData learns the stock.
     */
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
        mNum = (EditText) view.findViewById(R.id.m_num);
        mGuiGeList = (ListView) view.findViewById(R.id.m_guige_list);
        mImage=(ImageView)view.findViewById(R.id.m_image);

        mJiaNum.setEnabled(false);
        mJianNum.setEnabled(false);

        //关闭pop
        view.findViewById(R.id.m_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also fires the dismiss listener, which restores the window's opacity.
                mBuyPop.dismiss();
            }
        });
        mJiaNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus and minus read the current text (plus reads an empty field as 1, and minus
                // is off then); the text watcher then re-evaluates the button states for the new
                // value.
                String num = mNum.getText().toString().trim();
                mNum.setText(""+(Integer.parseInt(num.equals("") ? "1" : num)+1));
            }
        });
        mJianNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus has no empty-field default. Only the text watcher enables it, and only
                // when the value is above 1, so the text parsed here is then at least 2.
                mNum.setText(""+(Integer.parseInt(mNum.getText().toString().trim())-1));
            }
        });
        //确定
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick sets the flag right after showing the popup; both branches send the same
                // add-to-cart request and only the success handling differs.
                if(!mIsAddShopCart){
                    //立即购买，跳转到立即购买页面
                    addShopCart(false);
                }else{
                    //加入购物车，弹出加入购物车的提示
                    addShopCart(true);
                }
            }
        });
    }

    /**
     * 添加购物车
     * @param isAddShopCart
     */
    private void addShopCart(final boolean isAddShopCart) {
        // Posts the order with mTitleReturn as the helper's state view. It sends the goods id, the
        // spec id from the last getGuiGe reply, the raw quantity text (which may be empty) and the
        // JSON of the chosen tags. For goods without specs, getGuiGe never runs, so both spec
        // values go out as empty strings.
        AsyHttpClicenUtils.getNewInstance(mTitleReturn).asyHttpClicenUtils(this, AddShoppingCartBean.class, mTitleReturn, new IUpdateUI<AddShoppingCartBean>() {
            @Override
            public void update(AddShoppingCartBean allData, LoadingAndRetryManager l) {
                if(!allData.isSuccess()){
                    toast(allData.getMsg());
                    l.showContent();
                }else{
                    // When data is null, the popup stays open and only the content state is
                    // restored.
                    if(allData.getData()!=null){
                        if(isAddShopCart){//加入购物车，弹出加入购物车的提示
                            toast("添加购物车成功");
                        }else{
                            Intent i=new Intent(GoodsDetailsActivity.this,AffirmActivity.class);
                            // The purchase screen gets the new cart entry id from the first data
                            // item, and a quantity that is 1 when the field is empty.
                            i.putExtra("id",""+allData.getData().get(0).getCart_id());
                            if(mNum.getText().toString().equals("")){
                                i.putExtra("num","1");
                            }else{
                                i.putExtra("num",mNum.getText().toString());
                            }
                            Log.e("123","FFFFFFF"+allData.getData().get(0).getCart_id());
                            startActivity(i);
                        }
                        // Dismissing triggers closePopupWindow, which undoes the dimming.
                        mBuyPop.dismiss();
                    }
                    l.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType cancelType, LoadingAndRetryManager l) {
                l.showContent();
            }
        }).post("https://api.shop.example/api/cart/addCart", Z_RequestParams.addShopCart(UserInfoUtils.getId(this),mGoodsId,mGuiGeId,mNum.getText().toString(),mGuiGe), false);

    }

    /**
     * Gives a page the goods id as an argument and appends it to the page list, so pages are
     * indexed in the order initFrg is called.
     */
    public void initFrg(Fragment fragment){
        Bundle b = new Bundle();
        b.putString("goodsId", mGoodsId);
        fragment.setArguments(b);
        mFragmentList.add(fragment);
    }

    /**
     * 商品bean
     */
    private GoodsDetailsBean.DataEntity mGoodsBean;

    private void initFragment() {
        // The first page gets the whole goods bean as a serializable argument, while the next two
        // get only the goods id.
        GoodsFragment goodsFragment = new GoodsFragment();
        Bundle b = new Bundle();
        b.putSerializable("bean", mGoodsBean);
        goodsFragment.setArguments(b);
        mFragmentList.add(goodsFragment);

        initFrg(new DetailsFragment());
        initFrg(new EvaluateFragment());
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // An offscreen limit of 3 keeps all three pages alive once created, so switching tabs does
        // not rebuild them.
        mViewpager.setOffscreenPageLimit(3);
        // The tag strip follows the pager from page 0; the title buttons in onClick move it to 0,
        // 1 or 2.
        mZhyTag.setViewPager(mViewpager, 0);
        showInfo();
    }




    /**
     * 当前商品的规格信息
     */
    private GoodsDetailsBean.DataEntity.InfoEntity mInfo;

    /**
     * 库存
     */
    private int mKuCunNum=0;

    /**
     *  商品信息放在此处
     */
    private void showInfo() {
        // Falls back to the default image when the image list is null or empty.
        if(mGoodsBean.getImg()!=null&&mGoodsBean.getImg().size()!=0) {
            ImageLoad.loadImgDefault(this, mImage, mGoodsBean.getImg().get(0).getImage());
        }else{
            mImage.setImageResource(R.mipmap.default_image);
        }
        mPrice.setText("￥"+mInfo.getSell_price());
        mKuCun.setText("库存："+mInfo.getStore_num());
        // Without specs, the tag list is hidden and the stock comes straight from mInfo. With
        // store_num 3, confirm and plus are enabled and mKuCunNum becomes 3. With 1, only confirm
        // is enabled. With 0, nothing is enabled here and mKuCunNum keeps its value.
        if(mGoodsBean.getInfo().getSpec_array().size()==0){
            mListNull.setVisibility(View.VISIBLE);
            mLl.setVisibility(View.GONE);
            if(mInfo.getStore_num()>0){
                mOk.setEnabled(true);
                if(mInfo.getStore_num()>1){
                    mJiaNum.setEnabled(true);
                    mImageJia.setImageResource(R.mipmap.gwc_jh);
                }
                mKuCunNum =mInfo.getStore_num();
            }
        }else{
            mListNull.setVisibility(View.GONE);
            mLl.setVisibility(View.VISIBLE);
            // With specs, each row shows the spec name and a tag grid; stock and price arrive
            // later from getGuiGe, once every row has a choice.
            mSpecAdapter = new CommonAdapter<GoodsDetailsBean.DataEntity.InfoEntity.SpecArrayEntity>(this, mInfo.getSpec_array(), R.layout.item_goods_guige) {
                @Override
                public void convert(ViewHolder helper, GoodsDetailsBean.DataEntity.InfoEntity.SpecArrayEntity item, int position) {
                    helper.setText(R.id.m_name, item.getName());
                    showGrid(item, helper.getView(R.id.m_grid),""+item.getId());
                }
            };
            mGuiGeList.setAdapter(mSpecAdapter);
            SetListHeight.setLvHeight(mGuiGeList, mSpecAdapter);
        }
        mBottomLl.setVisibility(View.VISIBLE);
    }

    /**
     * mSingleTagViewMap keeps the chosen tag index per spec id so a redrawn row shows its
     * selection again; mGuiGeMap keeps one chosen value per spec id, and its size shows when every
     * row has a choice.
     */
    private Map<String,Integer> mSingleTagViewMap=new HashMap<>();
    private Map<String,GuiGeBean> mGuiGeMap=new HashMap<>();
    private void showGrid(final GoodsDetailsBean.DataEntity.InfoEntity.SpecArrayEntity item, SingleTagView view,final String s) {
        // Splits the comma-separated values into tags whose id is their index. The tag whose index
        // matches the stored choice for spec s gets the checked background and the rest get the
        // normal one; for example, values "S,M,L" with stored index 1 mark M.
        final List<String> list = Arrays.asList(item.getValue().split(","));
        List<Tag> mTags = new ArrayList<Tag>();
        view.setIsSingle(true);
        for (int i = 0; i < list.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setTitle(list.get(i));
            tag.setBackgroundResId(R.drawable.select_spec_normal);
            if(i==(mSingleTagViewMap.get(s)==null?-1:mSingleTagViewMap.get(s))){
                tag.setBackgroundResId(R.drawable.select_spec_checked);
            }
            tag.setChecked(false);
            mTags.add(tag);
        }
        view.setTags(mTags, R.drawable.select_spec_normal, R.layout.item_select_spec);

        view.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag, boolean changed) {
                // Tapping a row again replaces its map entries, so mGuiGeMap holds at most one
                // entry per spec id.
                tagView.setBackgroundResource(R.drawable.select_spec_checked);
                mSingleTagViewMap.put(s,tag.getId());
                mGuiGeMap.put(item.getId(),new GuiGeBean(item.getId(),item.getType(),tag.getTitle(),item.getName()));

                // Until every row has a choice, confirm and plus are disabled; with two specs and
                // one chosen, for example, the size is 1 against 2. Once all are chosen, the JSON
                // of the choices is kept in mGuiGe for the cart request and sent to fetch the
                // matching variant.
                if(mGuiGeMap.size()!=mInfo.getSpec_array().size()){
                    mJiaNum.setEnabled(false);
                    mOk.setEnabled(false);
                    mImageJia.setImageResource(R.mipmap.gwc_jh1);
                    mImageJian.setImageResource(R.mipmap.gwc_j1);
                }else{
                    mGuiGe= objectConvertJson();
                    getGuiGe(mGuiGe);
                }
            }
        });
    }

    private String mGuiGe="";
    private List<GetGuiGeBean.DataEntity> mGuiGes=new ArrayList<>();

    /**
     * 其他规格列表
     * @param s
     * 当前选择的规格
     */
    private void getGuiGe(final String s) {
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(this, GetGuiGeBean.class, mParent, new
                IUpdateUI<GetGuiGeBean>() {
                    @Override
                    public void update(GetGuiGeBean allData, LoadingAndRetryManager l) {
                        // A failure whose message is the stock-shortage text sets stock and price
                        // to zero, disables confirm and both counters, and resets the quantity to
                        // 1; any other failure only shows the message. Setting the text fires the
                        // watcher, which with mKuCunNum 0 keeps both counters disabled.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            if(allData.getMsg().equals("库存不足")){
                                Log.e("123","mGoodsId"+mGoodsId+"guiGe"+s);
                                mKuCunNum=0;
                                mKuCun.setText("库存："+ 0);
                                mPrice.setText("￥"+0.00);
                                mOk.setEnabled(false);
                                mJiaNum.setEnabled(false);
                                mJianNum.setEnabled(false);
                                mImageJia.setImageResource(R.mipmap.gwc_jh1);
                                mImageJian.setImageResource(R.mipmap.gwc_j1);
                                mNum.setText("1");
                                }
                        } else {
                            // Only the first returned variant supplies the spec id, the md5, the
                            // stock and the price.
                            mGuiGeId=""+allData.getData().get(0).getId();
                            mGuiGes=allData.getData();
                            mMainGoodsMd5=mGuiGes.get(0).getSpec_md5();
                            setData();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType cancelType, LoadingAndRetryManager l) {
                    }
                }).post("https://api.shop.example/api/goods/goodsspec", Z_RequestParams.getGuiGe(mGoodsId,s), true);
    }
    private String mMainGoodsMd5="";
    private void setData() {
        // Stock and price come from the first variant. Above 0, confirm and plus are enabled and
        // the quantity is reset to 1, and the watcher then leaves minus off; at 0, nothing here
        // changes the controls.
        mKuCunNum =mGuiGes.get(0).getStore_num();
        mKuCun.setText("库存："+ mGuiGes.get(0).getStore_num());
        mPrice.setText("￥"+mGuiGes.get(0).getSell_price());
        if(mKuCunNum >0) {
            mOk.setEnabled(true);
            mJiaNum.setEnabled(true);
            mJianNum.setEnabled(false);
            mImageJia.setImageResource(R.mipmap.gwc_jh);
            mImageJian.setImageResource(R.mipmap.gwc_j1);
            mNum.setText("1");
        }
    }

    /**
     * 选中的标签生成json串
     *
     * @return
     */
    private String objectConvertJson() {
        // Joins each chosen spec's JSON with commas and wraps the result in brackets; entries
        // follow the HashMap's key order, not the order of the rows. Two choices, for example,
        // give [{...},{...}].
        String json = "";
        Set<String> key=mGuiGeMap.keySet();
        for(String s : key) {
            json = json + JsonUtil.object2JSON(mGuiGeMap.get(s)) + ",";
        }
        Log.e("MerchandiseDetails:", "Json:[" + json.substring(0, json.length() - 1) + "]");
        return  "[" + json.substring(0, json.length() - 1) + "]" ;
    }


    /**
     * 收藏或取消收藏商品
     */
    private void getCollection() {
        // Toggles the favourite state on the server. On success the reply text decides the icon:
        // the favourited-success text sets the filled icon and any other success text sets the
        // outline icon.
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(this, BaseBean.class, mParent, new
                IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager l) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                           toast(allData.getMsg());
                            if(allData.getMsg().equals("收藏成功")){
                                shoucan(1);
                            }else{
                                shoucan(0);
                            }
                            l.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType cancelType, LoadingAndRetryManager l) {

                    }
                }).post("https://api.shop.example/api/user/collecthandle", W_RequestParams.myCancelCollection(mGoodsId,UserInfoUtils.getId(this)), true);
    }


    /**
     * 1 shows the filled favourite icon; any other value shows the outline.
     */
    private void shoucan(int type) {
        if(type==1){
            mCollectImage.setImageResource(R.mipmap.sp_an_sc_click);
        }else{
            mCollectImage.setImageResource(R.mipmap.sp_an_sc);
        }
    }

    @OnClick({R.id.m_title_return, R.id.m_goods, R.id.m_details, R.id.m_evaluate, R.id.m_right_click,
            R.id.m_shop_cart_click, R.id.m_collect_click, R.id.m_add_shopcart_click, R.id.m_buy_click})
    public void onClick(View view) {
        // The tab titles switch pages through the tag strip; the cart and favourite actions go
        // ahead only when Login.goLogin returns true.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_goods:
                mZhyTag.setCurrentItem(0);
                break;
            case R.id.m_details:
                mZhyTag.setCurrentItem(1);
                break;
            case R.id.m_evaluate:
                mZhyTag.setCurrentItem(2);
                break;
            case R.id.m_right_click:
                showPopupWindow(mRightClick, mTitleRight);
                break;
            case R.id.m_shop_cart_click://进入购物车
                if (Login.goLogin(this)) {
                    Intent intent = new Intent(this, CartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_collect_click://收藏商品
                if (Login.goLogin(this)) {
                    getCollection();
                }
                break;
            case R.id.m_add_shopcart_click://加入购物车
                // The popup is shown before the flag is set; the flag is read only when confirm is
                // tapped, so the order does not change which request branch runs.
                selectGroupGoodsSpec();
                mIsAddShopCart=true;
                break;
            case R.id.m_buy_click://立即购买
                selectGroupGoodsSpec();
                mIsAddShopCart=false;
                break;
            default:
                break;
        }
    }

    /**
     * 是否是加入购物车
     */
    private boolean mIsAddShopCart=false;
    /**
     * 选择商品规格
     */
    private void selectGroupGoodsSpec() {
        // Gated on login. It dims the whole window to 0.7 alpha and shows the popup at the bottom,
        // using mTitleReturn to reach the window; closePopupWindow restores full opacity on
        // dismiss.
        if (Login.goLogin(this)) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            mBuyPop.showAtLocation(mTitleReturn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 关闭pop，恢复背景
     */
    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1;
        getWindow().setAttributes(params);
    }

    private void showPopupWindow(View parent, View view) {
        // Creates a new focusable popup around mTitleRight on each tap; the touch interceptor only
        // logs and returns false, so touches are handled as usual.
        PopupWindow popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_pop_bg));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(parent);
    }

    /**
     * title 弹出的pop
     */
    private View mTitleRight;

    private void initPopup() {
        // The title menu is inflated once. Its three entries open the main screen at index 0, the
        // search screen, or, after a login check, the main screen at index 3.
        mTitleRight = LayoutInflater.from(this).inflate(R.layout.layout_goods_title_pop, null);
        mTitleRight.findViewById(R.id.m_home_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailsActivity.this, MainActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });
        mTitleRight.findViewById(R.id.m_seek_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoodsDetailsActivity.this, SeekActivity.class));
            }
        });
        mTitleRight.findViewById(R.id.m_personage_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.goLogin(GoodsDetailsActivity.this)) {
                    Intent intent = new Intent(GoodsDetailsActivity.this, MainActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
            }
        });
    }


}
