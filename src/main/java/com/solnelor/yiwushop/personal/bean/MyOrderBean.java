/*
 * Maps one page of orders into a success flag, a message and a list of orders. Each order carries
 * its number, creation time, status and comment-status codes, total price and a nested GoodsEntity
 * list. The goods lines hold their own id, image, name, spec text, count and unit price.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 我的订单列表：一页订单，每个订单带它的商品
 */
public class MyOrderBean {

    private boolean success;
    private String msg;
    /**
     * Null when the reply has no data key, so check it before iterating.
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
        private String snid;
        private String created_at;
        private int status;
        private int comment_status;
        /**
         * A double, so summing goods_price × goods_num over the lines may differ from this value
         * in the last binary digits; round or format before showing or comparing.
         */
        private double total_price;
        private List<GoodsEntity> goods;

        public int getId() {
            return id;
        }

        public String getSnid() {
            return snid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public double getTotal_price() {
            return total_price;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public static class GoodsEntity {
            private int id;
            private String goods_img;
            private String goods_name;
            /**
             * Spec text kept as one string exactly as sent; it is not split into entries here.
             */
            private String spec_array;
            private int goods_num;
            private double goods_price;

            public int getId() {
                return id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_array() {
                return spec_array;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public double getGoods_price() {
                return goods_price;
            }
        }
    }
}
