/*
 * Starts a WeChat login by building an API handle from the app id in string resources and sending
 * an authorization request with the user-info scope and a fixed state value.
 */
package solnelor.com.payment.weixin.login;

import android.app.Activity;
import android.util.Log;

import solnelor.com.payment.R;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinLoginUtils {

    private IWXAPI mApi;

    public void weiXinLogin(Activity activity) {

        mApi = WXAPIFactory.createWXAPI(activity, activity.getResources().getString(R.string.wxpay_appid));


        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        Log.e("WeiXinLoginUtils","登录第一步");
        mApi.sendReq(req);
    }

}
