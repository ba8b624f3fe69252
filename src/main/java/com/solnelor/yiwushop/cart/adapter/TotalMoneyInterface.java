package com.solnelor.yiwushop.cart.adapter;

/**
 * 购物车商品总价接口
 */
public interface TotalMoneyInterface {
    /**
     * @param total 购物车商品总价
     */
    public void totalMoney(double total);
}
