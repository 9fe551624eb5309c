// Stand-in for the Alipay SDK payment (not served): every payment answers unpaid (cancelled, resultStatus 6001); only a test's own setResultForTest changes the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payments (null: unpaid again). */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }

    /** The payment's answer: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo is ignored, unlike the real SDK.
        Map<String, String> test = testResult;
        if (test != null) return new HashMap<>(test);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "not paid");
        return result;
    }
}
