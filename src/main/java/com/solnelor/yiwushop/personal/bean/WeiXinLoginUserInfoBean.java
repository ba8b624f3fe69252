/*
 * Maps the user-info reply into openid, nickname, sex code, avatar link, and an error code and
 * message. Since errcode is an int, a reply without one reads as 0.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 微信 sns/userinfo 的返回（微信自己的格式）：openid、昵称、性别（1 男）、头像
 */
public class WeiXinLoginUserInfoBean {
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;
    private int errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
