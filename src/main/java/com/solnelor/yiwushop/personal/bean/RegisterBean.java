/*
 * Carries a success flag, a message and a list of entries with one int id each; an absent id reads
 * as 0, and an absent list as null.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 注册、设置密码、改生日的返回：data 第一项是用户 id
 */
public class RegisterBean {
    private boolean success;
    private String msg;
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

    public static class DataEntity {
        private int id;

        public int getId() {
            return id;
        }
    }
}
