/*
 * Holder for an activity page response: data is one object with an info header carrying images and
 * a list of goods, each with id, img, name, sell_price and pre_num.
 */
package com.solnelor.yiwushop.homepage.bean;

import java.util.List;

/**
 * 活动专场：头图和活动商品
 */
public class ActivityThemeBean {
    private boolean success;
    private String msg;
    /**
     * A single object, not a list as in the cart and coupon beans, so callers read its parts
     * directly.
     */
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
        private InfoEntity info;
        private List<GoodsEntity> goods;

        public InfoEntity getInfo() {
            return info;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public static class InfoEntity {
            /**
             * One string for the header image, not a list.
             */
            private String images;

            public String getImages() {
                return images;
            }
        }

        public static class GoodsEntity {
            private int id;
            /**
             * The image key here is img, while the classify and search goods use list_img.
             */
            private String img;
            private String name;
            /**
             * Price as text; parse before comparing or summing.
             */
            private String sell_price;
            private int pre_num;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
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
