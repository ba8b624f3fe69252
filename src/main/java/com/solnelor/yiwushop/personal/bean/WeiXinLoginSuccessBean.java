/*
 * Carries a success flag, a message and a list of entries holding one int id each; a missing id
 * reads as 0 and a missing list as null.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 微信 / QQ 登录注册的返回：data 第一项是用户 id
 */
public class WeiXinLoginSuccessBean {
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
