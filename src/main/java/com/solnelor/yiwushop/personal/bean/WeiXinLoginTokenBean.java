/*
 * Maps the access-token reply: the token and openid on success, or an error code and message on
 * failure. Since errcode is an int, a reply without it reads as 0.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 微信 oauth2/access_token 的返回（微信自己的格式，没有外层 success/msg）
 */
public class WeiXinLoginTokenBean {
    private String access_token;
    private String openid;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
