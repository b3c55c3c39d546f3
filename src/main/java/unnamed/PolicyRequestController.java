/*
 * Keeps one instance, made lazily on the application from AppSdk. Its single GET goes to a hidden
 * path, resolved by buildUrl, with the caller's policy address appended to it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/** Fetches the privacy policy's state (whether it changed, its address and text) from its address. */
public class PolicyRequestController extends ApiRequestBase {
    private static volatile PolicyRequestController instance;

    private PolicyRequestController(Context context) {
        super(context);
    }

    public static PolicyRequestController getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second check under the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (PolicyRequestController.class) {
                if (instance == null) {
                    instance = new PolicyRequestController(AppSdk.getApplication());
                }
            }
        }
        return instance;
    }

    public void requestPolicy(String policyUrl, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        craeteRequest().setUrl(buildUrl(StringDecoder.decode("")) + policyUrl).setMethod(Request.Method.GET).setParams(null)
                .setSuccessListener(listener).setErrorListener(errorListener).build().sendPlain();
    }
}
