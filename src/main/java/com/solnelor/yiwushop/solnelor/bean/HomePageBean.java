/*
 * Home page reply: the success flag and msg sit beside a list of DataEntity, and each DataEntity
 * carries the banner, category and hot goods lists. GridLifeAdapter reads CateEntity, sending its
 * id as the text extra cate_id and its name as title, and loading img.
 */
package com.solnelor.yiwushop.solnelor.bean;

import java.util.List;

/**
 * 首页：轮播图、分类和热卖商品
 */
public class HomePageBean {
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
        private List<CateEntity> cate;
        private List<HotGoodsEntity> hot_goods;

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public List<CateEntity> getCate() {
            return cate;
        }

        public List<HotGoodsEntity> getHot_goods() {
            return hot_goods;
        }

        public static class BannerEntity {
            /**
             * Banner fields carry no interpretation here: img and url are plain strings and type
             * is a bare int.
             */
            private String img;
            private int type;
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

        /**
         * id is an int here but travels to ClassifyActivity as text, so 12 becomes "12".
         */
        public static class CateEntity {
            private int id;
            private String name;
            private String img;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }

        public static class HotGoodsEntity {
            private int id;
            private String name;
            private String list_img;
            /**
             * The price arrives as a String; to use it with MathUtils, which takes doubles, it
             * must be parsed first, so "19.90" becomes 19.9.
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
}
