/*
 * Shows the user's shopping cart. It loads the cart from the server into mShopCartList, switches
 * between an empty-cart view and the list with its bottom bar, and hands the list to
 * MyShopAdapter, which reports the running total back through totalMoney. The select-all checkbox
 * and the adapter both change each item's check flag, and settle and delete read those flags to
 * build comma-joined cart ids. The cart is reloaded on create, on start when a user id is stored,
 * on stop, after a successful delete, and when an EventBus "cart" string is posted.
 */
package com.solnelor.yiwushop.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.cart.adapter.MyShopAdapter;
import com.solnelor.yiwushop.cart.adapter.TotalMoneyInterface;
import com.solnelor.yiwushop.cart.bean.ShopCartBean;
import com.solnelor.yiwushop.cart.utils.ShopCartHelp;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.tools.UIAlertView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AhView(R.layout.activity_cart)
public class CartActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TotalMoneyInterface, View.OnClickListener{

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.shop_cart_list)
    ListView shopCartList;
    @InjectView(R.id.m_stroll)
    Button mStroll;
    @InjectView(R.id.m_kong_as)
    LinearLayout mKongAs;
    @InjectView(R.id.ivSelectAll)
    CheckBox ivSelectAll;
    @InjectView(R.id.all)
    TextView all;
    @InjectView(R.id.total)
    TextView total;
    @InjectView(R.id.tvCountMoney)
    TextView tvCountMoney;
    @InjectView(R.id.btnSettle)
    TextView btnSettle;
    @InjectView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    /**
     * Each successful load replaces this field with the server's list rather than filling it, and
     * initExpanList then builds a new adapter around the new list.
     */
    private List<ShopCartBean.DataEntity.GoodsEntity> mShopCartList= new ArrayList<ShopCartBean.DataEntity.GoodsEntity>();
    private MyShopAdapter myAdapter; //订单商品列表适配器
    /**
     * Comma-joined cart ids. showAffirm and showDelete build them, and delCartGoods sends them, so
     * showDelete must set this before the dialog is confirmed.
     */
    String id ="";
    /**
     * Quantities that match id position by position; only showAffirm fills this.
     */
    String num="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The select-all checkbox gets its listener here, after injection, because the view
        // injector binds it without one.
        ivSelectAll.setOnCheckedChangeListener(this);
        // The guard stops a second registration, which EventBus rejects with an exception;
        // onDestroy unregisters.
        if (! EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the reload touches views. Any other string posted on the bus
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String index) {
        if (index.equals("cart")){
            loadCartData();
        }
    }


    private void initView() {
        mTitle.setText("购物车");
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("删除");
        loadCartData();
        // Logs the stored user id for debugging.
        Log.e("123",""+UserInfoUtils.getId(CartActivity.this));
    }


    /**
     * Called only when a load returns a non-empty cart. ivSelectAll is passed in so the adapter
     * can reach the checkbox, and totals come back through totalMoney.
     */
    private void initExpanList() {
        myAdapter = new MyShopAdapter(mShopCartList, this, ivSelectAll);
        shopCartList.setAdapter(myAdapter);
        myAdapter.setmTotalMoneyInterface(this);
        myAdapter.setSettleInfo(mShopCartList);
        myAdapter.setListener(this);
    }

    /**
     * 获取网络数据
     */
    private void loadCartData() {
        // Callbacks receive a LoadingAndRetryManager from the helper, and update shows its content
        // only on success.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, ShopCartBean.class, mLie, new IUpdateUI<ShopCartBean>() {
            @Override
            public void update(ShopCartBean allData, LoadingAndRetryManager retryManager) {
                // When the server reports failure, its message is toasted and the list and view
                // visibility are left as they were.
                if (!allData.isSuccess()){
                    toast(allData.getMsg());
                }else {
                    mShopCartList = allData.getData().getGoods();
                    // An empty cart shows mKongAs and hides both the list and the bottom bar. The
                    // adapter is not rebuilt in that case.
                    if (mShopCartList.size() == 0){
                        mKongAs.setVisibility(View.VISIBLE);
                        shopCartList.setVisibility(View.GONE);
                        rlBottomBar.setVisibility(View.GONE);
                    }else {
                        mKongAs.setVisibility(View.GONE);
                        shopCartList.setVisibility(View.VISIBLE);
                        rlBottomBar.setVisibility(View.VISIBLE);
                        initExpanList();
                    }
                    retryManager.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // A network failure is only logged and leaves the loading state unchanged.
                Log.e("1",""+exceptionType.getDetail());
            }
        }).post("https://shop.example/api/cart/index", W_RequestParams.myCart(UserInfoUtils.getUserCityId(this),UserInfoUtils.getId(this)),false);
    }

    @Override
    @OnClick({R.id.m_title_return, R.id.btnSettle , R.id.m_stroll, R.id.m_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.btnSettle://结算
                showAffirm();
                break;
            case R.id.m_stroll://去逛逛
                // The "index" extra "0" is handed to MainActivity to pick its starting page.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("index", "0");
                startActivity(intent);
                break;
            case R.id.m_right: //删除
                showDelete();
                break;

        }
    }

    /**
     * Builds comma-joined ids and quantities from checked items and opens checkout; any checked
     * item with status 0 or no stock stops the whole action.
     */
    private void showAffirm() {
        // Both buffers are cleared first so that values from an earlier call cannot leak into this
        // one.
        id = "";
        num = "";
        for (int i = 0; i < mShopCartList.size(); i++) {
            if (mShopCartList.get(i).isCheck()) {
                // A checked item with status 0 or less than one in stock ends the method before
                // any intent is built.
                if (mShopCartList.get(i).getIs_status() == 0){
                    AhTost.toast(CartActivity.this,"请去掉无效商品");
                    return;
                }
                if (mShopCartList.get(i).getStore_num() < 1){
                    AhTost.toast(CartActivity.this,"请去掉无效商品");
                    return;
                }
                // Each id and each quantity gets a trailing comma, which is cut off after the
                // loop.
                id = id+ mShopCartList.get(i).getCart_id() + ",";
                num = num+ mShopCartList.get(i).getNum() + ",";
            }
        }
        if (id.equals("")){
            AhTost.toast(CartActivity.this,"请选择商品");
        }else {
            // Example: checked cart ids 12 and 15 with quantities 1 and 3 build "12,15," and
            // "1,3,", which are trimmed to "12,15" and "1,3".
            id = id.substring(0,id.length()-1);
            num = num.substring(0,num.length()-1);
            Intent intent = new Intent(this, AffirmActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("num", num);
            // Fixed extras go to AffirmActivity together with the ids and quantities.
            intent.putExtra("return", "1");
            intent.putExtra("bibi","2");
            intent.putExtra("adress_id","");
            startActivity(intent);
        }
        // Cleared once more so that id is empty until the next settle or delete.
        id = "";
        num = "";
    }

    /**
     * Unlike showAffirm, this collects only cart ids and skips the status and stock checks.
     */
    private void showDelete() {
        id = "";
        for (int i = 0; i < mShopCartList.size(); i++) {
            if (mShopCartList.get(i).isCheck()) {
                id = id+ mShopCartList.get(i).getCart_id() + ",";

            }
        }
        if (id.equals("")){
            AhTost.toast(CartActivity.this,"请选择商品");
        }else {
            // The trimmed id stays in the field because delCartGoods reads it once the dialog is
            // confirmed.
            id = id.substring(0,id.length()-1);
            showDialogs();
        }
    }

    /**
     * 删除提示框
     */
    private void showDialogs() {
        // The left button only dismisses the dialog; only the right button goes on to delete.
        final UIAlertView  delDialog = new UIAlertView(CartActivity.this, "", "确认删除选中的商品吗?", "取消", "确定");
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                delDialog.dismiss();
                delCartGoods();
            }
        });
    }
    /**
     * 删除商品
     */
    private void delCartGoods() {
        // Posts the id field with the user id; the request goes out only after showDelete has
        // filled id.
        AsyHttpClicenUtils.getNewInstance(mRight1).asyHttpClicenUtils(this, BaseBean.class, mRight1, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()){
                    toast(allData.getMsg());
                }else {
                    AhTost.toast(CartActivity.this,allData.getMsg());
                    // Clearing the list the adapter holds empties the screen at once, and
                    // loadCartData then brings back the items that remain.
                    mShopCartList.clear();
                    myAdapter.notifyDataSetChanged();
                    loadCartData();
                    // id is cleared only on success, so after a failure it still holds the last
                    // selection.
                    id = "";
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                Log.e("1",""+exceptionType.getDetail());
            }
        }).post("https://shop.example/api/cart/delete", W_RequestParams.getDelCart(id,UserInfoUtils.getId(this)),false);

    }
    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when a user id is stored, which keeps the request from going out without
        // one.
        if (!UserInfoUtils.getId(this).isEmpty()){
            Log.e("123","onStart");
            loadCartData();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.e("11111111","onStop");
        // Also reloads when the screen is left. Unchecking select-all calls onCheckedChanged when
        // the box was checked.
        loadCartData();
        ivSelectAll.setChecked(false);
    }

    /**
     * Cases: all items checked and the box turned off unchecks every item; not all checked and the
     * box turned on checks every item; not all checked and the box off calls ActivityChangeFalse;
     * all checked and the box on changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ShopCartHelp.isGroupCheckAll(mShopCartList)) {
            if (!isChecked) {
                ShopCartHelp.ActivitySelectAll(mShopCartList, isChecked);
            }
        } else {
            if (isChecked) {
                ShopCartHelp.ActivitySelectAll(mShopCartList, isChecked);
            }else {
                ShopCartHelp.ActivityChangeFalse(mShopCartList);
            }
        }

        // The adapter is null until the first non-empty cart loads.
        if (null != myAdapter) {
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void totalMoney(double totalMoney) {
        System.out.println("----" + totalMoney);
        // The total is passed to ConvertDoubleUtils as a string and shown after a "￥" prefix.
        tvCountMoney.setText("￥" + ConvertDoubleUtils.convertDouble(totalMoney+""));
    }
}
