/*
 * Read-only holder for the order confirmation response: a success flag and msg wrap a list of
 * entries, each with freeshipp, integral_bilv, the chosen items and one delivery address. Every
 * field has only a getter and none is assigned in these classes, so unset fields keep Java
 * defaults (false, null, 0).
 */
package com.solnelor.yiwushop.cart.bean;

import java.util.List;

/**
 * 订单确认：所选购物车商品、收货地址和运费
 */
public class CartAffirmBean {
    private boolean success;
    private String msg;
    /**
     * A list even when one entry is expected; callers pick the element themselves.
     */
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        // Returns the stored list itself, not a copy, so a caller's changes show up in this bean.
        return data;
    }

    public static class DataEntity {
        /**
         * Both are doubles, so they can be used in arithmetic without parsing, unlike the item's
         * sell_price.
         */
        private double freeshipp;
        private double integral_bilv;
        private List<ListEntity> list;
        private AddressEntity address;

        public double getFreeshipp() {
            return freeshipp;
        }

        public double getIntegral_bilv() {
            return integral_bilv;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public AddressEntity getAddress() {
            return address;
        }

        public static class ListEntity {
            private int num;
            /**
             * Price kept as text while postage_price is numeric; parse it before adding it to
             * postage, e.g. "12.50" plus 6.0.
             */
            private String sell_price;
            private double postage_price;
            /**
             * A String here, unlike the int status in CouponBean items.
             */
            private String status;
            private String goods_img;
            private String goods_name;
            private String spec;

            public int getNum() {
                return num;
            }

            public String getSell_price() {
                return sell_price;
            }

            public double getPostage_price() {
                return postage_price;
            }

            public String getStatus() {
                return status;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec() {
                return spec;
            }
        }

        public static class AddressEntity {
            /**
             * The address id is text, not an int.
             */
            private String id;
            private String username;
            private String mobile;
            /**
             * The address comes in separate parts; a one-line display has to join province, city,
             * area and detail itself.
             */
            private String province;
            private String city;
            private String area;
            private String detail;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getDetail() {
                return detail;
            }
        }

        /**
         * 本单用上的优惠券
         */
        public static class CouponEntity {
        }
    }
}
