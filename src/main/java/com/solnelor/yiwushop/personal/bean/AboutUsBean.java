/*
 * The reply shape for the about screen. success and msg sit at the top level, and four text fields
 * sit in the single data object. There are no setters, so the values arrive only through
 * reflective JSON parsing such as Gson's, and a key missing from the reply leaves its field null.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 关于与售后信息：客服电话、客服邮箱、备案号、安卓最新版本
 */
public class AboutUsBean {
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
        private String tel;
        private String service;
        private String icp;
        private String androidversion;

        public String getTel() {
            return tel;
        }

        public String getService() {
            return service;
        }

        public String getIcp() {
            return icp;
        }

        public String getAndroidversion() {
            return androidversion;
        }
    }
}
