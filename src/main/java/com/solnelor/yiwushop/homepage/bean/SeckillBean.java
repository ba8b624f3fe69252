/*
 * Holder for the flash sale page: data entries each carry a banner list and a goods list. A banner
 * pairs an image with an int type and a url. Goods carry two prices, two integer counts and their
 * own type.
 */
package com.solnelor.yiwushop.homepage.bean;

import java.util.List;

/**
 * 秒杀：轮播图和秒杀商品
 */
public class SeckillBean {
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
        private List<BannerEntity> banner;
        private List<ListEntity> list;

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class BannerEntity {
            private String img;
            /**
             * The type codes are not defined in this class.
             */
            private int type;
            /**
             * Kept apart from img, so a banner can show one address and point to another.
             */
            private String url;

            public String getImg() {
                return img;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ListEntity {
            private int id;
            private String name;
            private String list_img;
            /**
             * Both prices are strings; compare or subtract them only after parsing, e.g. "99.00"
             * against "129.00".
             */
            private String sell_price;
            private String market_price;
            /**
             * Two separate integer counts; no relation between them is enforced here.
             */
            private int store_num;
            private int true_num;
            /**
             * A type field on goods, separate from BannerEntity.type.
             */
            private int type;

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

            public String getMarket_price() {
                return market_price;
            }

            public int getStore_num() {
                return store_num;
            }

            public int getTrue_num() {
                return true_num;
            }

            public int getType() {
                return type;
            }
        }
    }
}
