/*
 * Maps one page of the points-order history into a success flag, a message and a DataEntity that
 * wraps the ListEntity rows. Each row carries its order number, creation time, status code, goods
 * image, name, spec text, count and unit points.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 积分订单列表（兑换记录），每页 8 条
 */
public class JifenOrderBean {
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
        /**
         * Null when the reply omits list, so check it before iterating.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /** 一条积分订单；status 1 待发货，2 已发货，3 已完成；jifen 是单件所需积分 */
        public static class ListEntity {
            private String snid;
            private String created_at;
            private int status;
            private String goods_img;
            private String goods_name;
            private String spec;
            /**
             * Item count; the row stores no total, so a caller wanting one multiplies num by
             * jifen, e.g. 2 × 150 = 300.
             */
            private int num;
            private int jifen;

            public String getSnid() {
                return snid;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getStatus() {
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

            public int getNum() {
                return num;
            }

            public int getJifen() {
                return jifen;
            }
        }
    }
}
