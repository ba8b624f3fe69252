/*
 * Holds a version response: a status string, success flag and message around a payload of three
 * strings, Androidversion, Androidurl and Androiddiscribe. Both classes only store and return what
 * their setters receive, so every field is null or false until set.
 */
package com.solnelor.yiwushop.personal.bean;

public class VersionBean {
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
         * These fields start with a capital letter, and their accessors keep that spelling, for
         * example setAndroidversion and getAndroiddiscribe.
         */
        private String Androidversion;
        private String Androidurl;
        private String Androiddiscribe;

        public void setAndroidversion(String Androidversion) {
            this.Androidversion = Androidversion;
        }

        public void setAndroidurl(String Androidurl) {
            this.Androidurl = Androidurl;
        }

        public void setAndroiddiscribe(String Androiddiscribe) {
            this.Androiddiscribe = Androiddiscribe;
        }

        public String getAndroidversion() {
            return Androidversion;
        }

        public String getAndroidurl() {
            return Androidurl;
        }

        public String getAndroiddiscribe() {
            return Androiddiscribe;
        }
    }
}
