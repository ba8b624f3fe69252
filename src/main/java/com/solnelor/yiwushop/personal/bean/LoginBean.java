/*
 * Carries a success flag, a message and a list of entries with a single int id; a reply without
 * data leaves the list null.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 登录（密码 / 验证码）和找回密码的返回：data 第一项是用户 id
 */
public class LoginBean {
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
