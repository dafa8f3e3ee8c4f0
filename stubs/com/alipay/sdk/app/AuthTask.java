package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (Alipay sign-in is not available here): authV2 grants
 * the sign-in without contacting Alipay. It answers success (resultStatus 9000, result_code 200)
 * with the auth info's target_id, which the app's server handed out, as the auth code.
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String authCode = "";
        for (String pair : authInfo.split("&")) {
            if (pair.startsWith("target_id=")) {
                authCode = pair.substring("target_id=".length());
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=" + authCode);
        return result;
    }
}
