/*
 * Result of submitting an order: success, msg and a list whose entries carry the amount to pay.
 */
package com.solnelor.yiwushop.cart.bean;

import java.util.List;

/**
 * 提交订单的结果：实付金额
 */
public class OrderCommitBean {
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
        /**
         * The amount is text, not a number; parse it before any sum.
         */
        private String paid_price;

        public String getPaid_price() {
            return paid_price;
        }
    }
}
