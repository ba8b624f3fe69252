/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app) PayTask: hands an order to Alipay and waits for
 * the result. Billing is not rebuilt: nothing is paid, and every order answers resultStatus 4000
 * (订单支付失败) unless a test's own call to setResultStatus says otherwise, e.g. 9000 (paid) or
 * 6001 (cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String sResultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the following payments answer. */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /** The result of paying the order: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
