/*
 * Holds a response whose data is one order. The order has an id, snid, a status code, total and
 * paid prices, a comment status, acceptance name, address and phone, invoice title, memo, creation
 * time and a list of goods lines. Each goods line holds its own id, goods id, image, name, unit
 * price, quantity and spec_array text. Every member only stores and returns its field; nothing is
 * computed from the fields here.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

public class OrderDetailsBean {

    private String status;
    /**
     * The outer status is a String while DataEntity.status is an int; they are separate fields.
     */
    private boolean success;

    private DataEntity data;
    private String msg;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {
        private int id;
        private String snid;
        /**
         * status and comment_status are raw ints; this class maps no meaning from their values.
         */
        private int status;
        /**
         * Prices are doubles, so decimal amounts are not always exact. For example, 0.1 + 0.2 as
         * doubles gives 0.30000000000000004, so values shown directly may carry such tails.
         */
        private double total_price;
        /**
         * paid_price is stored apart from total_price; nothing here derives one from the other or
         * keeps them consistent.
         */
        private double paid_price;
        private int comment_status;
        private String accept_name;
        private String accept_address;
        private String accept_phone;
        private String invoice_title;
        private String memo;
        /**
         * created_at stays text, with no date parsing.
         */
        private String created_at;

        /**
         * The goods list reference is stored and returned as given, and is null if never set.
         */
        private List<GoodsEntity> goods;

        public void setId(int id) {
            this.id = id;
        }

        public void setSnid(String snid) {
            this.snid = snid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public void setPaid_price(double paid_price) {
            this.paid_price = paid_price;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public void setAccept_name(String accept_name) {
            this.accept_name = accept_name;
        }

        public void setAccept_address(String accept_address) {
            this.accept_address = accept_address;
        }

        public void setAccept_phone(String accept_phone) {
            this.accept_phone = accept_phone;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public int getId() {
            return id;
        }

        public String getSnid() {
            return snid;
        }

        public int getStatus() {
            return status;
        }

        public double getTotal_price() {
            return total_price;
        }

        public double getPaid_price() {
            return paid_price;
        }

        public int getComment_status() {
            return comment_status;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public String getAccept_address() {
            return accept_address;
        }

        public String getAccept_phone() {
            return accept_phone;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getMemo() {
            return memo;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        /**
         * One goods line, with id and goods_id as separate ints. A line total would be goods_price
         * times goods_num, for example 12.5 × 3 = 37.5, but the class does not hold one.
         */
        public static class GoodsEntity {
            private int id;
            private int goods_id;
            private String goods_img;
            private String goods_name;
            private double goods_price;
            private int goods_num;
            /**
             * spec_array is held as a single String; no splitting happens here.
             */
            private String spec_array;

            public void setId(int id) {
                this.id = id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public void setSpec_array(String spec_array) {
                this.spec_array = spec_array;
            }

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getSpec_array() {
                return spec_array;
            }
        }
    }
}
