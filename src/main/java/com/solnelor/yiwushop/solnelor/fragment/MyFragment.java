/*
 * Shows the personal page. For a user with no stored id it shows login and register entries;
 * otherwise it shows the avatar, the nickname and order count badges, plus buttons that open the
 * related screens. initView picks the layout from UserInfoUtils.getId and, when an id is present,
 * calls getData. The response callback of getData fills the count fields and personalBean, then
 * hands off to setData to draw them. initView runs from onCreateView, from every onResume, and
 * whenever the string "my" is posted on the default EventBus. Views are bound before any of this
 * and cleared in onDestroyView, and the response callback returns early once that has happened.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.activity.account.AccountActivity;
import com.solnelor.yiwushop.personal.activity.login.LoginActivity;
import com.solnelor.yiwushop.personal.activity.order.MyOrderActivity;
import com.solnelor.yiwushop.personal.activity.other.AdressActivity;
import com.solnelor.yiwushop.personal.activity.other.MyAboutUsActivity;
import com.solnelor.yiwushop.personal.activity.other.MyBrowseActivity;
import com.solnelor.yiwushop.personal.activity.other.MyCollectActivity;
import com.solnelor.yiwushop.personal.activity.other.MyMessageActivity;
import com.solnelor.yiwushop.personal.activity.other.SettingActivity;
import com.solnelor.yiwushop.personal.bean.PersonalBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.Login;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;
import com.solnelor.yiwushop.utils.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模块
 */

public class MyFragment extends Fragment {

    /**
     * Each annotated field is filled by MyFragment$$ViewInjector during onCreateView and set back
     * to null in onDestroyView, so none may be read outside that window.
     */
    @InjectView(R.id.m_Relat)
    RelativeLayout mRelat;
    @InjectView(R.id.m_seeting)
    ImageView mSeeting;
    @InjectView(R.id.m_icon)
    CircleImageView mIcon;
    @InjectView(R.id.m_message)
    ImageView mMessage;
    @InjectView(R.id.m_message_num)
    TextView mMessageNum;
    @InjectView(R.id.m_nickname)
    TextView mNickname;
    @InjectView(R.id.m_nick_discount)
    LinearLayout mNickDiscount;
    @InjectView(R.id.m_go_login)
    TextView mGoLogin;
    @InjectView(R.id.m_go_register)
    TextView mGoRegister;
    @InjectView(R.id.m_login_regist)
    LinearLayout mLoginRegist;
    @InjectView(R.id.m_my_order)
    LinearLayout mMyOrder;
    @InjectView(R.id.m_icon1)
    ImageView mIcon1;
    @InjectView(R.id.m_mine_payment_num)
    TextView mMinePaymentNum;
    @InjectView(R.id.m_mine_payment)
    AutoRelativeLayout mMinePayment;
    @InjectView(R.id.m_icon2)
    ImageView mIcon2;
    @InjectView(R.id.m_mine_fahuo_num)
    TextView mMineFahuoNum;
    @InjectView(R.id.m_mine_fahuo)
    AutoRelativeLayout mMineFahuo;
    @InjectView(R.id.m_icon3)
    ImageView mIcon3;
    @InjectView(R.id.m_mine_shouhuo_num)
    TextView mMineShouhuoNum;
    @InjectView(R.id.m_mine_shouhuo)
    AutoRelativeLayout mMineShouhuo;
    @InjectView(R.id.m_icon4)
    ImageView mIcon4;
    @InjectView(R.id.m_mine_pingjia_num)
    TextView mMinePingjiaNum;
    @InjectView(R.id.m_mine_pingjia)
    AutoRelativeLayout mMinePingjia;
    @InjectView(R.id.m_icon5)
    ImageView mIcon5;
    @InjectView(R.id.m_mine_exit_num)
    TextView mMineExitNum;
    @InjectView(R.id.m_mine_tuikuan)
    AutoRelativeLayout mMineTuikuan;
    @InjectView(R.id.m_adress)
    LinearLayout mAdress;
    @InjectView(R.id.m_collect)
    LinearLayout mCollect;
    @InjectView(R.id.m_near_look)
    LinearLayout mNearLook;
    @InjectView(R.id.m_tiezi)
    LinearLayout mTiezi;
    @InjectView(R.id.m_lie)
    ScrollView mLie;
    /**
     * Reused by most click branches for the screen being started; it only holds the last Intent
     * built and carries nothing from one click to the next.
     */
    Intent mIntent;


    //  消息个数
    int messageNum;

    //    待收货数量
    int mShouhuoNum = 0;

    //    待发货数量
    int mFahuoNum = 0;

    //    已完成数量
    int mFinishNum = 0;

    //    待评价个数
    int mAssessNum = 0;

