/*
 * Maps one page of viewed goods into a success flag, a message and rows of goods id, name, list
 * image and selling price.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 最近浏览（每页 8 件商品）
 */
public class LatelyBean {
    private boolean success;
    private String msg;
    private DataEntity data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            /** 商品 id */
            private int id;
            private String name;
            private String list_img;
            /**
             * Kept as the text the server sent, so arithmetic needs parsing first, and a missing
             * key gives null rather than 0.
             */
            private String sell_price;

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
        }
    }
}
