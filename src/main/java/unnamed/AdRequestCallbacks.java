package unnamed;

import org.json.JSONObject;

/** What the ad request manager's requests tell their caller. */
public final class AdRequestCallbacks {
    private AdRequestCallbacks() {
    }

    /** A request's end: whether it succeeded, the server's code and message, and its data. */
    public interface AdResultCallback {
        void onResult(boolean success, String code, String message, JSONObject data);
    }
}
