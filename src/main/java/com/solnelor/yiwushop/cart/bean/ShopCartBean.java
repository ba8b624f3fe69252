/*
 * Models a cart response from the server: a status, a success flag, a message and a data object
 * that wraps the list of goods in the cart. Each goods entry carries the product fields plus two
 * more, a check flag and a line subtotal, which ShopCartHelp reads and writes to track selection
 * and compute money. In ShopCartHelp, num and store_num bound the quantity steps.
 */
package com.solnelor.yiwushop.cart.bean;

import java.util.List;

public class ShopCartBean {

    private String status;
    private boolean success;
    /**
     * Holds the goods list; ShopCartHelp works either on that list or on a list of these objects.
     */
    private DataEntity data;
    private String msg;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {

        private List<GoodsEntity> goods;

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        /**
         * One cart line. Its fields are plain get/set pairs with no checks, so any rule on them,
         * such as the quantity range, is kept by ShopCartHelp rather than here.
         */
        public static class GoodsEntity {

            private int id;
            private String name;
            private String list_img;
            private int cart_id;
            /**
             * Quantity of this line. ShopCartHelp.add raises it by one while it is below
             * store_num, and sub lowers it by one unless it is exactly 1.
             */
            private int num;
            private int is_status;
            /**
             * Unit price as text. getShopXiaoJi reads an empty string as 0 and otherwise parses it
             * with Double.parseDouble, so a value that is not a number throws
             * NumberFormatException there.
             */
            private String sell_price;
            private Object market_price;
            /**
             * Upper bound for num. ShopCartHelp.add refuses to go past it.
             */
            private int store_num;
            private String spec_array;

            /**
             * Line subtotal (num × sell_price, rounded to 2 decimals) when checked, and 0 when
             * unchecked. ShopCartHelp.getShopXiaoJi writes it and getTotalMoney sums it.
             */
            private double hejiMoney; //合计金额
            /**
             * Selection flag, false when an entry is created. The select-all and group box
             * handlers set it; only checked lines get their subtotal computed, and unchecked lines
             * get 0.
             */
            private boolean isCheck = false;

            public double getHejiMoney() {
                return hejiMoney;
            }

            public void setHejiMoney(double hejiMoney) {
                this.hejiMoney = hejiMoney;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean check) {
                isCheck = check;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setList_img(String list_img) {
                this.list_img = list_img;
            }

            public void setCart_id(int cart_id) {
                this.cart_id = cart_id;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setIs_status(int is_status) {
                this.is_status = is_status;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public void setMarket_price(Object market_price) {
                this.market_price = market_price;
            }

            public void setStore_num(int store_num) {
                this.store_num = store_num;
            }

            public void setSpec_array(String spec_array) {
                this.spec_array = spec_array;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getList_img() {
                return list_img;
            }

            public int getCart_id() {
                return cart_id;
            }

            public int getNum() {
                return num;
            }

            public int getIs_status() {
                return is_status;
            }

            public String getSell_price() {
                return sell_price;
            }

            public Object getMarket_price() {
                return market_price;
            }

            public int getStore_num() {
                return store_num;
            }

            public String getSpec_array() {
                return spec_array;
            }
        }
    }
}
