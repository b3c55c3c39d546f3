package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * A call to the SDK's newer API: built with its address, parameters and listeners, then sent on the app's Volley
 * queue. Its body is the parameters with the device information ({@link DeviceInfoHelper#addDeviceInfo}); the device
 * information also goes with it as its token. The subclasses make the Volley request (JSON or protobuf).
 *
 * @param <C> the call's own type
 * @param <R> what the call answers with
 */
public abstract class ApiCallBase<C extends ApiCallBase<C, R>, R> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final String url;
    protected final int method;
    protected final JSONObject params;
    /** The device information that goes with the call as its token. */
    protected final JSONObject bodyJson;
    /** The body last sent: the parameters with the device information. */
    protected JSONObject cachedJson;
    protected final RetryPolicy retryPolicy;
    protected final boolean compressEnabled;
    protected final Response.Listener<R> responseListener;
    protected final Response.ErrorListener errorHandler;
    /** The answer code that means success. */
    protected int apiCode;

    protected ApiCallBase(ApiCallBuilder<C, R> builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        url = builder.url;
        method = builder.method;
        params = builder.params;
        bodyJson = builder.bodyJson;
        retryPolicy = builder.retryPolicy;
        compressEnabled = builder.compressEnabled;
        responseListener = builder.responseListener;
        errorHandler = builder.errorHandler;
    }

    /** The Volley request of this call, with its token and body. */
    public abstract Request<?> createRequest(String token, JSONObject body);

    /** Sends the call; its listeners hear the answer. */
    public void request() {
        cachedJson = DeviceInfoHelper.addDeviceInfo(params != null ? params : new JSONObject(), context);
        requestQueue.add(createRequest(bodyJson != null ? bodyJson.toString() : "", cachedJson));
    }

    public abstract static class ApiCallBuilder<C extends ApiCallBase<C, R>, R> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected int method = Request.Method.POST;
        protected JSONObject params;
        protected JSONObject bodyJson;
        protected RetryPolicy retryPolicy;
        protected boolean compressEnabled;
        protected Response.Listener<R> responseListener;
        protected Response.ErrorListener errorHandler;

        protected ApiCallBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            bodyJson = DeviceInfoHelper.buildDeviceInfo(context);
        }

        public ApiCallBuilder<C, R> url(String url) {
            this.url = url;
            return this;
        }

        public ApiCallBuilder<C, R> method(int method) {
            this.method = method;
            return this;
        }

        public ApiCallBuilder<C, R> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public ApiCallBuilder<C, R> success(Response.Listener<R> listener) {
            responseListener = listener;
            return this;
        }

        public ApiCallBuilder<C, R> fail(Response.ErrorListener listener) {
            errorHandler = listener;
            return this;
        }

        public ApiCallBase build() {
            return buildRequest();
        }

        public abstract ApiCallBase buildRequest();
    }
}
