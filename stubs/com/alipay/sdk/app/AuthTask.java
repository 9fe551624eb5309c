// Stand-in for the Alipay SDK sign-in authorisation (not served): every authorisation answers cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** The authorisation's answer: resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Ignores authInfo, unlike the real SDK.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "not authorised");
        return result;
    }
}
