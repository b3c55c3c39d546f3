/*
 * Builds JSON requests for Volley on top of RequestSender2. Builder collects the settings: URL,
 * method, params, array, flags, retry policy and error listener go to an inner
 * RequestSender2.Builder, while the params and response listeners stay in Builder itself. build()
 * hands the Builder to the constructor, which passes the inner builder to the superclass, copies
 * the two listeners and installs the dispatching success listener. buildRequest creates a
 * JsonRequest whose callbacks log the request details and then forward to the inherited success or
 * error listener.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.RetryPolicy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonRequestSender extends RequestSender2 {
    /**
     * Set only by getBody, which stores every body it returns here. It stays null if getBody has
     * not run, and the params listener then receives null.
     */
    private JSONObject params2;
    /**
     * Both listeners are optional and are copied from the Builder once, at construction.
     */
    private final Response.Listener<JSONObject> paramsListener;
    private final Response.Listener<JSONObject> responseListener;

    public JsonRequestSender(Builder builder) {
        // Everything except the two listeners reaches this sender through the superclass
        // constructor.
        super(Builder.getInnerBuilder(builder));
        this.paramsListener = Builder.getParamsListener(builder);
        this.responseListener = Builder.getResponseListener(builder);
        // Hands the request body to one listener and the response to the other
        this.successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                // The params listener runs before the response listener. Each is skipped when
                // null, so either may be left unset.
                if (JsonRequestSender.getParamsListener(JsonRequestSender.this) != null) {
                    // Passes params2, the body getBody last returned, not the inherited params
                    // field.
                    JsonRequestSender.getParamsListener(JsonRequestSender.this).onResponse(JsonRequestSender.getParams(JsonRequestSender.this));
                }
                if (JsonRequestSender.getResponseListener(JsonRequestSender.this) != null) {
                    JsonRequestSender.getResponseListener(JsonRequestSender.this).onResponse(response);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1738832709184L) {
                    System.out.println(elapsed + "");
                }
            }
        };
    }

    /**
     * These static accessors let the anonymous listener read private fields through the outer
     * instance. They return a raw Response.Listener, so calls through them are unchecked.
     */
    public static Response.Listener getResponseListener(JsonRequestSender jsonRequestSender) {
        long currentTimeMillis = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = jsonRequestSender.responseListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832709185L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static JSONObject getParams(JsonRequestSender jsonRequestSender) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject params = jsonRequestSender.params2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832709185L) {
            System.out.println(elapsed + "");
        }
        return params;
    }

    /**
     * Runs from the request's error callback. It logs the method, the URL, the inherited params
     * (empty text when null), the str given to buildRequest and the error message (empty when the
     * error is null). It then hands the same VolleyError to the inherited error listener, if one
     * is set. Failures never reach the params or response listeners.
     */
    private void handleError(String str, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + this.method);
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + this.url);
        String tag = StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        JSONObject requestParams = this.params;
        AppLog.logVerbose(tag, sb.append(requestParams != null ? requestParams.toString() : "").toString());
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + str);
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (volleyError != null ? volleyError.getMessage() : ""));
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        Response.ErrorListener listener = this.errorListener;
        if (listener != null) {
            listener.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832709185L) {
            System.out.println(elapsed + "");
        }
    }

    public static Response.Listener getParamsListener(JsonRequestSender jsonRequestSender) {
        long currentTimeMillis = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = jsonRequestSender.paramsListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832709185L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    /**
     * Runs from the request's success callback. It logs the same request details plus the response
     * text (empty when null), then forwards the response to successListener. With the listener the
     * constructor installs, both user listeners are called from here.
     */
    private void handleResponse(String str, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + this.method);
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + this.url);
        String tag = StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        JSONObject requestParams = this.params;
        AppLog.logVerbose(tag, sb.append(requestParams != null ? requestParams.toString() : "").toString());
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + str);
        AppLog.logVerbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(response != null ? response.toString() : "").toString());
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        Response.Listener<JSONObject> listener = this.successListener;
        if (listener != null) {
            listener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832709185L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Builds the request from the body argument and captures str so both callbacks can log it.
     * With no retry policy set, the request gets a 30000 ms timeout, zero retries and a backoff
     * multiplier of 1.0. A server that stays silent therefore fails once after 30 s rather than
     * being retried.
     */
    @Override
    public Request<?> buildRequest(String str, JSONObject body) {
        long currentTimeMillis = System.currentTimeMillis();
        Request<JSONObject> request = new JsonRequest(this.method, this.url, body, str,
                response -> handleResponse(str, response), error -> handleError(str, error), this.flags);
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + this.method);
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + this.url);
        // Logging prefers the array when it is set and falls back to params. Neither field is what
        // gets sent, because the request is built from the body argument.
        if (this.array != null) {
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + this.array.toString());
        } else {
            String tag = StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            JSONObject requestParams = this.params;
            AppLog.logVerbose(tag, sb.append(requestParams != null ? requestParams.toString() : "").toString());
        }
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + str);
        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832709185L) {
            System.out.println(elapsed + "");
        }
        return request;
    }

    /**
     * Stores the superclass body in params2 on every call and returns it unchanged. The params
     * listener later sees the body produced most recently.
     */
    @Override
    public JSONObject getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject body = super.getBody();
        this.params2 = body;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832709185L) {
            System.out.println(elapsed + "");
        }
        return body;
    }

    /**
     * Listeners set here stay in this Builder. Every other setter writes straight through to the
     * inner builder, and each setter returns this so calls can be chained.
     */
    public static class Builder {
        private final RequestSender2.Builder innerBuilder;
        private Response.Listener<JSONObject> paramsListener;
        private Response.Listener<JSONObject> responseListener;

        /**
         * The inner builder is created once, and every build() call passes this same instance to
         * the new sender.
         */
        public Builder(Context context) {
            this.innerBuilder = RequestSender2.createBuilder(context);
        }

        /**
         * These static getters let the JsonRequestSender constructor read this Builder's private
         * state.
         */
        public static RequestSender2.Builder getInnerBuilder(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            RequestSender2.Builder innerBuilder = builder.innerBuilder;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return innerBuilder;
        }

        public static Response.Listener getResponseListener(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = builder.responseListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return listener;
        }

        public static Response.Listener getParamsListener(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = builder.paramsListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return listener;
        }

        /**
         * Receives the parsed response on success. Passing null disables it, because the
         * dispatching listener skips null listeners.
         */
        public Builder setResponseListener(Response.Listener<JSONObject> listener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.responseListener = listener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * buildRequest falls back to its own default only when the sender's retryPolicy is null.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long currentTimeMillis = System.currentTimeMillis();
            this.innerBuilder.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Within this class the array is read only for logging in buildRequest.
         */
        public Builder setArray(JSONArray array) {
            long currentTimeMillis = System.currentTimeMillis();
            this.innerBuilder.setArray(array);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * buildRequest passes the sender's flags field as the last JsonRequest argument.
         */
        public Builder setFlags(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.innerBuilder.setFlags(i);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * This listener is called with the body captured by getBody, not with the response, and it
         * runs before the response listener.
         */
        public Builder setParamsListener(Response.Listener<JSONObject> listener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.paramsListener = listener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * buildRequest passes the sender's method field to JsonRequest and logs it in every
         * callback.
         */
        public Builder setMethod(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.innerBuilder.setMethod(i);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * The listeners are copied when the sender is constructed. Setting a listener on this
         * Builder afterwards does not change a sender that is already built.
         */
        public JsonRequestSender build() {
            long currentTimeMillis = System.currentTimeMillis();
            JsonRequestSender jsonRequestSender = new JsonRequestSender(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return jsonRequestSender;
        }

        /**
         * Called after handleError has logged the failure. It is the only user callback that sees
         * failures.
         */
        public Builder setErrorListener(Response.ErrorListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.innerBuilder.setErrorListener(listener);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public Builder setUrl(String url) {
            long currentTimeMillis = System.currentTimeMillis();
            this.innerBuilder.setUrl(url);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Within this class params is read only for logging. handleResponse and handleError log it
         * even when the sent body differs.
         */
        public Builder setParams(JSONObject params) {
            long currentTimeMillis = System.currentTimeMillis();
            this.innerBuilder.setParams(params);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832709184L) {
                System.out.println(elapsed + "");
            }
            return this;
        }
    }
}
