/*
 * Puts the login and register pages under one title bar, with a tab for each. onCreate builds two
 * FragmentBean entries, each with its fragment, tab text and image views, and two tab icon
 * resources. It hands them to a FragmentAdapter that shows the chosen fragment in m_login_contain.
 * The adapter first shows page 1, then the page chosen by the index extra. After that the two tabs
 * switch between indexes 0 and 1. The static mLoginRegister gives other classes a handle on the
 * live instance.
 */
package com.solnelor.yiwushop.personal.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.personal.fragment.LoginFragment;
import com.solnelor.yiwushop.personal.fragment.RegisterFragment;
import com.solnelor.yiwushop.solnelor.adapter.FragmentAdapter;
import com.solnelor.yiwushop.solnelor.adapter.FragmentBean;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录 / 注册：两个标签页 LoginFragment、RegisterFragment，extra index 为 1 时打开注册页
 */
@AhView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_login_tab)
    LinearLayout mLoginTab;
    @InjectView(R.id.m_login_text)
    TextView mLoginText;
    @InjectView(R.id.m_login_image)
    ImageView mLoginImage;
    @InjectView(R.id.m_register_tab)
    LinearLayout mRegisterTab;
    @InjectView(R.id.m_register_text)
    TextView mRegisterText;
    @InjectView(R.id.m_register_image)
    ImageView mRegisterImage;

    /** 登录成功后由 LoginFragment 关掉 */
    public static LoginActivity mLoginRegister;
    private FragmentAdapter mFragmentAdapter;
    private List<FragmentBean> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every onCreate, so the field always refers to the most recently created instance.
        mLoginRegister = this;
        mTitle.setText("登录注册");
        // The order of this list sets the indexes that setFragment uses: 0 is login and 1 is
        // register.
        mFragmentList.add(new FragmentBean(
                new LoginFragment(), mLoginText, mLoginImage, R.mipmap.login_tab, R.mipmap.login_tab_click));
        mFragmentList.add(new FragmentBean(
                new RegisterFragment(), mRegisterText, mRegisterImage, R.mipmap.login_tab, R.mipmap.login_tab_click));
        // m_login_contain is the container the adapter puts the selected fragment into, using this
        // activity's support fragment manager.
        mFragmentAdapter = new FragmentAdapter(mFragmentList, R.id.m_login_contain, getSupportFragmentManager());
        // 两页都先加进来：LoginFragment 输入手机号时会交给 RegisterFragment
        mFragmentAdapter.setFragment(1);
        // index：Login.goLogin 传 int 0，我的页面传 String "0"/"1"
        mFragmentAdapter.setFragment(String.valueOf(getIntent().getExtras().get("index")).equals("1") ? 1 : 0);
    }

    @OnClick({R.id.m_title_return, R.id.m_login_tab, R.id.m_register_tab})
    public void onClick(View view) {
        // The back arrow closes the screen without setting a result. The tab clicks use the same
        // indexes as the list order above.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_login_tab:
                mFragmentAdapter.setFragment(0);
                break;
            case R.id.m_register_tab:
                mFragmentAdapter.setFragment(1);
                break;
        }
    }
}
