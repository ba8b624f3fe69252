/*
 * Maps a points-goods detail reply into a success flag, a message and a list of goods entities.
 * Each goods entity carries its image fields, stock, point cost and a nested SpecEntity list.
 * There are no setters, so values arrive only by writing the private fields directly, and any key
 * the reply lacks stays at the Java default (false, null or 0).
 */
package com.solnelor.yiwushop.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品详情：图片、名称、说明、所需积分、库存和规格（data 是数组，只读第一项）
 */
public class JiFenDetailsBean {
    private boolean success;
    private String msg;
    /**
     * Null when the reply has no data key, so readers of the first entry check for null and for an
     * empty list first.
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

    public static class DataEntity implements Serializable {
        private List<String> images;
        private String img;
        private int integral;
        /**
         * Stock is an int, so a sold-out item and a missing key both read as 0 and cannot be told
         * apart here.
         */
        private int store_num;
        private List<SpecEntity> spec;
        private String name;
        private String memo;

        public List<String> getImages() {
            return images;
        }

        public String getImg() {
            return img;
        }

        public int getIntegral() {
            return integral;
        }

        public int getStore_num() {
            return store_num;
        }

        public List<SpecEntity> getSpec() {
            return spec;
        }

        public String getName() {
            return name;
        }

        public String getMemo() {
            return memo;
        }

        /** 一种规格：名称和用逗号隔开的可选值，如 "红,蓝" */
        public static class SpecEntity implements Serializable {
            private int id;
            private String name;
            private String value;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
