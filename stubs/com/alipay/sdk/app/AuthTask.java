/* Stand-in for the Alipay SDK's authorization task (com.alipay.sdk.app), a sign-in service: every authorization answers that the user did not authorize. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "not authorized");
        result.put("result", "");
        return result;
    }
}
