/*
 * Sends a protobuf-encoded request through Volley and turns the reply into a message of the
 * caller's prototype type. Callers get a Builder from newBuilder, set a url, an optional body and
 * the raw flag, and buildRequest copies these into a ProtoRequest. createRequest then wraps them
 * in a ProtoResponseRequest whose callbacks route back through the outer deliverResponse and
 * deliverError. The inner request passes the HTTP bytes through parseNetworkResponse untouched and
 * decodes them in parseResponse: in raw mode the whole body is the message, otherwise it is
 * unwrapped from a NetProtobuf.Response envelope whose nonzero code becomes a YGServerError.
 * Decoding failures travel the same error path as ParseError, and verbose tracing is gated on
 * AppLog.isEnabled().
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * APIs for protobuf
 *
 * @param <T> request return data prototype
 */
public class ProtoRequest<T extends Message> extends ApiCallBase<ProtoRequest<T>, T> {

    /**
     * Optional body that ProtoResponseRequest.getBody serializes; when null the request is sent
     * with no body.
     */
    private final Message requestBody;

    /**
     * Only the type of this instance matters: replies are merged into a fresh builder obtained
     * from it through newBuilderForType.
     */
    private final T prototype;

    /**
     * When true, the whole HTTP body is decoded as T; when false, it is first unwrapped from a
     * NetProtobuf.Response envelope.
     */
    private boolean raw;

    /**
     * Reads the settings through the Builder's static accessors; Builder.buildRequest calls this
     * only after it has checked that a url is set.
     */
    public ProtoRequest(Builder<T> builder) {
        super(builder);
        requestBody = Builder.getRequestBody(builder);
        prototype = (T) Builder.getPrototype(builder);
        raw = Builder.isRaw(builder);
        apiCode = 0;
    }

