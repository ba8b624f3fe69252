/*
 * Builds, signs and sends a WeChat app payment request for a prepay id the caller already has.
 * startWxPay reads the app id, merchant id and API key from resources and registers the app. Only
 * when WeChat is installed and supports the API does it fill a PayReq, sign it and send it;
 * otherwise it shows a toast. All of this state sits in one lazily created shared instance, so
 * each call replaces the previous activity, callback and request.
 */
package solnelor.com.payment.weixin.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import solnelor.com.payment.R;
import solnelor.com.payment.weixin.MD5;
import solnelor.com.payment.zhifubao.PayCallBack;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayUtils {

    private String mPrepayId = "";// 微信预支付ID
    private Activity mActivity;
    public PayCallBack mCallBack;
    private static PayUtils mInstance;
    private StringBuffer sb;
    private PayReq mReq;
    private IWXAPI mApi;
    private String wxPay_key;
    private String mAppId = "";//微信开放平台应用id
    private String mMchid = "";//微信商户号
    private Map<String, String> resultunifiedorder;// 统一下单结果

    public static PayUtils getInstance() {

        if (mInstance == null) {
            mInstance = new PayUtils();
        }

        return mInstance;
    }

    public void startWxPay(Activity context, PayCallBack callBack, String prepayId) {

        // Everything is reloaded on each call and mReq and sb are recreated, so nothing from an
        // earlier payment is reused.
        mActivity = context;
        mCallBack = callBack;
        mPrepayId = prepayId;
        mAppId = context.getResources().getString(R.string.wxpay_appid);
        mMchid = context.getResources().getString(R.string.wxpay_mchid);
        wxPay_key = context.getResources().getString(R.string.wxpay_apikey);
        mReq = new PayReq();
        sb = new StringBuffer();
        // The handle is created without an app id and registered right after; sendPayReq registers
        // it once more before sending.
        mApi = WXAPIFactory.createWXAPI(context, null);
        mApi.registerApp(mAppId);

        /**
         * 判断当前微信的版本是否支持微信支付
         */
        boolean isWXAppInstalledAndSupported = mApi
                .isWXAppInstalled()
                && mApi.isWXAppSupportAPI();
        if (!isWXAppInstalledAndSupported) {
            Toast.makeText(mActivity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // 生成并发送支付请求
            genPayReq();
            sendPayReq();
        }

    }


    private void genPayReq() {

        mReq.appId = mAppId;
        mReq.partnerId = mMchid;
        mReq.packageValue = "Sign=WXPay";
        mReq.nonceStr = genNonceStr();
        mReq.timeStamp = String.valueOf(genTimeStamp());
        // A non-null, non-empty prepay id from the caller is used; otherwise it is read from the
        // unified-order map.
        if (mPrepayId != null && !"".equals(mPrepayId)) {
            sb.append("prepay_id\n" + mPrepayId);

            mReq.prepayId = mPrepayId;
        } else {
            mReq.prepayId = resultunifiedorder.get("prepay_id");
        }


        // Keys are added in ascending order, and genAppSign joins them in list order, so changing
        // the order changes the signature.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", mReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", mReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", mReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", mReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", mReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", mReq.timeStamp));

        mReq.sign = genAppSign(signParams);
        sb.append("sign\n" + mReq.sign + "\n\n");

    }

    private void sendPayReq() {
        mApi.registerApp(mAppId);
        mApi.sendReq(mReq);
    }

    /**
     * MD5 of a random integer from 0 to 9999, e.g. 4821 is hashed as the bytes of "4821".
     */
    public String genNonceStr() {

        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
                .getBytes());

    }

    private long genTimeStamp() {

        // Seconds, not milliseconds, e.g. 12345678 ms becomes 12345.
        return System.currentTimeMillis() / 1000;

    }

    /**
     * 生成签名 app_sign
     */
    @SuppressLint("DefaultLocale")
    private String genAppSign(List<NameValuePair> params) {

        // Joins pairs as name=value& in list order, then appends key= and the API key, e.g.
        // appid=A&noncestr=N&…&timestamp=T&key=K, and returns the uppercase MD5 of its
        // default-charset bytes.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(wxPay_key);

        // this.sb is the field; the local builder of the same name shadows it inside this method.
        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        return MD5.getMessageDigest(sb.toString().getBytes())
                .toUpperCase();

    }
}
