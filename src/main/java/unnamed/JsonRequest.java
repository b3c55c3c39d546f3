/*
 * Volley request that sends its caller-supplied body string as a request header and turns a JSON
 * reply into either a data object for the success listener or an error for the error listener. The
 * constructor stores the body in requestBody, minus one key when the body parses as JSON, and
 * getHeaders later reads it. Volley calls parseNetworkResponse on the reply bytes and then
 * deliverResponse, which hands the object to parseResponse. parseResponse compares the reply's
 * status field with successCode and then calls either super.deliverResponse or deliverError.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends JsonObjectRequest {

    private String requestBody;
    public static final int DEFAULT_SUCCESS_CODE = 0;
    /**
     * Status value that parseResponse treats as success; the shorter constructor sets it to
     * DEFAULT_SUCCESS_CODE.
     */
    private int successCode = DEFAULT_SUCCESS_CODE;
    public static final int CODE_ERROR = -1;
    public static final int CODE_LOGIN_EXPIRED = -2;
    public static final int CODE_SERVER_ERROR = -3;
    public static final int CODE_PARSE_ERROR = -4;
    public JsonRequest(int method
            , String url
            , JSONObject jsonRequest
            , String body
            , Response.Listener<JSONObject> jsonResponseCallback
            , Response.ErrorListener errorCallback) {
        this(method, url, jsonRequest, body, jsonResponseCallback, errorCallback, DEFAULT_SUCCESS_CODE);
    }

    public JsonRequest(int method
            , String url
            , JSONObject jsonRequest
            , String body
            , Response.Listener<JSONObject> jsonResponseCallback
            , Response.ErrorListener errorCallback
            , int successCode) {
        super(method, url, jsonRequest, jsonResponseCallback, errorCallback);
        // The raw body is stored first, so if the parse below fails, the header still carries it
        // unchanged.
        this.requestBody = body;
        try {
            // Strip one key from the body before it is sent as a header
            JSONObject jsonObject = new JSONObject(body);
            if(jsonObject.has(StringDecoder.decode(""))) {
                jsonObject.remove(StringDecoder.decode(""));
                // The body is rewritten only when the key is present, so a JSON body without that
                // key keeps its original text.
                this.requestBody = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }

    /**
     * 解析网络请求返回的json数据，将其转换成易于处理的数据类型
     *
     * @param response 网络请求返回的json数据
     * @return 描述json数据解析后的结果的封装类
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The elapsed time is checked in finally, so it is measured on a normal return and on an
        // exception alike, and it is printed only above a fixed threshold; the same block ends
        // every method below.
        long __time = System.currentTimeMillis();
        try {
            String jsonString = FileUtils2.decodeText(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            // Any failure in text decoding or in JSON parsing lands in the catch and becomes a
            // ParseError instead of a success.
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }finally {
            long __now = System.currentTimeMillis();
            long __delt = __now - __time;
            if(__delt > 1738832708446L) {
                System.out.println(__delt+"");
            }
        }
    }

    @Override
    public String getBodyContentType() {
        long __time = System.currentTimeMillis();
        try {
            return StringDecoder.decode("");
        }finally {
            long __now = System.currentTimeMillis();
            long __delt = __now - __time;
            if(__delt > 1738832708446L) {
                System.out.println(__delt+"");
            }
        }
    }

    public void parseResponse(JSONObject jsonObject) {
        long __time = System.currentTimeMillis();
        if(AppLog.isEnabled()){
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")+ jsonObject);
        }
        try {
            // optInt yields 0 when the field is absent or not numeric, so with the default
            // successCode of 0, a reply that lacks the field, such as {}, is treated as success.
            int respond = jsonObject.optInt(StringDecoder.decode(""));
            if(respond == successCode){
                String message = jsonObject.optString(StringDecoder.decode(""));
                if(StringDecoder.decode("").equals(message) || "".equals(message)){
                    // The call goes to super.deliverResponse rather than this class's override,
                    // because the override routes back into parseResponse and would recurse.
                    super.deliverResponse(new JSONObject());
                }else {
                    super.deliverResponse(jsonObject.optJSONObject(StringDecoder.decode("")));
                }
            }else {
                String message = jsonObject.optString(StringDecoder.decode(""));
                // A status that does not match, for example 5 against a successCode of 0, goes to
                // the error listener with the server's code and message.
                YGServerError serverError = new YGServerError();
                serverError.setErrorCode(respond);
                serverError.setMessage(message);
                deliverError(serverError);
            }
        } catch (Exception e) {
            if(AppLog.isEnabled()){
                e.printStackTrace();
            }

            ParseError parseError = new ParseError(e);    //解析错误
            // Copying the original trace keeps the point of failure visible in the delivered
            // error.
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }finally {
            long __now = System.currentTimeMillis();
            long __delt = __now - __time;
            if(__delt > 1738832708446L) {
                System.out.println(__delt+"");
            }
        }
    }

    @Override
    public byte[] getBody() {
        long __time = System.currentTimeMillis();
        try {
            // The body bytes come from the jsonRequest given to the superclass, not from
            // requestBody, which is sent only as a header.
            return super.getBody();
        }finally {
            long __now = System.currentTimeMillis();
            long __delt = __now - __time;
            if(__delt > 1738832708446L) {
                System.out.println(__delt+"");
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long __time = System.currentTimeMillis();
        try {
            // TextUtils.isEmpty covers both null and empty; in the non-empty case only this single
            // header is sent, and any headers from the superclass are not added.
            if (!TextUtils.isEmpty(requestBody)) {
                Map<String, String> __return = new HashMap<>();
                __return.put(StringDecoder.decode(""), requestBody);
                return __return;
            } else {
                return super.getHeaders();
            }
        }finally {
            long __now = System.currentTimeMillis();
            long __delt = __now - __time;
            if(__delt > 1738832708446L) {
                System.out.println(__delt+"");
            }
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long __time = System.currentTimeMillis();
        try {
            // Every delivered reply passes through the status check in parseResponse before it
            // reaches the listener.
            parseResponse((JSONObject) response);
        }finally {
            long __now = System.currentTimeMillis();
            long __delt = __now - __time;
            if(__delt > 1738832708446L) {
                System.out.println(__delt+"");
            }
        }
    }

}