    //    已关闭数量
    int mExitNum = 0;

    //优惠券
    String youhui = "";

    //    个人信息
    private PersonalBean.DataEntity.UserEntity personalBean;

    /**
     * Inflates the layout, binds views, then registers on the default EventBus. The isRegistered
     * check keeps a recreated view from registering this fragment twice, which EventBus rejects
     * with an exception. onDestroyView unregisters it with the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the layout's root parameters be resolved.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding has to happen before initView, which reads the bound fields directly.
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onResume calls initView again right after this, so both runs happen when the fragment
        // first appears.
        initView();
        return view;
    }

    /**
     * Runs on the main thread, so it may touch views directly. Only the string "my" triggers a
     * refresh; any other posted string is ignored. It is heard only while the views exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String index) {
        if (index.equals("my")) {
            initView();
        }
    }


    /**
     * Chooses between the two layouts on every call instead of remembering the last state, so a
     * login or logout made on another screen shows up the next time this runs. It needs the bound
     * views, so it may run only between onCreateView and onDestroyView.
     */
    private void initView() {
        // A stored id equal to "" selects the logged-out branch.
        if (UserInfoUtils.getId(getActivity()).equals("")) {
            mLoginRegist.setVisibility(View.VISIBLE);
            // The avatar goes back to the bundled default because an earlier user's picture may
            // still be showing.
            mIcon.setImageResource(R.mipmap.tx);
            mRelat.setVisibility(View.GONE);
            mNickDiscount.setVisibility(View.GONE);
            // Every badge is given a count of zero so that numbers from an earlier session do not
            // stay visible.
            WHelperUtil.redBoots(mMessageNum, 0);
            WHelperUtil.redBoots(mMineShouhuoNum, 0);
            WHelperUtil.redBoots(mMineFahuoNum, 0);
            WHelperUtil.redBoots(mMinePaymentNum, 0);
            WHelperUtil.redBoots(mMinePingjiaNum, 0);
            WHelperUtil.redBoots(mMineExitNum, 0);
        } else {
            // getData only sets up the request; the name, avatar and counts are drawn from its
            // callback, not here.
            getData();
            mNickname.setVisibility(View.VISIBLE);
            mLoginRegist.setVisibility(View.GONE);
            mRelat.setVisibility(View.VISIBLE);
            mNickDiscount.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取个人信息
     */
    private void getData() {
        // mLie is passed to the helper twice, and the outcome comes back through the callback's
        // update or sendFail.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(
                getActivity(), PersonalBean.class, mLie,
                new IUpdateUI<PersonalBean>() {
                    @Override
                    public void update(PersonalBean allData, LoadingAndRetryManager retryManager) {
                        // An answer that comes after onDestroyView has no views left to show.
                        if (mLie == null) {
                            return;
                        }
                        // A response that reports failure only shows its message; the fields and
                        // badges keep their previous values.
                        if (!allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                        } else {
                            // Without a data object nothing changes and setData is skipped.
                            if (allData.getData() != null) {
                                personalBean = allData.getData().getUser();
                                // All six counters are copied before setData so that it draws one
                                // consistent set; mFinishNum comes from getFinish and mExitNum
                                // from getClose.
                                mExitNum = allData.getData().getOrder().getClose();
                                mFinishNum = allData.getData().getOrder().getFinish();
                                messageNum = allData.getData().getMsg_count();
                                mShouhuoNum = allData.getData().getOrder().getDelivery();
                                mFahuoNum = allData.getData().getOrder().getSend();
                                mAssessNum = allData.getData().getOrder().getComment();
                                // setData reads the personalBean assigned just above.
                                setData();
                            }

                        }
                    }

                    // Left empty, so a failed request changes nothing in this fragment.
                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

                    }
                })
                .post("https://shop.example/api/user/index", W_RequestParams.myPerson(UserInfoUtils.getId(getActivity())), true);
    }

    /**
     * Expects personalBean to be set. It is called only from getData's success branch, right after
     * personalBean is assigned.
     */
    private void setData() {
        // An empty image path falls back to the bundled default image instead of asking ImageLoad
        // to load it.
        if (personalBean.getImg().equals("")) {
            mIcon.setImageResource(R.mipmap.tx);
        } else {
            ImageLoad.loadImgDefault(getActivity(), mIcon, personalBean.getImg());
        }
        mNickname.setText(personalBean.getNickname());

        // Each count is drawn on a badge whose id names a different status; the pairing is
        // deliberate. For example, mShouhuoNum (getDelivery) appears on m_mine_fahuo_num, and that
        // button opens status "2". Keep each badge matched to the tab its button opens when
        // changing either side.
        WHelperUtil.redBoots(mMessageNum, messageNum);
        WHelperUtil.redBoots(mMineShouhuoNum, mAssessNum);
        WHelperUtil.redBoots(mMineFahuoNum, mShouhuoNum);
        // Another pair: mFahuoNum, copied from getSend, goes on the m_mine_payment_num badge, and
        // m_mine_payment opens status "1".
        WHelperUtil.redBoots(mMinePaymentNum, mFahuoNum);
        // mFinishNum, from getFinish, appears on m_mine_pingjia_num, and m_mine_pingjia opens
        // status "3".
        WHelperUtil.redBoots(mMinePingjiaNum, mFinishNum);
        WHelperUtil.redBoots(mMineExitNum, mExitNum);
    }


