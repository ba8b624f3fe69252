/*
 * Holds a response whose data wraps a list of records. Each record holds an id, order_id,
 * order_goods_id, goods name, express name, account and type, a name and phone, a delivery name,
 * acceptance name, address and phone, a user id, and two timestamps. Every member only stores or
 * returns its field. Fields that were never set keep Java defaults of null or 0.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

public class LogisticBean {

    private String status;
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

    /**
     * DataEntity only wraps the list; a null list means none was set.
     */
    public static class DataEntity {

        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private int id;
            /**
             * order_id is an int while order_goods_id is a String, so the two ids are not directly
             * comparable.
             */
            private int order_id;
            private String order_goods_id;
            private String goods_name;
            private String express_name;
            private String express_account;
            /**
             * express_type is a raw int; this class attaches no meaning to its values.
             */
            private int express_type;
            /**
             * name and phone sit beside accept_name and accept_phone as separate pairs; this class
             * does not link them.
             */
            private String name;
            private String phone;
            /**
             * delivery_name is typed Object, so it may be null or of any type, and must be checked
             * before casting.
             */
            private Object delivery_name;
            /**
             * created_at and updated_at are kept as text, with no parsing.
             */
            private String created_at;
            private String updated_at;
            private String accept_name;
            private String accept_address;
            private String accept_phone;
            /**
             * user_id defaults to 0 when unset, which reads the same as a real 0.
             */
            private int user_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setOrder_goods_id(String order_goods_id) {
                this.order_goods_id = order_goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public void setExpress_account(String express_account) {
                this.express_account = express_account;
            }

            public void setExpress_type(int express_type) {
                this.express_type = express_type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setDelivery_name(Object delivery_name) {
                this.delivery_name = delivery_name;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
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

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_goods_id() {
                return order_goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_account() {
                return express_account;
            }

            public int getExpress_type() {
                return express_type;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public Object getDelivery_name() {
                return delivery_name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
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

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
