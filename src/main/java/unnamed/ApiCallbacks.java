package unnamed;

import com.android.volley.VolleyError;

/** The callbacks the SDK's request clients take. */
public final class ApiCallbacks {
    private ApiCallbacks() {
    }

    /** Hears a request's answer. */
    public interface ConfigCallback<T> {
        void onSuccess(T response);
    }

    /** Hears a request's failure. */
    public interface ErrorCallback {
        void onError(VolleyError error);
    }

    /** Hears a JSON request: its answer, or its failure. */
    public interface JsonCallback extends unnamed.JsonCallback.ResponseListener {
    }
}
