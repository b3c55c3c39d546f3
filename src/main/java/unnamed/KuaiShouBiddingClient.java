/*
 * Requests server-to-server ad bids for one placement and reports the result to a BiddingCallback.
 * requestBidding reads FeatureFlags on each call to choose between a protobuf request and a JSON
 * POST through HttpClient. Both paths end in a Resp passed to onSuccess or a message passed to
 * onFail. The JSON path copies the reply field by field into a KsOriginResponse, while the
 * protobuf path hands the decoded Resp on unchanged. One shared instance is reached through
 * getInstance.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class KuaiShouBiddingClient extends ApiRequestBase {

    public KuaiShouBiddingClient() {
        super(AppSdk.getApplication());
    }

    /**
     * The holder class is initialized on the first call, so the shared instance and its base-class
     * setup are created lazily; the public constructor can still create other instances.
     */
    public static KuaiShouBiddingClient getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();

        private SingletonHolder() {
        }

        public static KuaiShouBiddingClient getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public String getSourceId() {
        return DeviceInfoHelper.getStatusTextD();
    }

    @Override
    public String getSourceName() {
        return StringDecoder.decode("");
    }

    /**
     * 发起广告请求
     */
    public final void requestBidding(String traceid, String posId, String key, BiddingCallback<KuaiShouS2SBiddingBean.Resp> dl) {
        // The key argument is sent only on the JSON path, where the secret also comes from
        // FeatureFlags; the protobuf path uses a token derived from traceid instead.
        if (FeatureFlags.getInstance().isRpcEnabled()) {
            requestBiddingRpc(traceid, posId, dl);
        } else {
            requestBiddingJson(traceid, posId, FeatureFlags.getInstance().getSecret(), key, dl);
        }
    }

    private final void requestBiddingJson(String traceid, String posId, String secret, String key, BiddingCallback<KuaiShouS2SBiddingBean.Resp> dl) {
        String url = StringDecoder.decode("");
        try {
            JSONObject reqdata = new JSONObject();
            reqdata.put(StringDecoder.decode(""), secret);
            reqdata.put(StringDecoder.decode(""), key);
            reqdata.put(StringDecoder.decode(""), traceid);
            // The body carries a single placement entry holding posId and the value 1.
            JSONArray units_show = new JSONArray();
            JSONObject unit_show = new JSONObject();
            unit_show.put(StringDecoder.decode(""), posId);
            unit_show.put(StringDecoder.decode(""), 1);
            units_show.put(0, unit_show);
            reqdata.put(StringDecoder.decode(""), units_show);
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + reqdata.toString());
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            // The request queue invokes both listeners later. Failures thrown while building the
            // body or posting are caught below and reported through onFail.
            HttpClient.create(AppSdk.getApplication()).post(new JsonObjectRequest(Request.Method.POST, url, reqdata, response -> {
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + url);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                try {
                    // Missing numeric fields default to -1 and missing strings default to empty,
                    // so an absent llsid turns into the request id "-1".
                    long result = response.optLong(StringDecoder.decode(""), -1);
                    String errorMsg = response.optString(StringDecoder.decode(""), "");
                    long llsid = response.optLong(StringDecoder.decode(""), -1);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(response.optString(StringDecoder.decode(""), ""))
                            .setCookie(response.optString(StringDecoder.decode(""), ""))
                            .setImpAdInfo(response.optString(StringDecoder.decode(""), ""))
                            .setExtra(response.optString(StringDecoder.decode(""), ""));
                    JSONArray adBidsArray = response.optJSONArray(StringDecoder.decode(""));
                    if (adBidsArray != null && adBidsArray.length() > 0) {
                        for (int i = 0; i < adBidsArray.length(); i++) {
                            JSONObject adBid = adBidsArray.optJSONObject(i);
                            // Null entries in the bid array are skipped. A missing creative id
                            // becomes -1, and missing ecpm values become 0.
                            if (adBid != null) {
                                builder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                        .setCreativeId(adBid.optLong(StringDecoder.decode(""), -1L))
                                        .setEcpm(adBid.optLong(StringDecoder.decode("")))
                                        .setBidEcpm(adBid.optLong(StringDecoder.decode("")))
                                        .setWinNoticeUrl(adBid.optString(StringDecoder.decode(""), ""))
                                        .setLossNoticeUrl(adBid.optString(StringDecoder.decode(""), ""))
                                        .build());
                            }
                        }
                    }
                    dl.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId(llsid + "")
                            .setKsOriginResponse(builder.build()).build());
                } catch (Exception e) {
                    dl.onFail(e.getMessage());
                }
            }, error -> {
                // A null error falls back to a fixed decoded message; otherwise the message passed
                // on may itself be null.
                String errorMsg = error != null ? error.getMessage() : StringDecoder.decode("");
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + url);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
                AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                dl.onFail(errorMsg);
            }));
        } catch (Exception ex) {
            dl.onFail(ex.getMessage());
        }
    }

    /**
     * Long.parseLong runs before any request exists, so a non-numeric posId throws
     * NumberFormatException to the caller of requestBidding instead of reaching onFail.
     */
    private void requestBiddingRpc(String traceid, String posId, BiddingCallback<KuaiShouS2SBiddingBean.Resp> dl) {
        KuaiShouS2SBiddingBean.Req reqbody = KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(TokenUtil.getToken(traceid))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                .build();
        String url = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getStatusTextD(), StringDecoder.decode(""), StringDecoder.decode(""));
        // Sets a timeout of ten seconds and one retry; the backoff multiplier of 1 makes Volley
        // double the timeout to twenty seconds for the retry.
        ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestBody(reqbody)
                .url(url)
                .retryPolicy(new DefaultRetryPolicy(1000 * 10, 1, 1f))
                .success(resp -> {
                    // The JSON rendering of the response is built only when logging is on.
                    if (AppLog.isEnabled()) {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(resp));
                    }
                    dl.onSuccess(resp);
                })
                .fail(e -> dl.onFail(e.getMessage())).build();
        // Nothing is sent until this call.
        request.request();
    }
}
