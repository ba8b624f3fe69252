/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth) Tencent. Sign-in is not rebuilt: there is
 * no QQ app here, this stand-in never starts a sign-in, so no activity result is ever one of its
 * own, and it keeps no token; UserInfo's requests fail.
 */
package com.tencent.tauth;

import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }

    public QQToken getQQToken() {
        return new QQToken();
    }

    /** Whether the result was a QQ sign-in's; never, so the listener is not called. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
