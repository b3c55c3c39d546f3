/*
 * Sends signed JSON requests with OkHttp and routes the outcome to Volley-style listeners.
 * postJson builds a header from device info plus a timestamp and a Convert.sign signature,
 * optionally attaches an encoded body wrapping params, and enqueues the call on a lazily created
 * shared client. The callbacks decode the body, read an integer error field, and deliver either a
 * nested result object or a VolleyError subtype; each delivery runs through ThreadHelper.execute
 * and first logs via logResponse or logError, which log only when AppLog is enabled.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPoster {
    /**
     * Tag for every verbose line written by logRequest and logFailure.
     */
    public static final String logTag = StringDecoder.decode("");

    /**
     * Shared client, built on the first getHttpClient call and reused by every later postJson.
     */
    private static OkHttpClient httpClient;

    /**
     * Returns the shared client, creating it on first use with a 30-second connect timeout, the
     * TraceListenerFactory event listener, and retry on connection failure enabled.
     */
    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TraceListenerFactory.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient client = httpClient;
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832708451L) {
            System.out.println(timeConsume + "");
        }
        return client;
    }

    /**
     * Returns before any callback runs. Either listener may be null, in which case that outcome is
     * dropped without logging, since logging happens inside the delivery task. With params null no
     * body is attached, so OkHttp's builder sends a GET.
     */
    public static void postJson(Context context, String url, JSONObject params,
                                Response.Listener<JSONObject> responseCallback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // The device info object becomes the header payload, not the body.
        JSONObject requestJsonObject = DeviceInfoHelper.buildDeviceInfo(context);
        try {
            // The timestamp is added before signing so the signature covers it, and the signature
            // field is put afterwards, so it is not part of what was signed. A JSONException here
            // is swallowed and the header carries whatever fields were added by then.
            requestJsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());
            String code = Convert.sign(requestJsonObject);
            requestJsonObject.put(StringDecoder.decode(""), code);
        } catch (JSONException ignored) {
        }

        // Serialized once; this same string goes into the header and is passed to the log helpers
        // in their url parameter.
        String requestJsonObjectStr = requestJsonObject.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii skips OkHttp's ASCII check on header values, so non-ASCII characters
        // in the device info do not make the builder throw.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(""), requestJsonObjectStr);

        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .headers(headersBuilder.build());

        if (params != null) {
            JSONObject postRequestJsonObject = new JSONObject();
            try {
                // params is nested under a single key; if the put fails the trace is printed and
                // an empty wrapper is sent.
                postRequestJsonObject.put(StringDecoder.decode(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String postJsonStr = postRequestJsonObject.toString();
            // The body is the Convert.encode output of the wrapper string, not raw JSON.
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), Convert.encode(postJsonStr)));
        }

        Request req = builder.build();
        final Call call = getHttpClient().newCall(req);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                long callbackStart = System.currentTimeMillis();
                if (errorCallback != null) {
                    // Delivery is handed to ThreadHelper.execute instead of running inline in the
                    // OkHttp callback; the request is logged inside the task, just before the
                    // listener.
                    ThreadHelper.execute(() -> {
                        long taskStart = System.currentTimeMillis();
                        logError(call, requestJsonObjectStr, params, e);
                        errorCallback.onErrorResponse(new VolleyError(e.getMessage()));
                        long taskTime = System.currentTimeMillis() - taskStart;
                        if (taskTime > 1738832708450L) {
                            System.out.println(taskTime + "");
                        }
                    });
                }
                long callbackTime = System.currentTimeMillis() - callbackStart;
                if (callbackTime > 1738832708450L) {
                    System.out.println(callbackTime + "");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) {
                long callbackStart = System.currentTimeMillis();
                try {
                    if (response.body() != null) {
                        // The body string is read once, decoded with Convert.decode, then parsed;
                        // a decode or JSON failure jumps to the catch below.
                        final JSONObject jsonObject = new JSONObject(Convert.decode(response.body().string()));
                        // optInt returns 0 when the field is missing or not numeric, so such a
                        // body takes the success path; a decoded body whose field holds 5 goes to
                        // the error branch with code 5.
                        int error = jsonObject.optInt(StringDecoder.decode(""));
                        if (error == 0) {
                            if (responseCallback != null) {
                                ThreadHelper.execute(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logResponse(call, requestJsonObjectStr, params, jsonObject);
                                    // The listener gets the nested object from the decoded
                                    // response, or null if that key is missing or not an object.
                                    responseCallback.onResponse(jsonObject.optJSONObject(StringDecoder.decode("")));
                                    long taskTime = System.currentTimeMillis() - taskStart;
                                    if (taskTime > 1738832708450L) {
                                        System.out.println(taskTime + "");
                                    }
                                });
                            }
                        } else {
                            String message = jsonObject.optString(StringDecoder.decode(""));
                            // A non-zero code is reported as a YGServerError carrying that code
                            // and the server's message string.
                            final YGServerError error_message = new YGServerError();
                            error_message.setErrorCode(error);
                            error_message.setMessage(message);
                            if (errorCallback != null) {
                                ThreadHelper.execute(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logResponse(call, requestJsonObjectStr, params, jsonObject);
                                    errorCallback.onErrorResponse(error_message);
                                    long taskTime = System.currentTimeMillis() - taskStart;
                                    if (taskTime > 1738832708450L) {
                                        System.out.println(taskTime + "");
                                    }
                                });
                            }
                        }
                    } else {
                        // A null body is reported as a ParseError wrapping a synthesized
                        // NullPointerException, with its stack trace copied so both show where it
                        // was created.
                        final NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(""));
                        final VolleyError volleyError = new ParseError(nullPointerException);
                        volleyError.setStackTrace(nullPointerException.getStackTrace());
                        if (errorCallback != null) {
                            ThreadHelper.execute(() -> {
                                long taskStart = System.currentTimeMillis();
                                logError(call, requestJsonObjectStr, params, nullPointerException);
                                errorCallback.onErrorResponse(volleyError);
                                long taskTime = System.currentTimeMillis() - taskStart;
                                if (taskTime > 1738832708450L) {
                                    System.out.println(taskTime + "");
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (AppLog.isEnabled()) {
                        e.printStackTrace();
                    }
                    final ParseError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorCallback != null) {
                        ThreadHelper.execute(() -> {
                            long taskStart = System.currentTimeMillis();
                            logError(call, requestJsonObjectStr, params, e);
                            errorCallback.onErrorResponse(volleyError);
                            long taskTime = System.currentTimeMillis() - taskStart;
                            if (taskTime > 1738832708450L) {
                                System.out.println(taskTime + "");
                            }
                        });
                    }
                }
                long callbackTime = System.currentTimeMillis() - callbackStart;
                if (callbackTime > 1738832708450L) {
                    System.out.println(callbackTime + "");
                }
            }
        });
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832708451L) {
            System.out.println(timeConsume + "");
        }
    }

    /**
     * 打印一次 request log
     */
    private static void logRequest(@NonNull final Call call, final String url, final JSONObject params,
                                   final JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(""));
            AppLog.logVerbose(logTag, StringDecoder.decode(""));
            Request request = call.request();
            AppLog.logVerbose(logTag, StringDecoder.decode("") + request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode("") + request.url());
            AppLog.logVerbose(logTag, StringDecoder.decode("") + (params == null ? "" : params.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode("") + url);
            AppLog.logVerbose(logTag, StringDecoder.decode("") + response);
            AppLog.logVerbose(logTag, StringDecoder.decode(""));
        }
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832708451L) {
            System.out.println(timeConsume + "");
        }
    }

    /**
     * 打印一次 request log
     */
    private static void logFailure(@NonNull final Call call, final String url, final JSONObject params,
                                   final Exception e) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(""));
            AppLog.logVerbose(logTag, StringDecoder.decode(""));
            Request request = call.request();
            AppLog.logVerbose(logTag, StringDecoder.decode("") + request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode("") + request.url());
            AppLog.logVerbose(logTag, StringDecoder.decode("") + (params == null ? "" : params.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode("") + url);
            AppLog.logVerbose(logTag, StringDecoder.decode("") + e.getMessage());
            AppLog.logVerbose(logTag, StringDecoder.decode(""));
        }
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832708451L) {
            System.out.println(timeConsume + "");
        }
    }

    /**
     * Used by postJson's failure paths; it only forwards to logFailure.
     */
    public static void logError(final Call call, final String url, final JSONObject params,
                                final Exception e) {
        long startTime = System.currentTimeMillis();
        logFailure(call, url, params, e);
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832708451L) {
            System.out.println(timeConsume + "");
        }
    }

    /**
     * Used by postJson's decoded-response paths; it only forwards to logRequest.
     */
    public static void logResponse(final Call call, final String url, final JSONObject params,
                                   final JSONObject response) {
        long startTime = System.currentTimeMillis();
        logRequest(call, url, params, response);
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832708451L) {
            System.out.println(timeConsume + "");
        }
    }

}
