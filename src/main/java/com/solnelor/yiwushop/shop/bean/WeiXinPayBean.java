/*
 * Maps the pay-order reply into a success flag, a message and a list whose entries hold the
 * prepay_id string, which is null if absent.
 */
package com.solnelor.yiwushop.shop.bean;

import java.util.List;

/**
 * 微信支付：服务器统一下单后的预支付Id
 */
public class WeiXinPayBean {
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
        private String prepay_id;

        public String getPrepay_id() {
            return prepay_id;
        }
    }
}
