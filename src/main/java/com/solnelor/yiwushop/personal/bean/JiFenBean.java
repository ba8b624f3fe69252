/*
 * Holds a response made of a status, a success flag, a message, and a data part with a jifen total
 * and a list of records. Each record has an id, snid, type, jifen amount and creation time. Every
 * member only stores or returns its field with no checks. Fields that were never set keep Java
 * defaults: null, false or 0.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

public class JiFenBean {

    /**
     * status is text and success is a separate boolean; nothing in the class ties one to the
     * other.
     */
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
     * getList returns the stored list object itself, not a copy, so changes a caller makes to it
     * show in this bean.
     */
    public static class DataEntity {
        private int jifen;

        private List<ListEntity> list;

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getJifen() {
            return jifen;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * created_at stays a String. No date parsing happens here, so callers format or parse it
         * themselves.
         */
        public static class ListEntity {
            private int id;
            private String snid;
            private int type;
            private int jifen;
            private String created_at;

            public void setId(int id) {
                this.id = id;
            }

            public void setSnid(String snid) {
                this.snid = snid;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setJifen(int jifen) {
                this.jifen = jifen;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getId() {
                return id;
            }

            public String getSnid() {
                return snid;
            }

            public int getType() {
                return type;
            }

            public int getJifen() {
                return jifen;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
