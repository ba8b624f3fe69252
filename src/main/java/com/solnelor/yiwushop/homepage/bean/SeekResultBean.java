/*
 * Holder for search results: data is the list of matching goods, each with id, name, list_img,
 * sell_price and pre_num.
 */
package com.solnelor.yiwushop.homepage.bean;

import java.util.List;

/**
 * 搜索结果：商品列表
 */
public class SeekResultBean {
    private boolean success;
    private String msg;
    /**
     * Items sit directly in data, with no inner list as in ClassifyGoodsBean.
     */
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
        private int id;
        private String name;
        private String list_img;
        /**
         * Price as text; parse before sorting by price.
         */
        private String sell_price;
        private int pre_num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getList_img() {
            return list_img;
        }

        public String getSell_price() {
            return sell_price;
        }

        public int getPre_num() {
            return pre_num;
        }
    }
}
