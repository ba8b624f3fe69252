/*
 * Stand-in for the QQ sign-in SDK (com.tencent.connect.auth) QQToken: the signed-in user's token,
 * handed from Tencent.getQQToken to UserInfo.
 */
package com.tencent.connect.auth;

public class QQToken {
}
