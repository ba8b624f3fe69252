/*
 * Holds a VIP page response: a status string, success flag and message around a payload carrying a
 * growth value, a level, a maximum growth and a list of entries, each with an id, type, growth
 * amount and creation time. All three classes only store and return values, with no checks or
 * conversions, so object fields stay null until their setters run.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * VIP页面
 */

public class VIPBean {
    private String status;
    private boolean success;
    private String msg;
    private DataEntity data;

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
        /**
         * Kept as a double, unlike max_growth and each entry's growth, which are ints, so
         * comparing them mixes the two types.
         */
        private double growth;
        private int level;
        private int max_growth;
        /**
         * Null until setList runs; getList returns the stored reference itself, so changes made
         * through it show up in this object.
         */
        private List<ListEntity> list;

        public void setGrowth(double growth) {
            this.growth = growth;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMax_growth(int max_growth) {
            this.max_growth = max_growth;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public double getGrowth() {
            return growth;
        }

        public int getLevel() {
            return level;
        }

        public int getMax_growth() {
            return max_growth;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One row of the list, with the same accessor pattern as the outer classes.
         */
        public static class ListEntity {
            private int id;
            private int type;
            private int growth;
            /**
             * Held as a raw string and never parsed here, so any date format handling is up to the
             * caller.
             */
            private String created_at;

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setGrowth(int growth) {
                this.growth = growth;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getGrowth() {
                return growth;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
