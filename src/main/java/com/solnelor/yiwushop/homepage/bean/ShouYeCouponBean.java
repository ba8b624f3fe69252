/*
 * Result of claiming a coupon: only a success flag and a message, with no data payload.
 */
package com.solnelor.yiwushop.homepage.bean;

/**
 * 首页轮播图领取优惠券的返回
 */
public class ShouYeCouponBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
