package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * An authorization answer of the payment SDK: its status and memo, and from its result string the auth code and the
 * user id.
 */
public class ConfigParams {
    private String resultStatus;
    private String memo;
    private String authCode;
    private String userId;

    public ConfigParams(Map<String, String> raw, boolean removeBrackets) {
        if (raw == null) {
            return;
        }
        resultStatus = raw.get("resultStatus");
        memo = raw.get("memo");
        String result = raw.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String part : result.split("&")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = part.substring(eq + 1);
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            String key = part.substring(0, eq);
            if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    /** The answer's status code. */
    public String getAccessToken() {
        return resultStatus;
    }

    /** The auth code. */
    public String getCookieValue() {
        return authCode;
    }

    /** The user id. */
    public String getTokenValue() {
        return userId;
    }

    /** The memo. */
    public String getSessionId() {
        return memo;
    }
}
