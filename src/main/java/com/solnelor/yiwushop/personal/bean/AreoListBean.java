/*
 * The reply for the address list. data wraps list, and each entry has the address id, recipient
 * name, mobile number, a single detail string and status. The fields are filled by matching the
 * JSON keys to these names, so renaming a field breaks parsing without an error.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AreoListBean {
    private boolean success;
    private String msg;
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
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            /**
             * id is an int, unlike the string fields, so a missing key reads as 0 rather than
             * null.
             */
            private int id;
            private String username;
            private String mobile;
            private String detail;
            /** 1 为默认地址 */
            private int status;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getMobile() {
                return mobile;
            }

            public String getDetail() {
                return detail;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