    @Override
    public void onDestroyView() {
        // ButterKnife.reset nulls the bound fields, including mLie. The profile callback checks
        // mLie, so a late response returns instead of touching released views.
        super.onDestroyView();
        ButterKnife.reset(this);
        // This unregister pairs with the register in onCreateView, so a "my" event cannot reach
        // initView while the fields are null; the next onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.m_adress, R.id.m_go_login, R.id.m_icon, R.id.m_message, R.id.m_account_go, R.id.m_seeting, R.id.m_nickname, R.id.m_go_register, R.id.m_my_order, R.id.m_mine_payment, R.id.m_mine_fahuo, R.id.m_mine_shouhuo, R.id.m_mine_pingjia, R.id.m_mine_tuikuan, R.id.m_collect, R.id.m_near_look, R.id.m_tiezi})
    public void onClick(View view) {
        switch (view.getId()) {
            // Login and register open the same activity and differ only in the index extra, "0" or
            // "1".
            case R.id.m_go_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("index", "0");
                startActivity(intent);
                break;
            case R.id.m_go_register:
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                intent1.putExtra("index", "1");
                startActivity(intent1);
                break;
            case R.id.m_icon:
                // personalBean is still null until the first profile response arrives; a tap before
                // then, or on an empty image path, opens nothing.
                if (Login.goLogin(getActivity())) {
                    if (personalBean != null && !personalBean.getImg().equals("")) {
                        Intent intent2 = new Intent(getActivity(), ImageActivity.class);
                        intent2.putExtra("position", "1");
                        intent2.putExtra("url", personalBean.getImg());
                        intent2.putExtra("title", "头像图片");
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.m_account_go:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), AccountActivity.class);
                    startActivity(mIntent);
                }
                break;
            // Tapping the nickname leads to the same account screen as m_account_go.
            case R.id.m_nickname:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), AccountActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_seeting:
                mIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(mIntent);
                break;
            case R.id.m_message:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyMessageActivity.class);
                    startActivity(mIntent);
                }
                break;
            // MyOrderActivity receives the key "staus" spelled exactly as here. The order tabs
            // below pass their status codes under the same key, while the full list passes an
            // empty value.
            case R.id.m_my_order:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyOrderActivity.class);
                    mIntent.putExtra("title", "我的订单");
                    mIntent.putExtra("staus", "");
                    startActivity(mIntent);
                }
                break;
            // Each order tab starts MyOrderActivity with its own title and status code; keep the
            // code matched to the badge that setData draws on this button's container.
            case R.id.m_mine_payment:
                if (Login.goLogin(getActivity())) {

                    mIntent = new Intent(getActivity(), MyOrderActivity.class);
                    mIntent.putExtra("title", "待发货");
                    mIntent.putExtra("staus", "1");
                    startActivity(mIntent);
                }
                break;
            case R.id.m_mine_fahuo:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyOrderActivity.class);
                    mIntent.putExtra("title", "待收货");
                    mIntent.putExtra("staus", "2");
                    startActivity(mIntent);
                }
                break;
            case R.id.m_mine_shouhuo:

                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyOrderActivity.class);
                    mIntent.putExtra("title", "待评价");
                    mIntent.putExtra("staus", "8");
                    startActivity(mIntent);
                }
                break;
            case R.id.m_mine_pingjia:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyOrderActivity.class);
                    mIntent.putExtra("title", "已完成");
                    mIntent.putExtra("staus", "3");
                    startActivity(mIntent);
                }
                break;
            case R.id.m_mine_tuikuan:
                if (Login.goLogin(getActivity())) {


                    mIntent = new Intent(getActivity(), MyOrderActivity.class);
                    mIntent.putExtra("title", "已关闭");
                    mIntent.putExtra("staus", "4");
                    startActivity(mIntent);
                }
                break;
            case R.id.m_adress:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), AdressActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_collect:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyCollectActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_near_look:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyBrowseActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_tiezi:
                if (Login.goLogin(getActivity())) {
                    mIntent = new Intent(getActivity(), MyAboutUsActivity.class);
                    startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

}
