/*
 * Shows the signed-in user's shopping cart: the user can select items, delete the selected ones or
 * take them to checkout, and the running total is shown. Each load posts the user's city and id.
 * On success it replaces the item list and builds a new MyShopAdapter over it, and that adapter
 * calls back into totalMoney and onClick. Loads start from view creation, onStart, onStop, a
 * "cart" string on EventBus and a finished delete, and any answer is dropped once onDestroyView
 * has reset the views. The id and num fields carry comma-joined cart ids and quantities from a
 * button handler to the step that uses them.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.adapter.YesOrNoLoadingOnstart;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.cart.activity.AffirmActivity;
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

/**
 * One object serves as the listener for the select-all checkbox, the adapter's total callback and
 * the three clickable views.
 */
public class ShoppingCartFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, TotalMoneyInterface,
        View.OnClickListener {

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
    /**
     * Starts empty, so the selection loops run harmlessly before the first answer. Each successful
     * load replaces this reference with the server's list, which is why a new adapter has to be
     * built each time.
     */
    private List<ShopCartBean.DataEntity.GoodsEntity> mShopCartList = new ArrayList<ShopCartBean.DataEntity.GoodsEntity>();
    private MyShopAdapter myAdapter;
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
     * Comma-joined cart ids of checked items, with num holding their quantities in the same order.
     * showDelete leaves id set for delCartGoods to send after the dialog is confirmed. showAffirm
     * resets both fields when it finishes.
     */
    String id = "";
    String num = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        ButterKnife.inject(this, view);
        // Set by hand rather than by injection. Calling setChecked(false) from onStop also runs
        // onCheckedChanged through this listener.
        ivSelectAll.setOnCheckedChangeListener(this);
        mTitleReturn.setVisibility(View.GONE);
        // Registration is guarded because registering the same subscriber twice with EventBus
        // throws; onDestroyView unregisters it with the views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }


    /**
     * Runs on the main thread for every String posted to the default bus. Only "cart" starts a
     * reload; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String index) {
        if (index.equals("cart")) {
            loadCartData();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INDEX is recomputed on each activity creation and is true only when INDEX_ID is 3. Only
        // then, and only with a non-empty user id, does initView run a second time and send
        // another load.
        YesOrNoLoadingOnstart.INDEX = YesOrNoLoadingOnstart.INDEX_ID == 3;
        if (YesOrNoLoadingOnstart.INDEX) {
            if (!UserInfoUtils.getId(getActivity()).isEmpty()) {
                initView();
            }

        }
    }

    private void initView() {
        mTitle.setText("购物车");
        mTitleReturn.setVisibility(View.GONE);
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("删除");
        loadCartData();
        Log.e("123", "" + UserInfoUtils.getId(getActivity()));
    }

    private void initExpanList() {
        // A fresh adapter is built for each non-empty answer and bound to the current list and the
        // select-all checkbox. The three setters register this fragment for the total, hand over
        // the list for settlement and make this fragment the item click listener.
        myAdapter = new MyShopAdapter(mShopCartList, getActivity(), ivSelectAll);
        shopCartList.setAdapter(myAdapter);
        myAdapter.setmTotalMoneyInterface(this);
        myAdapter.setSettleInfo(mShopCartList);
        myAdapter.setListener(this);

    }

    private void loadCartData() {
        // mLie is the view that the loading and retry states for this request are attached to.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(getActivity(), ShopCartBean.class, mLie, new IUpdateUI<ShopCartBean>() {
            @Override
            public void update(ShopCartBean allData, LoadingAndRetryManager retryManager) {
                // An answer that comes after onDestroyView (a reload sent from onStop) has no
                // views left to show.
                if (mLie == null) {
                    return;
                }
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    // Replaces the list instead of filling it, so earlier selections are dropped
                    // and initExpanList must point a new adapter at the new list.
                    mShopCartList = allData.getData().getGoods();
                    // An empty cart shows the mKongAs panel and hides the list and the bottom bar;
                    // the previous adapter is left as it was.
                    if (mShopCartList.size() == 0) {
                        mKongAs.setVisibility(View.VISIBLE);
                        shopCartList.setVisibility(View.GONE);
                        rlBottomBar.setVisibility(View.GONE);
                    } else {
                        mKongAs.setVisibility(View.GONE);
                        shopCartList.setVisibility(View.VISIBLE);
                        rlBottomBar.setVisibility(View.VISIBLE);
                        initExpanList();
                    }
                    // showContent runs only on success. A failed answer only shows the server
                    // message, and sendFail only logs.
                    retryManager.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {
                Log.e("1", "" + exception.getDetail());
            }
        }).post("https://shop-api.example/api/cart/index",
                W_RequestParams.myCart(UserInfoUtils.getUserCityId(getActivity()), UserInfoUtils.getId(getActivity())), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views here is what the mLie checks in both request callbacks rely on.
        // Unregistering pairs with the guarded register in onCreateView.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    @OnClick({R.id.btnSettle, R.id.m_stroll, R.id.m_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSettle:
                showAffirm();
                break;
            case R.id.m_right:
                showDelete();
                break;
            case R.id.m_stroll:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("index", "0");
                startActivity(intent);
                break;
        }
    }

    /**
     * Collects the checked items for checkout. Any checked item with is_status 0 or store_num
     * below 1 stops the whole action with a toast, and nothing is started. Example: checked cart
     * ids 5 and 9 with quantities 2 and 1 build "5,9," and "2,1,", which are trimmed to "5,9" and
     * "2,1" and passed to AffirmActivity.
     */
    private void showAffirm() {
        id = "";
        num = "";
        for (int i = 0; i < mShopCartList.size(); i++) {
            if (mShopCartList.get(i).isCheck()) {
                if (mShopCartList.get(i).getIs_status() == 0) {
                    AhTost.toast(getActivity(), "请去掉无效商品");
                    return;
                }
                if (mShopCartList.get(i).getStore_num() < 1) {
                    AhTost.toast(getActivity(), "请去掉无效商品");
                    return;
                }
                id = id + mShopCartList.get(i).getCart_id() + ",";
                num = num + mShopCartList.get(i).getNum() + ",";
            }

        }
        // id is empty only when nothing was checked, since each checked item adds at least a
        // comma.
        if (id.equals("")) {
            AhTost.toast(getActivity(), "请选择商品");
        } else {
            // Drops the trailing comma. num gained one entry for each id entry, so it is non-empty
            // here as well.
            id = id.substring(0, id.length() - 1);
            num = num.substring(0, num.length() - 1);
            Intent intent = new Intent(getActivity(), AffirmActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("num", num);
            intent.putExtra("return", "1");
            intent.putExtra("bibi", "2");
            intent.putExtra("adress_id", "");
            startActivity(intent);
        }
        id = "";
        num = "";
    }


    /**
     * Builds the comma-joined ids of checked items the same way as showAffirm, but without the
     * status and stock checks. It opens the confirmation only when at least one item is checked,
     * and leaves id set for delCartGoods.
     */
    private void showDelete() {
        id = "";
        for (int i = 0; i < mShopCartList.size(); i++) {
            if (mShopCartList.get(i).isCheck()) {
                id = id + mShopCartList.get(i).getCart_id() + ",";
            }
        }
        if (id.equals("")) {
            AhTost.toast(getActivity(), "请选择商品");
        } else {
            id = id.substring(0, id.length() - 1);
            showDialogs();
        }
    }

    private void showDialogs() {
        // Only the right-hand button deletes; the left-hand one just closes the dialog.
        final UIAlertView delDialog = new UIAlertView(getActivity(), "", "确认删除选中的商品吗?", "取消", "确定");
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
     * Reads the id field when the request is built, so the string left by showDelete is what gets
     * sent. mRight1 hosts this request's loading state.
     */
    private void delCartGoods() {
        AsyHttpClicenUtils.getNewInstance(mRight1).asyHttpClicenUtils(getActivity(), BaseBean.class, mRight1, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                // After onDestroyView there is no screen to tell or reload.
                if (mLie == null) {
                    return;
                }
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    AhTost.toast(getActivity(), allData.getMsg());
                    // Clearing the list and notifying the adapter empties the shown list at once,
                    // and the reload then rebuilds both. myAdapter exists here because an item had
                    // to be checked, and items only appear after a non-empty load has created the
                    // adapter.
                    mShopCartList.clear();
                    myAdapter.notifyDataSetChanged();
                    loadCartData();
                    id = "";
                }
            }

            @Override
            public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {
                Log.e("1", "" + exception.getDetail());
            }
        }).post("https://shop-api.example/api/cart/delete", W_RequestParams.getDelCart(id, UserInfoUtils.getId(getActivity())), false);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only for a signed-in user, judged by a non-empty id.
        if (!UserInfoUtils.getId(getActivity()).isEmpty()) {
            Log.e("123", "onStart");
            loadCartData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("11111111", "onStop");
        // Unlike onStart, this reloads without checking the user id. setChecked(false) fires
        // onCheckedChanged only when the box was checked before.
        loadCartData();
        ivSelectAll.setChecked(false);
    }

    /**
     * Select-all handler. Unchecking clears every item only when all were selected; otherwise
     * ActivityChangeFalse handles it, so an adapter-driven uncheck does not wipe the other
     * selections.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ShopCartHelp.isGroupCheckAll(mShopCartList)) {
            if (!isChecked) {
                //group的checkbox从全选-->全不选
                ShopCartHelp.ActivitySelectAll(mShopCartList, isChecked);
                ShopCartHelp.getShopXiaoJi(mShopCartList);
            }
        } else {
            if (isChecked) {
                //group的checkbox未全选-->全选
                ShopCartHelp.ActivitySelectAll(mShopCartList, isChecked);
            } else {
                ShopCartHelp.ActivityChangeFalse(mShopCartList);
            }
        }
        // myAdapter stays null until a load returns at least one item, so before that only the
        // list is changed.
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * MyShopAdapter calls this through TotalMoneyInterface once initExpanList has registered the
     * fragment. The double is turned into a string by concatenation (12.5 becomes "12.5") before
     * ConvertDoubleUtils formats it after the ￥ sign.
     */
    @Override
    public void totalMoney(double totalMoney) {
        System.out.println("----" + totalMoney);
        tvCountMoney.setText("￥" + ConvertDoubleUtils.convertDouble(totalMoney + ""));
    }
}
