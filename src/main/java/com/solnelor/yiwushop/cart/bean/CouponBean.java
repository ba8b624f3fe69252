/*
 * Holder for one page of the user's coupons: a success flag and msg wrap data entries, each
 * holding a list of coupons with amounts, a validity window and a status code.
 */
package com.solnelor.yiwushop.cart.bean;

import java.util.List;

/**
 * 我的优惠券：一页优惠券及其状态
 */
public class CouponBean {
    private boolean success;
    private String msg;
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private int id;
            /**
             * Both amounts are strings; parse them before comparing, e.g. "10" off when spending
             * "99".
             */
            private String money;
            private String cost_money;
            /**
             * Start and stop times are kept as raw strings; no date parsing happens here.
             */
            private String start_time;
            private String stop_time;
            /**
             * 1 未使用，2 已使用，3 未到期，4 已过期，其他 条件不足
             */
            private int status;

            /**
             * Each coupon has an int id, unlike the String id of the cart address.
             */
            public int getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getCost_money() {
                return cost_money;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStop_time() {
                return stop_time;
            }

            /**
             * An unset status reads as 0, which by the field comment falls in the last group.
             */
            public int getStatus() {
                return status;
            }
        }
    }
}