    /**
     * Success path for the listener built in createRequest. It traces the call when logging is on,
     * then casts the already-decoded message to T and passes it to the base class's
     * responseListener. The unchecked cast holds because the message was built from the
     * prototype's own builder. If no listener is set, the result is dropped.
     */
    private void deliverResponse(String url, Message message) {


        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (requestBody == null ? "" : JsonFormat.printToString(requestBody)));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            // Reply types whose simple names match these two strings are not dumped as JSON; a
            // fixed line is logged for them, or for a null message, instead.
            if (message != null && !message.getClass().getSimpleName().equals(StringDecoder.decode("")) && !message.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(message));
            } else {
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        Response.Listener<T> callback = responseListener;
        if (callback != null) {
            callback.onResponse((T) message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832708453L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Receives Volley transport errors as well as the YGServerError and ParseError raised by
     * ProtoResponseRequest.parseResponse. It traces them, then forwards them to errorHandler; with
     * no handler set, the error is silently dropped.
     */
    private void deliverError(String url, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (requestBody == null ? "" : JsonFormat.printToString(requestBody)));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (error == null ? "" : error.getMessage()));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (errorHandler != null) {
            errorHandler.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832708453L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Entry point for callers. It binds a new builder to the shared queue from
     * HttpClient.getRequestQueue and to the prototype. A url must still be set before
     * buildRequest, or that call throws.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context,
                                                            T prototype) {
        long startTime = System.currentTimeMillis();
        Builder<T> builder = Builder.withPrototype(new Builder<T>(context, HttpClient.getRequestQueue(context)),
                prototype);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832708453L) {
            System.out.println(elapsed + "");
        }
        return builder;
    }


    /**
     * The base class's url field is the target of the request, while mainUrl is passed on as the
     * token that getHeaders sends. The jsonObject argument is not read here.
     */
    @Override
    public Request<?> createRequest(String mainUrl, JSONObject jsonObject) {

        long startTime = System.currentTimeMillis();
        // Each lambda captures mainUrl, so the outer trace logs the same value that was sent as
        // the header.
        Response.Listener<Message> responseCallback = (response) -> {
            deliverResponse(mainUrl, response);
        };
        Response.ErrorListener errorCallback = (error) -> {
            deliverError(mainUrl, error);
        };
        Request<byte[]> request = new ProtoResponseRequest<>(method, url,
                mainUrl, requestBody, prototype, raw, responseCallback, errorCallback);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Volley's DefaultRetryPolicy(10000, 1, 1f) gives a 10 s first timeout and one retry.
            // Because Volley adds timeout × multiplier on each retry, the retry waits 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 10, 1, 1f));
        }
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            // When params are present they are logged in place of the protobuf body.
            if (params != null) {
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + params.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + (requestBody == null ? "" : JsonFormat.printToString(requestBody)));
            }
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode("") + mainUrl);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832708453L) {
            System.out.println(elapsed + "");
        }
        return request;
    }

    /**
     * Volley request typed on raw bytes: the network thread only hands the bytes over, and
     * protobuf decoding is deferred to deliverResponse so that every decoding failure can still
     * reach the error listener.
     */
    public static class ProtoResponseRequest<T extends Message> extends Request<byte[]> {

        public static final int DEFAULT_FLAGS = 0;

        private final MessageLite requestMessage;
        /**
         * Holds mainUrl from createRequest; getHeaders sends it as the value of a single header.
         */
        private final String token;

        /**
         * Guards reads of the listener.
         */
        private final Object lock = new Object();

        /**
         * Because parseResponse catches every Throwable, an exception thrown inside this callback
         * is also reported to the error listener as a ParseError.
         */
        private final Response.Listener<T> listener;

        private final T prototype;

        private final boolean raw;


        public ProtoResponseRequest(int method, String url, String mainUrl,
                                    MessageLite requestMessage, T prototype, boolean raw,
                                    Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = mainUrl;
            this.requestMessage = requestMessage;
            this.listener = listener;
            this.prototype = prototype;
            this.raw = raw;
        }

        /**
         * Volley calls this with the bytes returned by parseNetworkResponse; all decoding and
         * dispatch happen in parseResponse.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void deliverResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            parseResponse((byte[]) response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
        }

        public void parseResponse(byte[] data) {
            long startTime = System.currentTimeMillis();
            try {
                // In raw mode the bytes are copied into a ByteString and decoded directly as T,
                // with no envelope and no code check.
                if (raw) {
                    parseAndDeliver(ByteString.copyFrom(data));
                } else {

                    // The envelope carries a result code, a message and a payload (data) holding
                    // the serialized T.
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);

                    if (AppLog.isEnabled()) {
                        // The payload size is counted in whole thousands of bytes, and only small
                        // payloads are dumped in full. For example, 7999 bytes gives 7, so the
                        // envelope is printed as JSON; 8000 bytes gives 8, so only that count is
                        // logged.
                        int len = response.getData().size() / 1000;
                        if (len <= 7) {
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
                        } else {
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + len + StringDecoder.decode(""));
                        }
                    }

                    // A code of 0 means success, and only then is the payload decoded.
                    if (response.getCode() == 0) {
                        parseAndDeliver(response.getData());
                    } else {
                        // A nonzero code is reported with the server's code and msg, through
                        // Request.deliverError, to the error listener passed to the constructor.
                        YGServerError error = new YGServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        deliverError(error);
                    }
                }

            } catch (Throwable error) {
                if (AppLog.isEnabled()) {
                    error.printStackTrace();
                }
                // The wrapper's stack trace is replaced with that of the original throwable, so
                // traces point to where decoding or the listener actually failed.
                ParseError parseError = new ParseError(error);
                parseError.setStackTrace(error.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String contentType = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return contentType;
        }

        /**
         * Serializes the body afresh on each call; a null requestMessage yields a null body.
         */
        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            if (requestMessage != null) {
                byte[] b = requestMessage.toByteArray();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832708452L) {
                    System.out.println(elapsed + "");
                }
                return b;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return null;
        }

        /**
         * A non-empty token produces a map holding only that one header, and the headers from
         * super are not merged in. TextUtils.isEmpty treats a null token as empty, which falls
         * back to super.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), token);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832708452L) {
                    System.out.println(elapsed + "");
                }
                return headers;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return headers;
        }

        /**
         * Passes the body bytes through unchanged, together with a cache entry built from the
         * response headers; anything thrown here becomes a Volley error response carrying a
         * ParseError.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                byte[] output = response.data;
                Response<byte[]> apiResponse = Response.success(output, HttpHeaderParser.parseCacheHeaders(response));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832708452L) {
                    System.out.println(elapsed + "");
                }
                return apiResponse;
            } catch (Exception e) {
                Response<byte[]> errorResponse = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832708452L) {
                    System.out.println(elapsed + "");
                }
                return errorResponse;
            }
        }


        /**
         * Merges the bytes into a new builder of the prototype's type and builds T. If listener is
         * null the bytes are never decoded, so a malformed payload reports no error.
         * InvalidProtocolBufferException from mergeFrom propagates to parseResponse, which
         * converts it.
         */
        private void parseAndDeliver(ByteString data)
                throws InvalidProtocolBufferException {
            long startTime = System.currentTimeMillis();
            if (listener != null) {
                Object obj = lock;
                Response.Listener<T> callback;
                synchronized (obj) {
                    callback = listener;
                }
                callback.onResponse(
                        (T) prototype.newBuilderForType().mergeFrom(data).build());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Collects the protobuf-specific settings on top of ApiCallBuilder's url, params and context;
     * ProtoRequest's constructor reads them back through the static accessors below.
     */
    public static class Builder<T extends Message> extends ApiCallBase.ApiCallBuilder<ProtoRequest<T>, T> {

        /**
         * By default a reply is expected inside the NetProtobuf.Response envelope.
         */
        private boolean raw = false;//default is not raw
        private Message requestBody;
        private T prototype;


        /**
         * Private, so builders are obtained through newBuilder, which also attaches the request
         * queue and the prototype.
         */
        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Raw-typed static helper used by newBuilder to reach the private setPrototype; it returns
         * the same builder.
         */
        public static Builder withPrototype(Builder builder, Message prototype) {
            long startTime = System.currentTimeMillis();
            Builder result = builder.setPrototype(prototype);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        private Builder<T> setPrototype(T prototype) {
            long startTime = System.currentTimeMillis();
            this.prototype = prototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Switches decoding to raw mode; the builder has no way to turn it back off.
         */
        public Builder<T> enableRaw() {
            long startTime = System.currentTimeMillis();
            raw = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Delegates to buildRequest and returns the result as the base type, so url validation
         * happens here too.
         */
        @Override
        public ApiCallBase build() {
            long startTime = System.currentTimeMillis();
            ApiCallBase<ProtoRequest<T>, T> request = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return request;
        }

        /**
         * Defaults params to an empty JSONObject so later code sees a non-null value. It rejects a
         * null url before any request is constructed. The prototype is not checked: a null one
         * only fails at delivery, where the resulting NullPointerException becomes a ParseError.
         */
        public ProtoRequest<T> buildRequest() {
            long startTime = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832708452L) {
                    System.out.println(elapsed + "");
                }
                throw exception;
            }
            ProtoRequest<T> request = new ProtoRequest<T>(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return request;
        }

        /**
         * Accepts any message type, independent of T, because the request and reply schemas
         * differ. The last call wins, and passing null removes the body.
         */
        public <M extends Message> Builder<T> setRequestBody(M body) {
            long startTime = System.currentTimeMillis();
            this.requestBody = body;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * These static accessors exist so the ProtoRequest constructor can read the builder's
         * private fields.
         */
        public static <T extends Message> boolean isRaw(Builder<T> builder) {
            long startTime = System.currentTimeMillis();
            boolean raw = builder.raw;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return raw;
        }

        public static <T extends Message> Message getPrototype(Builder<T> builder) {
            long startTime = System.currentTimeMillis();
            Message prototype = builder.prototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return prototype;
        }

        public static <T extends Message> Message getRequestBody(Builder<T> builder) {
            long startTime = System.currentTimeMillis();
            Message requestBody = builder.requestBody;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832708452L) {
                System.out.println(elapsed + "");
            }
            return requestBody;
        }
    }

}
