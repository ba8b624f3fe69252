/*
 * Lets the user edit one address, picked by the "id" intent extra, and save it to the server. On
 * create it reads the extras, requests the saved address to prefill the form, and loads the
 * province-city-area tree both through the CityUtils callback and through the area_list request.
 * Each nonempty tree goes through showData, which flattens it into three nested name lists for a
 * three-column picker plus three name-to-id maps. A picker choice sets the region names and ids.
 * The save button copies the form into fields in initGetZA, splits the landline text into area
 * code and number, validates, and posts everything through initNewCreate, which closes the screen
 * on success.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelor.yiwushop.personal.bean.AddressDetailBean;
import com.solnelor.yiwushop.personal.bean.AreoBean;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.personal.utils.adress.OptionsPicker;
import com.solnelor.yiwushop.utils.CityUtils;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址
 */
@AhView(R.layout.activity_add_deatils)
public class AddDeatilsActivity extends BaseActivity {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_name)
    EditText mName;
    @InjectView(R.id.m_province)
    TextView mProvince;
    @InjectView(R.id.m_area)
    LinearLayout mArea;
    @InjectView(R.id.m_adress_details)
    EditText mAdressDetails;
    @InjectView(R.id.m_phone)
    EditText mPhone;
    @InjectView(R.id.m_area_code)
    EditText mAreaCode;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_item_default)
    CheckBox mItemDefault;
    /**
     * Replaced with a fresh instance each time showData rebuilds the lists, so later code works
     * with the picker built from the latest tree.
     */
    private OptionsPicker pwAreo;
    //获取上个界面所传过来的值
    String title = "";
    String affimlGo = "";
    private List<AreoBean.DataEntity.ListEntity> mAreoList = new ArrayList<>();
    /**
     * Picker columns: province names, then each province's city names, then each city's area
     * names; index [i][j][k] is area k of city j of province i.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Name-to-id lookups filled by showData. Provinces and cities are keyed by name alone, areas
     * by city name plus area name; a repeated key keeps the id put last.
     */
    private Map<String, Integer> mProId = new HashMap<>();
    private Map<String, Integer> mCityId = new HashMap<>();
    private Map<String, Integer> mAreaId = new HashMap<>();
    /**
     * Values sent by initNewCreate: id comes from the intent, the region names and ids from the
     * picker or the loaded address, and the rest from initGetZA and the save branch of onClick.
     */
    String id = "";
    String name = "";
    String Province = "";
    String city = "";
    String areo = "";
    String provinceId = "";
    String cityId = "";
    String areoId = "";
    String addressDetails = "";
    String phone = "";
    String quHao = "";
    String telPhone = "";
    String status = "";
    private AddressDetailBean.DataEntity mAreoDetails;

    //三级之间联动
    String tx = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the views already being bound, since initView writes mTitle and mRight.
        initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Each extra is copied only when present, so a missing one leaves its field at "" rather
        // than null.
        if (this.getIntent().getStringExtra("id") != null) {
            id = this.getIntent().getStringExtra("id");
        }
        if (this.getIntent().getStringExtra("title") != null) {
            title = this.getIntent().getStringExtra("title");
        }
        if (this.getIntent().getStringExtra("affimlgo") != null) {
            affimlGo = this.getIntent().getStringExtra("affimlgo");
        }
        mTitle.setText(title);
        // mRight becomes the save button; its click reaches the m_right case of onClick.
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("保存");
        // Starts the region loads before the address request; all of them answer asynchronously,
        // so either may finish first.
        initViewTime();
        initAddressDetails();
    }


    /**
     * 初始化PopwindowPicker
     */
    private void initViewTime() {
        // This first picker has no data yet; showData replaces it once a region tree arrives.
        pwAreo = new OptionsPicker<AreoBean.DataEntity.ListEntity>(this);
        new CityUtils(this, mRight1) {
            @Override
            public void city(List<AreoBean.DataEntity.ListEntity> addressList) {
                mAreoList = addressList;
                // An empty list leaves the picker as it was.
                if (mAreoList.size() != 0) {
                    showData();
                }
            }
        };
        initHttpAreo();
    }

    //通过id获取到默认地址的数据
    public void initAddressDetails() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, AddressDetailBean.class, mLie, new IUpdateUI<AddressDetailBean>() {
            @Override
            public void update(AddressDetailBean allData, LoadingAndRetryManager retryManager) {
                // On an unsuccessful response only the server's message is shown and the form
                // stays blank.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    mAreoDetails = allData.getData();
                    // An empty city means there is nothing to prefill, so the form stays empty.
                    if (!mAreoDetails.getCity().equals("")) {
                        //地址不为空的时候为它填充值
                        mName.setText(mAreoDetails.getUsername() + "");
                        // Shows the region in the same province-city-area dash form the picker
                        // writes, so both sources look alike in the form.
                        mProvince.setText(mAreoDetails.getProvince() + "-" + mAreoDetails.getCity() + "-" + mAreoDetails.getArea());
                        mAdressDetails.setText(mAreoDetails.getDetail());
                        mPhone.setText(mAreoDetails.getMobile());
                        // The telephone goes into mAreaCode, the field that initGetZA and onClick
                        // later split into area code and number.
                        mAreaCode.setText(mAreoDetails.getTelephone());
                        // The save sends the shown region unless another one is picked.
                        Province = mAreoDetails.getProvince();
                        city = mAreoDetails.getCity();
                        areo = mAreoDetails.getArea();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // A failed address request is only logged; the form stays empty and can still be
                // filled by hand.
                Log.e("123", "失败" + exceptionType.getDetail());
            }
        }).post("https://shop-api.example/api/user/addressdetail", W_RequestParams.getAdressDetails(UserInfoUtils.getId(this), id), false);
    }


    /**
     * 获取省市区联动的数据
     */
    public void initHttpAreo() {
        AsyHttpClicenUtils.getNewInstance(mRight1).asyHttpClicenUtils(this, AreoBean.class, mRight1, new IUpdateUI<AreoBean>() {
            @Override
            public void update(AreoBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {

                    // Only the list of the first data entry is used as the province list.
                    mAreoList = allData.getData().get(0).getList();
                    if (mAreoList.size() != 0) {
                        showData();
                    }
                }
            }

            // A failed area_list request is ignored; the picker then depends on the CityUtils data
            // alone.
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop-api.example/api/index/area_list", new RequestParams(), false);
    }

    private void showData() {
        // Runs again on the area_list response and on each click on the area row: start afresh.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // First pass: province names for column one and their ids.
        for (int i = 0; i < mAreoList.size(); i++) {
            mProId.put(mAreoList.get(i).getName(), mAreoList.get(i).getId());
            options1Items.add(mAreoList.get(i).getName());
        }
        // Second pass adds exactly one city list per province, so options2Items.get(i) always
        // belongs to options1Items.get(i).
        for (int i = 0; i < mAreoList.size(); i++) {
            ArrayList<String> options2Items_01 = new ArrayList<>();
            // A province with no cities gets one empty city, so options2Items stays in step with
            // options1Items.
            if (mAreoList.get(i).getCity() != null && mAreoList.get(i).getCity().size() != 0) {
                for (int s = 0; s < mAreoList.get(i).getCity().size(); s++) {
                    options2Items_01.add(mAreoList.get(i).getCity().get(s).getName());
                    mCityId.put(mAreoList.get(i).getCity().get(s).getName(), mAreoList.get(i).getCity().get(s).getId());
                }
            } else {
                options2Items_01.add("");
            }
            options2Items.add(options2Items_01);
        }
        // Third pass builds the area lists in the same province and city order as the first two.
        for (int i = 0; i < mAreoList.size(); i++) {
            ArrayList<ArrayList<String>> listQu1 = new ArrayList<>();
            if (mAreoList.get(i).getCity() != null && mAreoList.get(i).getCity().size() != 0) {
                for (int j = 0; j < mAreoList.get(i).getCity().size(); j++) {
                    ArrayList<String> listQu = new ArrayList<>();
                    // A city with a null area list gets one empty area name; a list that is
                    // present but empty stays empty.
                    if (mAreoList.get(i).getCity().get(j).getArea() != null) {
                        for (int z = 0; z < mAreoList.get(i).getCity().get(j).getArea().size(); z++) {
                            listQu.add(mAreoList.get(i).getCity().get(j).getArea().get(z).getName());
                            // The key joins city and area names, e.g. city "A" with area "B" gives
                            // "AB", so same-named areas in different cities keep their own ids.
                            mAreaId.put(mAreoList.get(i).getCity().get(j).getName() + mAreoList.get(i).getCity().get(j).getArea().get(z).getName(), mAreoList.get(i).getCity().get(j).getArea().get(z).getId());
                        }
                    } else {
                        listQu.add("");
                    }
                    listQu1.add(listQu);
                }
            } else {
                // and its empty city one empty area, so options3Items stays in step too.
                ArrayList<String> listQu = new ArrayList<>();
                listQu.add("");
                listQu1.add(listQu);
            }
            options3Items.add(listQu1);
        }
        // A new picker on every rebuild, so the old lists and listener are dropped with the old
        // instance.
        pwAreo = new OptionsPicker<AreoBean.DataEntity.ListEntity>(this);
        //三级选择器
        pwAreo.setPicker(options1Items, options2Items, options3Items, true);
        pwAreo.setLabels("", "", "");
        // Opens on the first province, its first city and that city's first area.
        pwAreo.setSelectOptions(0, 0, 0);
        pwAreo.setCyclic(false, false, false);
        // 设置选择的三级单位
        // 监听确定选择按钮
        pwAreo.setOnoptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tx = options1Items.get(options1)
                        + "-"
                        + options2Items.get(options1).get(
                        option2)
                        + "-"
                        + options3Items.get(
                        options1).get(option2).get(
                        options3);
                mProvince.setText(tx);
                //选择到具体地址的名字
                Province = options1Items.get(options1);
                city = options2Items.get(options1).get(
                        option2);
                areo = options3Items.get(options1).get(option2).get(options3);
                //选择到具体某个的Id
                provinceId = String.valueOf(mProId.get(options1Items.get(options1)));
                // The area key is city name plus area name, matching how showData filled mAreaId.
                areoId = String.valueOf(mAreaId.get(city + options3Items.get(options1).get(option2).get(options3)));
                cityId = String.valueOf(mCityId.get(options2Items.get(options1).get(option2)));

                // Logs the chosen ids and names; nothing reads these logs back.
                Log.e("1232", provinceId + "Province" + Province);
                Log.e("1232", areoId + "city" + city);
                Log.e("1232", cityId + "areo" + areo);
            }
        });
    }


    //添加地址
    public void initNewCreate() {

        // Posts every value collected by initGetZA and onClick together with the user id and the
        // address id from the intent.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast(allData.getMsg());
                    // After a successful save this screen closes; the address list it came from
                    // reloads when it shows again.
                    mName.setText("");
                    mProvince.setText("");
                    mAdressDetails.setText("");
                    mPhone.setText("");
                    mAreaCode.setText("");
                    AddDeatilsActivity.this.finish();
                }
            }

            // A failed save is ignored, so the screen stays open with the form as typed.
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop-api.example/api/user/addressModify", W_RequestParams.getChangeAdresss(id, UserInfoUtils.getId(this), name, phone, quHao, telPhone, addressDetails, provinceId, cityId, areoId, Province, city, areo, status), true);
    }


    /**
     * Back closes the screen, save validates and posts, and the area row opens the region picker.
     */
    @OnClick({R.id.m_title_return, R.id.m_right, R.id.m_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_right:
                // initGetZA must run first, because it fills name, phone, the ids, status and
                // quHao, which the checks below read.
                initGetZA();
                // A null quHao means the landline text had 1 to 3 characters, so the save stops
                // with a format message.
                if (quHao != null) {

                    // An empty landline sends an empty number; initGetZA has set quHao to "" in
                    // that case.
                    if (mAreaCode.getText().toString().trim().equals("")) {
                        telPhone = "";
                    } else {
                        //电话号码减区号所得到的实际的电话号码
                        String su = mAreaCode.getText().toString().trim();
                        // Strips the area code and the separator after it, if any, so "0571-8888888"
                        // gives quHao "0571" and telPhone "8888888".
                        telPhone = su.substring(quHao.length() + (su.contains("-") ? 1 : 0), su.length());
                        Log.e("123", "电话号" + telPhone);
                    }
                    //判断名字地址或者电话号等不能为空
                    if (mName.getText().toString().trim().equals("") || mProvince.getText().toString().trim().equals("") || mAdressDetails.getText().toString().trim().equals("")) {
                        toast("请填写名称或者地址");
                    } else {
                        //判断手机号或者电话号码不能同时为空
                        if (mPhone.getText().toString().trim().equals("") && mAreaCode.getText().toString().trim().equals("")) {
                            toast("请填写手机号或者电话号其中一种");
                        } else {
                            if (mAreaCode.getText().toString().trim().equals("")) {
                                //添加地址
                                initNewCreate();
                            } else {
                                //添加地址
                                initNewCreate();
                            }
                        }
                    }
                } else {
                    toast("电话号码格式错误");
                }
                break;
            case R.id.m_area:
                // The picker opens only once a name has been typed.
                if (pwAreo != null && mName.getText().toString().trim() != null && !mName.getText().toString().trim().isEmpty() && !mName.getText().toString().trim().equals("")) {
                    // Hides the keyboard so it does not cover the picker.
                    WHelperUtil.hideInputWindow(this);
                    // Starts another CityUtils load on each click; its callback rebuilds the
                    // picker through showData, while show below acts on whichever pwAreo is set
                    // when it runs.
                    new CityUtils(this, mRight1) {
                        @Override
                        public void city(List<AreoBean.DataEntity.ListEntity> addressList) {
                            mAreoList = addressList;
                            if (mAreoList.size() != 0) {
                                showData();

                            }
                        }
                    };
                    pwAreo.show();
                } else {
                    toast("请先填写您的姓名");
                }
                break;
        }
    }

    private void initGetZA() {
        // Copies the form into fields before validation. status "1" marks the address as the
        // default.
        name = mName.getText().toString().trim();
        addressDetails = mAdressDetails.getText().toString().trim();
        phone = mPhone.getText().toString().trim();
        // The ids follow the region's names, picked or loaded with the address.
        provinceId = String.valueOf(mProId.get(Province));
        cityId = String.valueOf(mCityId.get(city));
        areoId = String.valueOf(mAreaId.get(city + areo));
        if (mAreaCode.getText().toString().trim().equals("")) {
            quHao = "";
        } else if (mAreaCode.getText().toString().trim().length() < 4) {
            // too short for a three-digit area code plus separator
            quHao = null;
        } else {
            // The area code is what comes before the first "-"; without one, the first three
            // characters. Input of 4 or more characters reaches this branch.
            String su = mAreaCode.getText().toString().trim();
            int dash = su.indexOf("-");
            // E.g. "12-3456" has its dash at 2 and gives quHao "12", which onClick turns into
            // telPhone "3456"; "1234567" has no dash and gives "123".
            quHao = su.substring(0, dash < 0 ? 3 : dash);
        }
        // Recomputed from the checkbox on every save, so unchecking it before saving sends "0".
        if (mItemDefault.isChecked()) {
            status = "1";
        } else {
            status = "0";
        }
    }
}
