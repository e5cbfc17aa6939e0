// Stand-in for the Alipay SDK's PayTask (not served here) and the Alipay app behind it: a pay keeps the order string
// (a test reads it with getLastOrder()) and answers "not paid" (resultStatus 6001, cancelled by the user). Only a test's
// own setAnswer("9000") makes the next pay paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String lastOrder;
    private static String answer = "6001";

    public PayTask(Activity activity) {
    }

    /** The result as one string: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> r = payV2(orderInfo, showLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }

    /**
     * Returns at once; the real SDK blocks and must not run on the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrder = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("memo", "");
        result.put("result", "");
        answer = "6001";
        return result;
    }

    /** The order string last paid (stand-in only). */
    public static String getLastOrder() {
        return lastOrder;
    }

    /** The resultStatus of the next pay only (stand-in only); after it, pays are "not paid" again. */
    public static void setAnswer(String resultStatus) {
        answer = resultStatus;
    }
}
