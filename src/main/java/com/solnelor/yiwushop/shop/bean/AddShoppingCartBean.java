/*
 * Maps the add-to-cart reply into a success flag, a message and a list of entries each holding an
 * int cart_id, which reads 0 if the key is absent.
 */
package com.solnelor.yiwushop.shop.bean;

import java.util.List;

/**
 * 加入购物车的返回：新加入（或累加）的购物车行 id
 */
public class AddShoppingCartBean {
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

    /**
     * 购物车行
     */
    public static class DataEntity {
        private int cart_id;

        public int getCart_id() {
            return cart_id;
        }
    }
}
