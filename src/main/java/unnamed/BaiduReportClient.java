/*
 * Sends report requests through ApiRequestBase's builder. Each send method turns a fixed path into
 * a signed URL via encrypt, attaches a body, the caller's success and error callbacks and one
 * retry, then executes. encrypt combines DeviceInfoHelper's status text, getEncryptKey and the
 * path through buildSignature. Click and action reports carry no body, event reports carry a
 * four-field JSON object, and batch reports carry a JSON array built from a map.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduReportClient extends ApiRequestBase {

    /**
     * Each path is decoded once when the class loads; sendEventReport posts to this one.
     */
    private static final String EXPOSE_PATH = StringDecoder.decode("");

    private static final String CLICK_PATH = StringDecoder.decode("");

    private static final String ACTION_PATH = StringDecoder.decode("");

    private static final String BATCH_PATH = StringDecoder.decode("");

    /**
     * Decoded again on every call, and encrypt asks for it each time a URL is built.
     */
    @Override
    public String getEncryptKey() {
        long a = System.currentTimeMillis();
        String s = StringDecoder.decode("");
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832710702L) {
            System.out.println(b - a + "");
        }

        return s;
    }

    public BaiduReportClient(Context context) {
        super(context);
    }


    /**
     * 触发点击上报
     *
     * @param responseCallback 成功回调
     * @param errorCallback    失败回调
     */
    public void sendClickReport(ApiCallbacks.ConfigCallback<JSONObject> responseCallback,
                                ApiCallbacks.ErrorCallback errorCallback) {
        long a = System.currentTimeMillis();
        // Sent with a null body; the path is signed afresh for each request.
        newRequest()
                .setUrl(encrypt(CLICK_PATH))
                .setBody(null)
                .setCallback(responseCallback)
                .setErrorCallback(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832710702L) {
            System.out.println(b - a + "");
        }
    }

    /**
     * Same shape as the click report but on the action path.
     */
    public void sendActionReport(ApiCallbacks.ConfigCallback<JSONObject> responseCallback,
                                 ApiCallbacks.ErrorCallback errorCallback) {
        long a = System.currentTimeMillis();
        newRequest()
                .setUrl(encrypt(ACTION_PATH))
                .setBody(null)
                .setCallback(responseCallback)
                .setErrorCallback(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832710702L) {
            System.out.println(b - a + "");
        }
    }

    /**
     * Overrides the base signing step; every send method passes its path constant through here
     * before building the request.
     */
    @Override
    public String encrypt(String path) {
        long a = System.currentTimeMillis();
        String signed = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getStatusTextC(), getEncryptKey(), path);
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832710702L) {
            System.out.println(b - a + "");
        }
        return signed;
    }

    /**
     * Values are put as given, so with Android's org.json a null argument leaves that field out
     * instead of sending null. A failure while putting is printed, and the request is still sent
     * with the fields added so far.
     */
    public void sendEventReport(String win_id, String ad_id, String type, String is_win,
                                ApiCallbacks.ConfigCallback<JSONObject> responseCallback,
                                ApiCallbacks.ErrorCallback errorCallback) {
        long a = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), win_id);
            jsonObject.put(StringDecoder.decode(""), ad_id);
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), is_win);
        } catch (Exception e) {
            e.printStackTrace();
        }

        newRequest()
                .setUrl(encrypt(EXPOSE_PATH))
                .setBody(jsonObject)
                .setCallback(responseCallback)
                .setErrorCallback(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832710702L) {
            System.out.println(b - a + "");
        }
    }

    /**
     * Builds one object per map entry in the map's iteration order, each holding the entry's key
     * and value under two fixed names, e.g. {k1=v1, k2=v2} becomes two objects. An empty map still
     * sends an empty array, and a null map throws before any request is made.
     */
    public void sendBatchReport(Map<String, String> pms,
                                ApiCallbacks.ConfigCallback<JSONObject> responseCallback,
                                ApiCallbacks.ErrorCallback errorCallback) {
        long a = System.currentTimeMillis();
        JSONArray jsonArray = new JSONArray();
        Set<Map.Entry<String, String>> entrySet = pms.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), entry.getKey());
                object.put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        newRequest()
                .setUrl(encrypt(BATCH_PATH))
                .setArrayBody(jsonArray)
                .setCallback(responseCallback)
                .setErrorCallback(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832710702L) {
            System.out.println(b - a + "");
        }
    }

}
