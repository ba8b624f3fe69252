/*
 * The reply for one saved address: success and msg, plus one data object with the recipient's
 * name, region parts, street detail, and both mobile and telephone numbers. All the values are
 * strings with getters only. The Java field names must match the JSON keys for them to be filled,
 * and a missing key reads back as null.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 一条收货地址的详情（新增时 city 为空）
 */
public class AddressDetailBean {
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
        private String username;
        private String province;
        /**
         * Region parts are kept as name strings here, unlike the int ids in AreoBean.
         */
        private String city;
        private String area;
        private String detail;
        private String mobile;
        private String telephone;

        public String getUsername() {
            return username;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getDetail() {
            return detail;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
