/*
 * Sends JSON payloads as POST requests through the request builder inherited from ApiRequestBase,
 * each to an address that buildUrl makes from a decoded path, while getBaseUrl supplies a decoded
 * base string. Each of the three send methods wraps the caller's object in a new outer JSONObject,
 * logs a Base64 copy under UPLOAD_URL, and sends with the same retry policy. Results reach the
 * caller only through the Volley listeners it passes in.
 */
package unnamed;

import com.talratra.guang.convert.Convert;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.RetryPolicy;

import com.android.volley.Response;
import com.blankj.utilcode.util.EncodeUtils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends ApiRequestBase {
	/**
	 * Used in this class only as the tag argument of AppLog.debug.
	 */
	private static final String UPLOAD_URL = StringDecoder.decode("");

	public ApiClient2(Context context) {
		super(context);
	}

	/**
	 * When object is non-null, its text is encrypted with Convert.encrypt and stored next to a
	 * true flag. A null object sends only the tag.
	 */
	public void postWithTag(String tag, JSONObject object, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = buildUrl(StringDecoder.decode(""));
		JSONObject postObject = new JSONObject();
		try {
			postObject.put(StringDecoder.decode(""), tag);
			if (object != null) {
				String enObject = Convert.encrypt(object.toString());
				postObject.put(StringDecoder.decode(""), enObject);
				postObject.put(StringDecoder.decode(""), true);
			}
		} catch (Exception e) {
			// If encryption or a put throws, the raw object is stored under a decoded key instead
			// and the request still goes out. postObject may already hold the tag at this point.
			e.printStackTrace();
			try {
				postObject.put(StringDecoder.decode(""), object);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		// This log holds the plain object, not the encrypted text, and runs only in debug mode.
		// Any failure here is swallowed, so it never blocks the send.
		if (AppSdk.isDebugMode() && object != null) {
			try {
				JSONObject logObj = new JSONObject();
				logObj.put(StringDecoder.decode(""), tag);
				logObj.put(StringDecoder.decode(""), object);
				AppLog.debug(UPLOAD_URL, EncodeUtils.base64Encode2String(logObj.toString().getBytes()));
			} catch (Exception e) {
			}
		}
		// 15000 ms timeout, one retry, backoff multiplier 1. Volley adds timeout times multiplier
		// per retry, so the retry waits 15000 + 15000 = 30000 ms.
		RetryPolicy policy = new DefaultRetryPolicy(15000, 1, 1f);
		// The caller's listeners are passed straight through, so success or failure is reported
		// only through those callbacks.
		craeteRequest().setUrl(url).setParams(postObject).setRetryPolicy(policy).setSuccessListener(callback).setErrorListener(errorCallback).setMethod(Request.Method.POST).build().sendPlain();
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832710688L) System.out.println(diskCost + "");
	}

	/**
	 * Overrides the base-class hook with a decoded string. The timing lines around it do not
	 * change what is returned.
	 */
	@Override
	public String getBaseUrl() {
		long startTime = System.currentTimeMillis();
		String POST_KEY = StringDecoder.decode("");
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832710688L) System.out.println(diskCost + "");
		return POST_KEY;
	}

	/**
	 * Unlike postWithTag, the object is sent unencrypted beside a true flag and is always logged.
	 * With org.json, putting a null object removes that key.
	 */
	public void postFlag(JSONObject object, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = buildUrl(StringDecoder.decode(""));
		JSONObject postObject = new JSONObject();
		try {
			postObject.put(StringDecoder.decode(""), true);
			postObject.put(StringDecoder.decode(""), object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppLog.debug(UPLOAD_URL, EncodeUtils.base64Encode2String(postObject.toString().getBytes()));
		RetryPolicy policy = new DefaultRetryPolicy(15000, 1, 1f);
		craeteRequest().setUrl(url).setParams(postObject).setRetryPolicy(policy).setSuccessListener(callback).setErrorListener(errorCallback).setMethod(Request.Method.POST).build().sendPlain();
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832710688L) System.out.println(diskCost + "");
	}

	/**
	 * Wraps the object under a single decoded key, with no tag or flag, and always logs it.
	 */
	public void postJson(JSONObject object, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = buildUrl(StringDecoder.decode(""));
		JSONObject postObject = new JSONObject();
		try {
			postObject.put(StringDecoder.decode(""), object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppLog.debug(UPLOAD_URL, EncodeUtils.base64Encode2String(postObject.toString().getBytes()));
		RetryPolicy policy = new DefaultRetryPolicy(15000, 1, 1f);
		craeteRequest().setUrl(url).setParams(postObject).setRetryPolicy(policy).setSuccessListener(callback).setErrorListener(errorCallback).setMethod(Request.Method.POST).build().sendPlain();
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832710688L) System.out.println(diskCost + "");
	}
}
