/*
 * Builds Volley JSON requests, queues them, and passes their replies back to the caller. The
 * nested Builder collects a queue, context, URL, method, JSON params or array, listeners, retry
 * policy and flags. build() checks and completes these values, and the constructor copies them
 * into the sender's public fields. A send call then runs encodeBody (device info from the context,
 * plus a timestamp, an encoded copy and RequestSigner), getBody and buildRequest, and adds the
 * result to the queue. Volley's callbacks go through handleResponse or handleError, which log the
 * exchange and then notify the optional listeners; the usual order is createBuilder, setters,
 * build, then sendPlain, sendEncrypted or execute.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.RetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSender2 {
    /**
     * Every AppLog call in this class, builder included, logs under this tag.
     */
    public static final String TAG = StringDecoder.decode("");
    /**
     * The queue that sendPlain and sendEncrypted add finished requests to; createBuilder fills it
     * from HttpClient.newRequestQueue(context).
     */
    public RequestQueue requestQueue;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    /**
     * Volley Request.Method constant handed to JsonRequest; the Builder starts it at POST.
     */
    public int method;
    /**
     * build() throws when the URL is null, so a sender made through build() always has one; an
     * empty string is not rejected.
     */
    @NonNull
    public String url;
    public Context context;
    /**
     * build() replaces a null params with an empty JSONObject and stores that same object in the
     * builder, so the builder and the sender share one instance.
     */
    public JSONObject params;
    /**
     * When this holds at least one element, getBody sends it instead of params; buildRequest logs
     * it whenever it is non-null, even when empty.
     */
    public JSONArray array;
    /**
     * Passed unchanged to JsonRequest; it is 0 unless setFlags was called.
     */
    public int flags;
    /**
     * When null, buildRequest falls back to a 10000 ms timeout with one retry.
     */
    public RetryPolicy retryPolicy;


    /**
     * Copies each builder value through the Builder's static getters without checking them, so
     * validation happens only when the sender is created through build().
     */
    public RequestSender2(Builder builder) {
        this.params = Builder.getParams(builder);
        this.array = Builder.getArray(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getQueue(builder);
        this.method = Builder.getMethod(builder);
        this.flags = Builder.getFlags(builder);
    }

    /**
     * Runs on Volley's error callback with the encoded body string captured in buildRequest. It
     * logs the method, URL, params, that body and the error message, with an empty string for a
     * null params or error, and only then forwards the error.
     */
    private void handleError(String body, VolleyError error) {
        long time = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        AppLog.logVerbose(TAG, StringDecoder.decode("") + this.method);
        AppLog.logVerbose(TAG, StringDecoder.decode("") + this.url);
        AppLog.logVerbose(TAG, StringDecoder.decode("") + (this.params != null ? this.params.toString() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode("") + body);
        AppLog.logVerbose(TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        // The error listener is optional; without one, a failure is only logged.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

    }

    /**
     * Pairs the context with the queue from HttpClient.newRequestQueue(context) and returns a
     * fresh Builder with Builder's defaults.
     */
    public static Builder createBuilder(Context context) {
        long time = System.currentTimeMillis();
        Builder builder = Builder.create(context, HttpClient.newRequestQueue(context));
        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

        return builder;
    }

    /**
     * Mirror of handleError for success: it logs the request details together with the parsed
     * response, then hands the same JSONObject to the success listener if one is set.
     */
    private void handleResponse(String body, JSONObject response) {
        long time = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        AppLog.logVerbose(TAG, StringDecoder.decode("") + this.method);
        AppLog.logVerbose(TAG, StringDecoder.decode("") + this.url);
        AppLog.logVerbose(TAG, StringDecoder.decode("") + (this.params != null ? this.params.toString() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode("") + body);
        AppLog.logVerbose(TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }
        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

    }

    /**
     * Sends with the plain encoding path, encodeBody(false). If encodeBody throws a JSONException,
     * the stack trace is printed and nothing is queued, so neither listener is ever called for
     * that attempt.
     */
    public final void sendPlain() {
        long time = System.currentTimeMillis();

        try {
            // Java evaluates arguments left to right, so the device-info string is built before
            // getBody wraps the payload.
            this.requestQueue.add(this.buildRequest(this.encodeBody(false), this.getBody()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

    }

    /**
     * Same flow as sendPlain, but encodeBody(true) routes the device info through Convert.encrypt
     * instead of Convert.encode.
     */
    public final void sendEncrypted() {
        long time = System.currentTimeMillis();

        try {
            this.requestQueue.add(this.buildRequest(this.encodeBody(true), this.getBody()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

    }

    /**
     * Creates the JsonRequest but does not queue it; callers add the result to requestQueue. Both
     * callbacks capture the same body string that is sent, so the logs show exactly what went out.
     */
    public Request<?> buildRequest(String body, JSONObject jsonBody) {
        long time = System.currentTimeMillis();
        Request<JSONObject> request = new JsonRequest(this.method, this.url, jsonBody, body, response -> {
            this.handleResponse(body, response);
        }, errorResponse -> {
            this.handleError(body, errorResponse);
        }, this.flags);
        // A caller-supplied policy wins; otherwise DefaultRetryPolicy(10000, 1, 1.0F) applies.
        // With a backoff multiplier of 1.0, the single retry also waits 10000 ms, so a dead server
        // takes up to about 20 s to reach handleError.
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }

        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        AppLog.logVerbose(TAG, StringDecoder.decode("") + this.method);
        AppLog.logVerbose(TAG, StringDecoder.decode("") + this.url);
        // Logs the array whenever one is set, and the params otherwise.
        if (this.array != null) {
            AppLog.logVerbose(TAG, StringDecoder.decode("") + this.array.toString());
        } else {
            AppLog.logVerbose(TAG, StringDecoder.decode("") + (this.params != null ? this.params.toString() : ""));
        }

        AppLog.logVerbose(TAG, StringDecoder.decode("") + body);
        AppLog.logVerbose(TAG, StringDecoder.decode(""));
        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

        return request;
    }

    /**
     * A non-null array with length above 0 is wrapped by wrapArrayInObject; a null or empty array
     * falls back to wrapInObject(params). For example, an array [] with params {"a":1} sends the
     * wrapped params.
     */
    public JSONObject getBody() {
        long time = System.currentTimeMillis();
        JSONObject body = this.array != null && this.array.length() > 0 ? DeviceInfoHelper.wrapArrayInObject(this.array) : DeviceInfoHelper.wrapInObject(this.params);
        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

        return body;
    }

    /**
     * Builds the device-info object from the context and stamps it with the current time. The
     * whole object, timestamp included, is turned into a string by Convert.encrypt or
     * Convert.encode depending on useEncryption. That string is added back into the object before
     * signing. A JSONException from put propagates to the send methods, which drop the request.
     */
    public String encodeBody(boolean useEncryption) throws JSONException {
        long time = System.currentTimeMillis();
        JSONObject info = DeviceInfoHelper.buildDeviceInfo(this.context);
        info.put(StringDecoder.decode(""), System.currentTimeMillis());
        String encoded = useEncryption ? Convert.encrypt(info.toString()) : Convert.encode(info.toString());
        info.put(StringDecoder.decode(""), encoded);
        // Signing runs after the encoded entry is added, so whatever RequestSigner reads or adds
        // to info already includes it.
        RequestSigner.sign(info);
        // The object is serialised only after signing, so any entries the signer put into info are
        // part of the returned string.
        encoded = info.toString();
        time = System.currentTimeMillis() - time;
        if (time > 1738832708438L) {
            System.out.println(time + "");
        }

        return encoded;
    }


    /**
     * Mutable, chainable collector of request settings; each setter returns this. The constructor
     * is private, so instances come from create or createBuilder. Defaults are POST and flags 0,
     * and every other value stays null until set.
     */
    public static class Builder {
        private RequestQueue queue;
        private Context context;
        private JSONObject params;
        private JSONArray array;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        private String url;
        private int method = Request.Method.POST;
        private int flags = 0;
        private RetryPolicy retryPolicy;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Stores the given queue on the new builder; nothing here checks it for null.
         */
        public static Builder create(Context context, RequestQueue queue) {
            long time = System.currentTimeMillis();
            Builder builder = new Builder(context);
            builder.queue = queue;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return builder;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> successListener) {
            long time = System.currentTimeMillis();
            this.successListener = successListener;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            long time = System.currentTimeMillis();
            this.errorListener = errorListener;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        public Builder setFlags(int flags) {
            long time = System.currentTimeMillis();
            this.flags = flags;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        /**
         * Passing null restores the 10000 ms, one-retry default that buildRequest applies.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long time = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        public Builder setMethod(int method) {
            long time = System.currentTimeMillis();
            this.method = method;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        public Builder setUrl(String url) {
            long time = System.currentTimeMillis();
            this.url = url;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        /**
         * Stored by reference, so later changes to this JSONObject before the request is built are
         * included in what is sent.
         */
        public Builder setParams(JSONObject params) {
            long time = System.currentTimeMillis();
            this.params = params;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        /**
         * An empty array is kept here but not sent; getBody then falls back to params.
         */
        public Builder setArray(JSONArray array) {
            long time = System.currentTimeMillis();
            this.array = array;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return this;
        }

        // The names the SDK's report clients build their requests under.

        public Builder setArrayBody(JSONArray body) {
            // Plain alias for setArray.
            return setArray(body);
        }

        public Builder setBody(JSONObject body) {
            // Plain alias for setParams.
            return setParams(body);
        }

        public Builder setCallback(ApiCallbacks.ConfigCallback<JSONObject> callback) {
            // The null check is needed because a method reference on a null receiver throws
            // NullPointerException as soon as it is evaluated; a null callback clears the success
            // listener instead.
            return setSuccessListener(callback != null ? callback::onSuccess : null);
        }

        public Builder setErrorCallback(ApiCallbacks.ErrorCallback callback) {
            // Same guard as setCallback: a null callback clears the error listener rather than
            // throwing.
            return setErrorListener(callback != null ? callback::onError : null);
        }

        /** Tries the request again up to {@code count} times after a failure. */
        public Builder setRetryCount(int count) {
            // Uses Volley's default timeout with a backoff multiplier of 1, so every attempt waits
            // equally long. It overwrites any earlier setRetryPolicy, and whichever of the two is
            // called last wins.
            return setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, count, 1f));
        }

        /**
         * Fills in an empty params object before the URL check, so the builder keeps that object
         * even when the check throws. A null URL raises IllegalArgumentException; otherwise the
         * sender is created from this builder's current values.
         */
        public RequestSender2 build() {
            long time = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }

            if (this.url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                time = System.currentTimeMillis() - time;
                if (time > 1738832708437L) {
                    System.out.println(time + "");
                }

                throw e;
            } else {
                RequestSender2 sender = new RequestSender2(this);
                time = System.currentTimeMillis() - time;
                if (time > 1738832708437L) {
                    System.out.println(time + "");
                }

                return sender;
            }
        }

        /**
         * This and the following static getters return the builder's private fields unchanged; the
         * RequestSender2 constructor reads every value through them.
         */
        public static Response.ErrorListener getErrorListener(Builder builder) {
            long time = System.currentTimeMillis();
            Response.ErrorListener listener = builder.errorListener;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return listener;
        }

        /**
         * Declared with the raw Listener type, although the field it returns is
         * Listener<JSONObject>.
         */
        public static Response.Listener getSuccessListener(Builder builder) {
            long time = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = builder.successListener;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return listener;
        }

        public static String getUrl(Builder builder) {
            long time = System.currentTimeMillis();
            String url = builder.url;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return url;
        }

        public static Context getContext(Builder builder) {
            long time = System.currentTimeMillis();
            Context context = builder.context;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return context;
        }

        public static RetryPolicy getRetryPolicy(Builder builder) {
            long time = System.currentTimeMillis();
            RetryPolicy retryPolicy = builder.retryPolicy;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return retryPolicy;
        }

        public static int getMethod(Builder builder) {
            long time = System.currentTimeMillis();
            int method = builder.method;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return method;
        }

        public static JSONObject getParams(Builder builder) {
            long time = System.currentTimeMillis();
            JSONObject params = builder.params;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return params;
        }

        public static JSONArray getArray(Builder builder) {
            long time = System.currentTimeMillis();
            JSONArray array = builder.array;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return array;
        }

        public static int getFlags(Builder builder) {
            long time = System.currentTimeMillis();
            int flags = builder.flags;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return flags;
        }

        /**
         * Returns the queue given to create; the sender adds every request it builds to this
         * queue.
         */
        public static RequestQueue getQueue(Builder builder) {
            long time = System.currentTimeMillis();
            RequestQueue queue = builder.queue;
            time = System.currentTimeMillis() - time;
            if (time > 1738832708437L) {
                System.out.println(time + "");
            }

            return queue;
        }
    }

    /** Sends the request (its body as it is). */
    public final void execute() {
        // Equivalent to sendPlain, so the device info goes through Convert.encode, and a
        // JSONException means nothing is queued.
        sendPlain();
    }
}
