/*
 * Stores tracked events and sends GET requests through ApiRequestBase. trackEvent hands the tag
 * and event to TaskExecutor2, which runs logEvent. logEvent calls sendEvent, which saves the pair
 * with FileStore2, so tracking writes events locally rather than sending them. flushEvent sends a
 * separate GET with no parameters and logs a decoded message on success.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class ReportClient extends ApiRequestBase {
	public ReportClient(Context context) {
		super(context);
	}

	private void logEvent(String tag, JSONObject event) {
		long startTime = System.currentTimeMillis();
		sendEvent(tag, event);
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832709178L) System.out.println(diskCost + "");
	}

	@Override
	public String getBaseUrl() {
		long startTime = System.currentTimeMillis();
		String REPORT_URL = StringDecoder.decode("");
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832709178L) System.out.println(diskCost + "");
		return REPORT_URL;
	}

	public void flushEvent(String tag) {
		long startTime = System.currentTimeMillis();
		// The tag string is used directly as the request URL, not passed through buildUrl. No
		// error listener is set, so a failed request is not reported back through this method.
		craeteRequest().setUrl(tag).setMethod(Request.Method.GET).setParams(null).setSuccessListener(response -> {
			long startTime1 = System.currentTimeMillis();
			AppLog.info(null, StringDecoder.decode(""));
			long endTime1 = System.currentTimeMillis();
			long diskCost1 = endTime1 - startTime1;
			if (diskCost1 > 1738832709178L) System.out.println(diskCost1 + "");
		}).build().sendPlain();
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832709178L) System.out.println(diskCost + "");
	}

	/**
	 * Saves on the calling thread. trackEvent is the path that moves this work onto TaskExecutor2.
	 */
	public void sendEvent(String tag, JSONObject event) {
		long startTime = System.currentTimeMillis();
		FileStore2.getInstance(context).save(tag, event);
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832709178L) System.out.println(diskCost + "");
	}

	public void trackEvent(final String tag, final JSONObject event) {
		long startTime = System.currentTimeMillis();
		// The lambda holds a reference to event, so any change the caller makes before the task
		// runs is what gets saved.
		TaskExecutor2.getInstance().execute(() -> logEvent(tag, event));
		long endTime = System.currentTimeMillis();
		long diskCost = endTime - startTime;
		if (diskCost > 1738832709178L) System.out.println(diskCost + "");
	}
}
