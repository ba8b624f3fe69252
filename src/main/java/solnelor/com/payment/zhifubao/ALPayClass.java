/*
 * Builds an order string of quoted key=value pairs and runs PayTask on a new background thread.
 * The returned resultStatus is posted to the main looper, where it becomes one of the codes
 * PayCallBack describes.
 */
package solnelor.com.payment.zhifubao;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：把订单交给支付宝SDK，在主线程回调结果
 */
public class ALPayClass {

    private static ALPayClass mInstance;

    public static ALPayClass getInstance() {
        if (mInstance == null) {
            mInstance = new ALPayClass();
        }
        return mInstance;
    }

    public void pay(final Activity activity, final PayCallBack callBack, String outTradeNo, String notifyUrl,
                    String subject, String body, String totalFee) {
        // Each value is quoted and inserted as given. For example, outTradeNo A1 and totalFee 0.01
        // yield out_trade_no="A1" and total_fee="0.01" in the string.
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + totalFee + "\"&notify_url=\"" + notifyUrl + "\"";
        // Bound to the main looper, so the callback runs on the main thread whatever thread called
        // pay.
        final Handler handler = new Handler(Looper.getMainLooper());
        // PayTask waits for the payment, so it must not run on the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String resultStatus = result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A resultStatus of 9000 maps to 0 and 6001 maps to 2. Any other value,
                        // including a missing one, maps to 1.
                        if ("9000".equals(resultStatus)) {
                            callBack.payCallBack(0);
                        } else if ("6001".equals(resultStatus)) {
                            callBack.payCallBack(2);
                        } else {
                            callBack.payCallBack(1);
                        }
                    }
                });
            }
        }).start();
    }
}
