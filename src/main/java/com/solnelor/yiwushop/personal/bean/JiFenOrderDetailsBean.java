/*
 * Maps a points-order detail reply into one DataEntity holding receiver, address, point totals,
 * memo, goods and a status code. Values are written straight into private fields, so any key the
 * reply lacks reads back as null or 0.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 积分订单详情：收货人、地址、总积分、备注、商品和状态（1 待发货，2 已发货，3 已完成）
 */
public class JiFenOrderDetailsBean {
    private boolean success;
    private String msg;
    /**
     * A single object rather than a list; null when the reply carries no data, so check it before
     * reading any order field.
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
        private String name;
        private String mobile;
        private String detail;
        private int total_integral;
        private String snid;
        private String created_at;
        private String memo;
        private String goods_img;
        private String goods_name;
        private String spec;
        private int jifen;
        /**
         * Item count; nothing here multiplies num by jifen, so total_integral is whatever the
         * server sent.
         */
        private int num;
        /**
         * An int code, so a missing key reads as 0, which matches none of the three statuses;
         * display code needs a branch for any other value.
         */
        private int status;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDetail() {
            return detail;
        }

        public int getTotal_integral() {
            return total_integral;
        }

        public String getSnid() {
            return snid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMemo() {
            return memo;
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

        public int getJifen() {
            return jifen;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }
    }
}
