package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * The app's configuration answer (the configuration result, stored as JSON between starts): the status, the
 * user's token, rights and position, the config version, the ids whose local items may be saved, and the error's
 * code and message when the request failed.
 */
public class ErrorInfo {
    public int statusCode;
    public int code;
    public String message;
    public String detail;
    public String extra;
    public String token;
    public boolean valid;
    public boolean enabled;
    public boolean hasRight;
    public int version;
    public long timeout;
    public List<String> allowedIds;
    public Position position;

    /** Where the user stands on the server's list. */
    public static class Position {
        public int position;
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }

    /** The user has no right yet, so the privacy agreement must be asked for. */
    public boolean isPrivacyRequired() {
        return !hasRight;
    }
}
