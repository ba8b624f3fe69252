/*
 * Static helpers that act on a cart's goods: they set and read each line's check flag, keep a
 * select-all CheckBox in step with those flags, step quantities within stock and compute money.
 * Money is worked out in order: getShopXiaoJi writes each line's hejiMoney, and getTotalMoney only
 * sums those stored values, so a total taken before a fresh getShopXiaoJi is stale. Every amount
 * goes through calculateMoney.
 */
package com.solnelor.yiwushop.cart.utils;

import android.util.Log;
import android.widget.CheckBox;

import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.cart.bean.ShopCartBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ShopCartHelp {


    public static void ActivitySelectAll(List<ShopCartBean.DataEntity.GoodsEntity> cartdata, boolean isChecked) {
        for (int i = 0; i < cartdata.size(); i++) {
            cartdata.get(i).setIsCheck(isChecked);
        }
    }


    public static void ActivityChangeFalse(List<ShopCartBean.DataEntity.GoodsEntity> cartdata) {
        for (int i = 0; i < cartdata.size(); i++) {
            // Each line's flag is set to what isGroupSelect reads from that same line, so the
            // flags keep their current values.
            cartdata.get(i).setIsCheck(isGroupSelect(cartdata, i));
        }
    }

    //一级复选框处理
    public static void GroupBoxCheck(List<ShopCartBean.DataEntity.GoodsEntity> cartdata,
                                      boolean isChecked, int groupPosition,
                                      CheckBox groupBox) {
        cartdata.get(groupPosition).setIsCheck(isChecked);

        // After the one line changes, the select-all box is checked only when every line is
        // checked. For example, unchecking one line of three clears it.
        if (isGroupCheckAll(cartdata)) {
            groupBox.setChecked(true);// 全选
        } else {
            groupBox.setChecked(false);// 不全选
        }
    }

    public static void oneGroupCheckFalse(List<ShopCartBean.DataEntity> cartdata, int groupPosition, CheckBox groupBox) {
        for (int i = 0; i < cartdata.get(groupPosition).getGoods().size(); i++) {
            // Each goods flag in the chosen group is written back with its own value, and the box
            // is then cleared whatever the flags are.
            cartdata.get(groupPosition).getGoods().get(i).setIsCheck(isChildSelect(cartdata, groupPosition, i));
        }
        groupBox.setChecked(false);

    }


    // 判断组是否全选
    public static boolean isGroupCheckAll(List<ShopCartBean.DataEntity.GoodsEntity> cartdata) {
        for (int i = 0; i < cartdata.size(); i++) {
            boolean isChecked = cartdata.get(i).isCheck();

            if (!isChecked) {
                return false;
            }
        }
        return true;
    }

    // 判断一个小组是否全选
    public static boolean isChildCheckAll(List<ShopCartBean.DataEntity> cartdata, int groupPosition) {
        for (int i = 0; i < cartdata.get(groupPosition).getGoods().size(); i++) {
            boolean isChecked = cartdata.get(groupPosition).getGoods().get(i).isCheck();
            if (!isChecked) {
                Log.e("123", "false");
                return false;
            }
        }
        Log.e("123", "true");
        return true;
    }

    // 判断一个小组是否全部不选
    public static boolean isChildCheckAllNot(List<ShopCartBean.DataEntity> cartdata, int groupPosition) {
        // True when no line in the group is checked, including when the group has no goods.
        for (int i = 0; i < cartdata.get(groupPosition).getGoods().size(); i++) {
            boolean isChecked = cartdata.get(groupPosition).getGoods().get(i).isCheck();

            if (isChecked) {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断组元素是否被选中
     */
    public static boolean isGroupSelect(List<ShopCartBean.DataEntity.GoodsEntity> data, int groupPosition) {
        return data.get(groupPosition).isCheck();
    }

    /**
     * 判断子元素是否被选中
     */
    public static boolean isChildSelect(List<ShopCartBean.DataEntity> data, int groupPosition, int childPosition) {
        return data.get(groupPosition).getGoods().get(childPosition).isCheck();
    }


    //小计
    public static void getShopXiaoJi(List<ShopCartBean.DataEntity.GoodsEntity> data) {
        double XiaoJi = 0;

        // XiaoJi goes back to 0 after each checked line, so every line stores only its own
        // subtotal. For example, num 2 and sell_price "9.95" store 19.9, and an empty price stores
        // 0.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                ShopCartBean.DataEntity.GoodsEntity goodsEntity = data.get(i);
                // A null sell_price throws NullPointerException at the equals call.
                XiaoJi += calculateMoney(goodsEntity.getNum(), Double.parseDouble(goodsEntity.getSell_price().equals("") ? 0 + "" : goodsEntity.getSell_price() + ""));
                goodsEntity.setHejiMoney(XiaoJi);
                XiaoJi = 0;
            } else {
                data.get(i).setHejiMoney(XiaoJi);
            }
        }
    }

    //合计
    public static double getTotalMoney(List<ShopCartBean.DataEntity.GoodsEntity> data) {
        double TotalMoney = 0;

        for (int i = 0; i < data.size(); i++) {
            // Each stored subtotal is passed with num 1, so it is only re-rounded. For example,
            // lines holding 19.9, 0 and 5.5 sum to 25.4.
            TotalMoney += calculateMoney(1, data.get(i).getHejiMoney());
        }

        return TotalMoney;
    }

    /**
     * 增加一件商品数量
     */
    public static void add(List<ShopCartBean.DataEntity.GoodsEntity> data, int groupPosition) {

        ShopCartBean.DataEntity.GoodsEntity goodsEntity = data.get(groupPosition);

        // Example: with num 5 and store_num 5 the quantity stays 5 and the stock-shortage toast is
        // shown.
        if (goodsEntity.getNum() < goodsEntity.getStore_num()) {

            goodsEntity.setNum(goodsEntity.getNum() + 1);


        } else {
            BaseActivity.toast("库存不足");
        }


    }

    /**
     * 减少一件商品数量
     */
    public static void sub(List<ShopCartBean.DataEntity.GoodsEntity> data, int groupPosition) {

        ShopCartBean.DataEntity.GoodsEntity goodsEntity = data.get(groupPosition);

        int count = goodsEntity.getNum();
        // Only a count of exactly 1 is left unchanged; any other value drops by one.
        if (count != 1) {

            goodsEntity.setNum(count - 1);

        }

    }

    /**
     * 金额计算
     */
    public static double calculateMoney(int num, double price) {

        // "#.00" rounds to two decimals (half-even). Example: 3 × 19.999 = 59.997 → "60.00" →
        // 60.0. The result is re-parsed as a double, so it is written with a point in any locale.
        DecimalFormat dformat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // For amounts under 1 the pattern drops the leading zero, so 0.5 becomes ".50" and 0
        // becomes ".00"; Double.parseDouble still reads these as 0.5 and 0.0.
        return Double.parseDouble(dformat.format(num * price));

    }
}
