/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi) WXAPIFactory. Sign-in and pay are not
 * rebuilt: the IWXAPI it makes finds no WeChat app, so nothing registers, no request is sent, and
 * no sign-in or payment ever completes.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
