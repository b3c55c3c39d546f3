/*
 * Builds and runs JSON API calls over Volley. A builder from newBuilder collects settings, and
 * buildJsonCall or buildRequest checks them and yields a JsonApiCall. createRequest then turns
 * that call into a JsonApiRequest carrying the token, retry policy and success code. The request
 * reads a status code and message from the reply JSON in dispatchResponse: a matching code sends
 * the message onward, and any other code becomes a YGServerError. Results come back through
 * handleSuccess and handleError, which log in debug mode and forward to the inherited listeners.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.RetryPolicy;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json new api request call.<br>
 */
public final class JsonApiCall extends ApiCallBase<JsonApiCall, JSONObject> {

	/**
	 * Wraps the builder's settings. apiCode is reset to DEFAULT_VALUE after super runs, replacing
	 * any value super set, so every JsonApiCall treats status code 0 as success.
	 */
	public JsonApiCall(ApiCallBase.ApiCallBuilder<JsonApiCall, JSONObject> builder) {
		super(builder);
		apiCode = JsonApiRequest.DEFAULT_VALUE;
	}

	/**
	 * Creates one Volley request for this call. The local listener classes capture token so both
	 * outcomes reach handleSuccess or handleError with it, where it is used only for debug
	 * logging. The body sent is this argument, not bodyJson, and it must be non-null because
	 * JsonApiRequest calls toString on it.
	 */
	@Override
	public Request<?> createRequest(final String token, final JSONObject body) {
        long time = System.currentTimeMillis();
		class ApiResponseListener implements Response.Listener<JSONObject> {

			@Override
			public void onResponse(JSONObject response) {
				handleSuccess(token, response);
			}
		}

		class ApiErrorListener implements Response.ErrorListener {

			@Override
			public void onErrorResponse(VolleyError error) {
				handleError(token, error);
			}
		}

		// These listeners bridge Volley's callbacks back into this call; the local errorHandler
		// shadows the inherited field of the same name.
		Response.Listener<JSONObject> responseCallback = new ApiResponseListener();
		Response.ErrorListener errorHandler = new ApiErrorListener();
		// successCode comes from apiCode, which the constructor fixes to 0; compressEnabled only
		// changes how the reply bytes are parsed.
		Request<String> apiRequest = new JsonApiRequest(method, url, body,
				token, compressEnabled, responseCallback, errorHandler, apiCode);

		// 重试机制
		if (retryPolicy != null) {
			// A retry policy set on the builder takes precedence.
			apiRequest.setRetryPolicy(retryPolicy);
		} else {
			// Fallback Volley policy: a 10000 ms initial timeout, one retry and a backoff
			// multiplier of 1.0, so a request gets at most two attempts.
			apiRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		}

        // Debug-only trace of method, URL, body and token. bodyJson is logged when present;
        // otherwise cachedJson is logged, or an empty string if both are null.
        if (AppLog.isDebug()) {
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));

            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);

            if (bodyJson != null) {
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + bodyJson.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (cachedJson != null?cachedJson.toString():""));
            }

            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + token);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832708445L) {
            System.out.println(elapsed + "");
        }
		// The request is returned without being added to any RequestQueue here.
		return apiRequest;
	}

	/**
	 * Success path: after optional debug logging, hands the parsed JSON to the inherited
	 * responseListener. When no listener is set, the reply is dropped.
	 */
	private void handleSuccess(String token, JSONObject response) {
        long time = System.currentTimeMillis();
		if (AppLog.isDebug()) {
			AppLog.logVerbose(StringDecoder.decode(""),
					StringDecoder.decode(""));
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));

			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);

			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (cachedJson!=null?cachedJson.toString():""));
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + token);
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (response!=null?response.toString():""));
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
		}

		if (responseListener != null) {
			responseListener.onResponse(response);
		}
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832708445L) {
            System.out.println(elapsed + "");
        }
	}

	/**
	 * Error path, mirroring handleSuccess: logs the error message in debug mode, then forwards the
	 * VolleyError unchanged to the inherited errorHandler if one is set.
	 */
	private void handleError(String token, VolleyError error) {
        long time = System.currentTimeMillis();
		if (AppLog.isDebug()) {
			AppLog.logVerbose(StringDecoder.decode(""),
					StringDecoder.decode(""));
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));

			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);

			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (cachedJson!=null?cachedJson.toString():""));
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + token);
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (error!=null?error.getMessage():""));
			AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
		}

		if (errorHandler != null) {
			errorHandler.onErrorResponse(error);
		}
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832708445L) {
            System.out.println(elapsed + "");
        }
	}

	/**
	 * Entry point for callers: returns a builder bound to the context and to the queue that
	 * HttpClient.newRequestQueue returns for it.
	 */
	public static ApiCallBase.ApiCallBuilder<JsonApiCall, JSONObject> newBuilder(
			Context context) {
        long time = System.currentTimeMillis();
        JsonApiCallBuilder builder = new JsonApiCallBuilder(context,
                HttpClient.newRequestQueue(context));
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832708445L) {
            System.out.println(elapsed + "");
        }
        return builder;
	}

	public static class JsonApiCallBuilder extends
			ApiCallBase.ApiCallBuilder {

		public JsonApiCallBuilder(Context context, RequestQueue request) {
			super(context, request);
		}

		/**
		 * Validates before construction. A missing params object is replaced by an empty
		 * JSONObject, but a missing bodyJson fails with IllegalArgumentException, so a call
		 * without a body is never built.
		 */
		public JsonApiCall buildJsonCall() {
            long time = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (bodyJson == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1738832708444L) {
                    System.out.println(elapsed + "");
                }
                throw exception;
            }
            JsonApiCall jsonApiCall = new JsonApiCall(this);
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1738832708444L) {
                System.out.println(elapsed + "");
            }
            return jsonApiCall;
		}

		/**
		 * Generic build hook that delegates to buildJsonCall, so both routes apply the same
		 * checks.
		 */
		@Override
		public ApiCallBase buildRequest() {
            long time = System.currentTimeMillis();
            ApiCallBase apiCallBase = buildJsonCall();
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1738832708444L) {
                System.out.println(elapsed + "");
            }
			return apiCallBase;
		}
	}

	/**
	 * Volley request whose parsed result is the reply text. The outer JSON listener is adapted to
	 * a String listener that parses that text into a JSONObject.
	 */
	public static class JsonApiRequest extends com.android.volley.toolbox.JsonRequest<String> {

        public static final int DEFAULT_VALUE = 0;

		/**
		 * Value sent in the auth header; it is either the raw token or the token with one JSON key
		 * stripped.
		 */
		private String authToken;
		/**
		 * Status code that dispatchResponse counts as success.
		 */
		private int successCode = DEFAULT_VALUE;
		/**
		 * When true, reply bytes go through Convert.decompress before delivery.
		 */
		private boolean compressed;

		/**
		 * The body sent on the wire is Convert.compress applied to the body's JSON text.
		 */
		public JsonApiRequest(int method, String url, JSONObject body,
							  String token, boolean compressed, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorHandler, int successCode) {
			super(method, url, Convert.compress(body.toString()),
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
                            long time = System.currentTimeMillis();
                            if (listener != null) {
								try {
									// Delivered text that is not a JSON object becomes a
									// VolleyError sent to errorHandler, so the caller sees a
									// failure instead of a response. When listener is null,
									// nothing is delivered.
									listener.onResponse(new JSONObject(response));
								} catch (JSONException e) {
									errorHandler.onErrorResponse(new VolleyError(e));
								}
							}
                            long elapsed = System.currentTimeMillis() - time;
                            if (elapsed > 1738832708444L) {
                                System.out.println(elapsed + "");
                            }
						}
					}, errorHandler);
			this.compressed = compressed;
			if (AppLog.isDebug()) {
				AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + Convert.compress(body.toString()));
			}
			this.successCode = successCode;
			this.authToken = token;
			// If the token is itself a JSON object holding a certain key, that key is removed and
			// the re-serialized object becomes the header value. A token that is not JSON raises
			// JSONException, which is ignored, so the raw token stays.
			try {
				JSONObject obj = new JSONObject(token);
				if (obj.has(StringDecoder.decode(""))) {
					obj.remove(StringDecoder.decode(""));
					authToken = obj.toString();
				}
			} catch (JSONException e) {
			}
		}

		/**
		 * Runs on Volley's network thread and decodes bytes with the platform default charset. For
		 * compressed replies, a null from Convert.decompress on non-empty data falls back to the
		 * raw text. With empty data, the null result is delivered as is and dispatchResponse
		 * handles it. Any exception becomes a ParseError.
		 */
		@Override
		public Response<String> parseNetworkResponse(
				com.android.volley.NetworkResponse response) {
            long time = System.currentTimeMillis();
            try {
                String json;
                if(compressed){
                    json = Convert.decompress(new String(response.data));
                    if( response.data.length >0   && json == null){
                        json = new String(response.data);
                    }
                }else{
                    json = new String(response.data);
                }
                Response<String> apiResponse = Response.success(json,
                        com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1738832708444L) {
                    System.out.println(elapsed + "");
                }
                return apiResponse;
            } catch (Exception e) {
                Response<String> apiResponse = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1738832708444L) {
                    System.out.println(elapsed + "");
                }
                return apiResponse;
            }
		}

		/**
		 * Replaces JsonRequest's content type with a value from StringDecoder.
		 */
		@Override
		public String getBodyContentType() {
            long time = System.currentTimeMillis();
            String bodyContentType = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1738832708444L) {
                System.out.println(elapsed + "");
            }
            return bodyContentType;
		}

		/**
		 * Turns the reply envelope into one outcome. Example with successCode 0: a reply whose
		 * status field is 0 and whose message field holds JSON text delivers that text, which the
		 * String listener then parses. A reply with status 5 yields a YGServerError with code 5
		 * and its message. optInt gives 0 for a missing status field, so such a reply also counts
		 * as success.
		 */
		public void dispatchResponse(String response) {
            long time = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + response);
            // A null reply still delivers a fixed replacement string rather than an error.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1738832708444L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                int code = json.optInt(StringDecoder.decode(""));
                if (code == successCode) {
                    String msg = json.optString(StringDecoder.decode(""));
                    // An empty message, or one equal to a fixed marker string, is replaced by a
                    // fixed string before delivery.
                    if (msg == null || StringDecoder.decode("").equals(msg) || "".equals(msg)) {
                        // super.deliverResponse is used so the call reaches the listener directly
                        // instead of looping back through the overridden deliverResponse.
                        super.deliverResponse(StringDecoder.decode(""));
                    } else {
                        super.deliverResponse(msg);
                    }
                } else {
                    String msg = json.optString(StringDecoder.decode(""));
                    YGServerError error = new YGServerError();
                    error.setErrorCode(code);
                    error.setMessage(msg);
                    deliverError(error);
                }
            } catch (Exception e) {
                // Invalid JSON, or any exception thrown further down the delivery chain, becomes a
                // ParseError that carries the original stack trace.
                if (AppLog.isDebug()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1738832708444L) {
                System.out.println(elapsed + "");
            }
        }

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
            long time = System.currentTimeMillis();
            // A non-empty token yields a new map holding only the auth header; super's headers are
            // not merged in that case.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headersKey = new HashMap<String, String>();
                headersKey.put(StringDecoder.decode(""), authToken);
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1738832708444L) {
                    System.out.println(elapsed + "");
                }
                return headersKey;
            }
            Map<String, String> headersMap = super.getHeaders();
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1738832708444L) {
                System.out.println(elapsed + "");
            }
            return headersMap;
		}

		/**
		 * Volley calls this with the parsed text after parseNetworkResponse succeeds; all outcome
		 * logic lives in dispatchResponse.
		 */
		@Override
		public void deliverResponse(String response) {
            long time = System.currentTimeMillis();
            dispatchResponse(response);
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1738832708444L) {
                System.out.println(elapsed + "");
            }
        }

	}

}
