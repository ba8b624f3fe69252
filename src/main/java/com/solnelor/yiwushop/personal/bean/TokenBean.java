/*
 * Carries a success flag, a message and a list whose entries hold one token string, which is null
 * if the key is missing.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 七牛上传凭证：data 第一项的 token
 */
public class TokenBean {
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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
