/*
 * Carries an address id, a coupon id, or both, in one object. Each constructor sets only the
 * values passed to it.
 */
package com.solnelor.yiwushop.personal.bean;

public class AdressEventBean {
    private int coupon_id;
    private String adress_id;
    public AdressEventBean(String adress,int couponId) {
        this.adress_id = adress;
        this.coupon_id = couponId;
    }
    /**
     * The single-id constructors leave the other field at its default, so a receiver sees a null
     * address or a coupon id of 0 for the value that was not given.
     */
    public AdressEventBean(String adress) {
        this.adress_id = adress;
    }

    public AdressEventBean(int couponId) {
        this.coupon_id = couponId;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getAdress_id() {
        return adress_id;
    }

    public void setAdress_id(String adress_id) {
        this.adress_id = adress_id;
    }
}
