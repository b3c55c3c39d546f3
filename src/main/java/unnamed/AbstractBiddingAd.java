/*
 * Runs a server-to-server bid for one ad position and reports how it ended. startBidding gets a
 * bid token from KsAdSDK and sends it through KuaiShouBiddingClient. A winning first bid is
 * rewritten into JSON, stored in bidResponse and handed to setupRequest. Every failure path goes
 * through notifyFail and postReport to reportResult, which, unless skipPosKsSyncCall is set,
 * records the error, dispatches failure and calls startLowerLoad. bidResponse and the price
 * helpers also feed buildScene and the win, loss and tracking URLs sent by startLowerLoad and
 * startHigherLoad.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses inherit the bidding flow and must supply whatever WaterfallAdLoader leaves abstract;
 * the shared fields posId, appId, reportKey, trackingId and the price fields come from the
 * superclass.
 */
public abstract class AbstractBiddingAd extends WaterfallAdLoader {

    public AbstractBiddingAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem configItem, AdCallback adCallback, AdContainer adContainer, String uiContext) {
        super(context, adRequest, configItem, adCallback, adContainer, uiContext);
    }

    /**
     * Returns at once; the bid outcome arrives later through the callback, which ends in either
     * notifyWin or notifyFail.
     */
    @Override
    public void startBidding() {
        long _ts = System.currentTimeMillis();
        // When the SDK is not ready, no request is sent and no failure is reported here;
        // resetState is the only action taken.
        if (checkSdkReady()) {
            String token = fetchBidToken();
            // fetchBidToken returns null when KsAdSDK has no load manager, so a missing SDK and an
            // empty token both end up as the same 504 report.
            if (TextUtils.isEmpty(token)) {
                postReport(String.valueOf(504), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - _ts;
                if (elapsed > 1738832705306L) {
                    System.out.println(elapsed + "");
                }
                return;
            }

            // The anonymous callback calls back into this instance, so handleResponse can write
            // bidResponse and read the outer fields.
            KuaiShouBiddingClient.getInstance().requestBidding(token,
                    posId,
                    appId,
                    new BiddingCallback() {
                        // A transport-level failure is reported with code 510 and the client's own
                        // message.
                        @Override
                        public void onFail(String msg) {
                            long _ts = System.currentTimeMillis();
                            notifyFail(AbstractBiddingAd.this, String.valueOf(510), msg);
                            long elapsed = System.currentTimeMillis() - _ts;
                            if (elapsed > 1738832705306L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        // The response is cast without a check, so the client is expected to
                        // deliver a KuaiShouS2SBiddingBean.Resp here.
                        @Override
                        public void onSuccess(Object response) {
                            long _ts = System.currentTimeMillis();
                            handleResponse((KuaiShouS2SBiddingBean.Resp) response);
                            long elapsed = System.currentTimeMillis() - _ts;
                            if (elapsed > 1738832705306L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        // A result code of 1 with at least one bid counts as a win; only the first
                        // bid is used, and any others are ignored.
                        public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {
                            long _ts = System.currentTimeMillis();
                            KuaiShouS2SBiddingBean.KsOriginResponse origin = response.getKsOriginResponse();
                            String resultCode = String.valueOf(origin.getResult());
                            String resultMsg = origin.getErrorMsg();
                            List<KuaiShouS2SBiddingBean.AdBids> adBidsList = origin.getAdBidsList();

                            parse:
                            {
                                // If the list is empty, or the result is not 1, the labelled block
                                // is skipped and the SDK's own result code and message are
                                // reported as a failure.
                                if (origin.getResult() == 1L && !adBidsList.isEmpty()) {
                                    KuaiShouS2SBiddingBean.AdBids bid = adBidsList.get(0);
                                    if (!TextUtils.isEmpty(String.valueOf(bid.getBidEcpm()))) {
                                        // 处理成功返回
                                        String winUrl = bid.getWinNoticeUrl();
                                        // The win notice URL carries a placeholder that is filled
                                        // with this ecpm, so the notice reports the price actually
                                        // bid.
                                        long ecpm = bid.getEcpm();
                                        if (!TextUtils.isEmpty(winUrl)) {
                                            winUrl = winUrl.replace(StringDecoder.decode(""), String.valueOf(ecpm));
                                        }
                                        try {
                                            KuaiShouS2SBiddingBean.AdBids adBids = origin.getAdBids(0);
                                            // The first bid is rebuilt with bidEcpm set to ecpm
                                            // and the rewritten win URL, so the JSON in
                                            // bidResponse matches the URL passed to notifyWin.
                                            KuaiShouS2SBiddingBean.KsOriginResponse rebuildOrigin = origin.toBuilder()
                                                    .setAdBids(0, adBids.toBuilder()
                                                            .setBidEcpm(ecpm)
                                                            .setWinNoticeUrl(winUrl)
                                                            .build())
                                                    .build();
                                            bidResponse = JsonFormat.printToString(rebuildOrigin);
                                            // ecpm is taken to be in cents; for example, 1250
                                            // becomes 12.5.
                                            Double money = bid.getEcpm() / 100.0;
                                            notifyWin(AbstractBiddingAd.this, bidResponse, money, winUrl, bid.getLossNoticeUrl());
                                        } catch (Exception e) {
                                            resultCode = String.valueOf(512);
                                            resultMsg = StringDecoder.decode("");
                                            break parse;
                                        }
                                        long elapsed = System.currentTimeMillis() - _ts;
                                        if (elapsed > 1738832705306L) {
                                            System.out.println(elapsed + "");
                                        }
                                        return;
                                    }
                                }
                            }
                            // Falls back to 512 and a default message so that notifyFail never
                            // receives an empty code or message.
                            final String nonNullCode = TextUtils.isEmpty(resultCode) ? String.valueOf(512) : resultCode;
                            final String nonNullMsg = TextUtils.isEmpty(resultMsg) ? StringDecoder.decode("") : resultMsg;
                            notifyFail(AbstractBiddingAd.this, nonNullCode, nonNullMsg);
                            long elapsed = System.currentTimeMillis() - _ts;
                            if (elapsed > 1738832705306L) {
                                System.out.println(elapsed + "");
                            }
                        }
                    });
        } else {
            // resetState is left to the superclass; this class never calls it on any other path.
            resetState();
        }
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705306L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Looks up one entry in the map and passes its string form to biddingReporter. A null map or a
     * missing entry does nothing.
     */
    public void applyExtras(Map<String, Object> map) {
        long _ts = System.currentTimeMillis();
        if (map != null) {
            Object token = map.get(StringDecoder.decode(""));
            if (token != null) {
                biddingReporter.report(token.toString());
            }
        }
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Always true, so this loader never disables itself.
     */
    @Override
    public boolean isEnabled() {
        long _ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * Sends the loss notice. Without a reportKey template nothing is sent, and the response or
     * error is only logged.
     */
    @Override
    public void startLowerLoad() {
        long _ts = System.currentTimeMillis();
        if (reportKey != null) {
            AdLoader loader = lowerPriceLoader;
            String winStatus;
            if (loader != null) {
                // The request id of the lower-price loader acts as the win marker. With no loader,
                // an empty string is passed on.
                winStatus = loader.getRequestId();
            } else {
                winStatus = "";
            }
            int status = resolveStatus(winStatus);
            String result = StringDecoder.decode("");
            // Status 2 maps the marker through resolveValue; status 1 keeps the default result
            // string.
            result = status == 2 ? resolveValue(winStatus) : result;

            // Fills three placeholders in order: the lower price in cents, the status (1 or 2) and
            // the result string.
            String urlToReport = reportKey
                    .replace(StringDecoder.decode(""), String.valueOf(lowerPriceCents))
                    .replace(StringDecoder.decode(""), String.valueOf(status))
                    .replace(StringDecoder.decode(""), result);
            AppLog.i(logTag + StringDecoder.decode(""), StringDecoder.decode("") + reportKey);
            AppLog.i(logTag + StringDecoder.decode(""), StringDecoder.decode("") + lowerPriceCents + StringDecoder.decode("") + status + StringDecoder.decode("") + result);
            AppLog.i(logTag + StringDecoder.decode(""), StringDecoder.decode("") + urlToReport);

            ((NetworkRequestChain) NetworkRequestChain.create(AppSdk.getApplication())
                    .url(urlToReport)
                    .success(response -> logResponse(response))
                    .fail(e -> logError(e))
                    .build())
                    .request();
        }
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Sends the tracking notice. With no trackingId template nothing is sent, and the outcome is
     * only logged.
     */
    @Override
    public void startHigherLoad() {
        long _ts = System.currentTimeMillis();
        if (trackingId != null) {
            double price = getPrice();
            // getPrice is inserted as a double string (for example 3.2), while upperPriceCents is
            // inserted as cents.
            String trackingUrl = trackingId
                    .replace(StringDecoder.decode(""), String.valueOf(price))
                    .replace(StringDecoder.decode(""), String.valueOf(upperPriceCents));
            AppLog.i(logTag + StringDecoder.decode(""), StringDecoder.decode("") + price + StringDecoder.decode("") + upperPriceCents + trackingUrl);

            ((NetworkRequestChain) NetworkRequestChain.create(AppSdk.getApplication())
                    .url(trackingUrl)
                    .success(response -> logMessage(response))
                    .fail(e -> logNetworkError(e))
                    .build())
                    .request();
        }
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Copies app details from the loaded AdInfo into biddingReporter. A null response, or one that
     * is not an AdInfo, is logged and skipped.
     */
    @Override
    public void reportReflectedFields() {
        long _ts = System.currentTimeMillis();
        fill:
        {
            AdInfo info;
            try {
                info = (AdInfo) getResponse();
                if (info == null) {
                    break fill;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                AppLog.e(null, StringDecoder.decode(""));
                break fill;
            }
            // Corporation and package names are set only when appName is present; otherwise
            // productName stands in as the app name. The description is set in both cases.
            if (info.adBaseInfo != null) {
                if (!TextUtils.isEmpty(info.adBaseInfo.appName)) {
                    biddingReporter.setAppName(info.adBaseInfo.appName);
                    biddingReporter.setCorporationName(info.adBaseInfo.corporationName);
                    biddingReporter.setPackageName(info.adBaseInfo.appPackageName);
                } else {
                    biddingReporter.setAppName(info.adBaseInfo.productName);
                }
                biddingReporter.setDescription(info.adBaseInfo.adDescription);
            }
        }
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Same readiness test that startBidding uses before it requests a token.
     */
    @Override
    public boolean isLoadable() {
        long _ts = System.currentTimeMillis();
        boolean ready = checkSdkReady();
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
        return ready;
    }

    /**
     * Yields a price in cents. For example, getPrice 3.20 with value 2 gives about 3.18, so
     * intValue truncates to 318. A price under 0.05 can fall below zero, and max clamps it to 0.
     */
    @Override
    public int computeTopPrice() {
        long _ts = System.currentTimeMillis();
        // lowers the current price by a random 1 to 5 cents
        double value = Math.floor(Math.random() * 5 + 1);
        // BigDecimal is built from the already rounded double, so the multiply by 100 can land
        // just under a whole number, and intValue then truncates it down by one cent.
        int price = Math.max(0, BigDecimal.valueOf(getPrice() - (value * 0.01)).multiply(BigDecimal.valueOf(100)).intValue());
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705306L) {
            System.out.println(elapsed + "");
        }
        return price;
    }

    /**
     * Runs the task only while KsAdSDK has a load manager; otherwise it records an error and
     * dispatches failure without running the task.
     */
    public void runWhenReady(Runnable task) {
        long _ts = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            recordError(StringDecoder.decode(""));
            dispatchFailure();
        } else {
            task.run();
        }
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705306L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * buildScene reads bidResponse, so a token fetched before any bid has been won is built
     * without a bid response.
     */
    private String fetchBidToken() {
        long _ts = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - _ts;
            if (elapsed > 1738832705307L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        String token = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
        return token;
    }

    private void logError(VolleyError error) {
        long _ts = System.currentTimeMillis();
        AppLog.i(logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    private void logResponse(String response) {
        long _ts = System.currentTimeMillis();
        AppLog.i(logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Maps one of three known marker values to its own result string, and falls back to a default
     * for any other value.
     */
    private String resolveValue(String value) {
        long _ts = System.currentTimeMillis();
        if (StringDecoder.decode("").equals(value)) {
            String result = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - _ts;
            if (elapsed > 1738832705307L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        if (StringDecoder.decode("").equals(value)) {
            String result = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - _ts;
            if (elapsed > 1738832705307L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        if (StringDecoder.decode("").equals(value)) {
            String result = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - _ts;
            if (elapsed > 1738832705307L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        String result = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Final step for every bid failure from postReport. After recording the error and dispatching
     * failure, it sends the loss notice through startLowerLoad.
     */
    private void reportResult(String errorSource, String errorReason) {
        long _ts = System.currentTimeMillis();
        // With skipPosKsSyncCall set, the failure is dropped here: no error is recorded, no
        // failure is dispatched and no loss notice is sent.
        if (skipPosKsSyncCall) {
            long elapsed = System.currentTimeMillis() - _ts;
            if (elapsed > 1738832705307L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        recordError(errorSource + StringDecoder.decode("") + errorReason);
        dispatchFailure();
        startLowerLoad();
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    private void logNetworkError(VolleyError error) {
        long _ts = System.currentTimeMillis();
        AppLog.i(logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    private void logMessage(String resultJson) {
        long _ts = System.currentTimeMillis();
        AppLog.i(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns 1 only when the value equals the decoded marker, and 2 for anything else, including
     * null.
     */
    private int resolveStatus(String resultJson) {
        long _ts = System.currentTimeMillis();
        int status = StringDecoder.decode("").equals(resultJson) ? 1 : 2;
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
        return status;
    }

    /**
     * Builds the scene used for both the bid token and later loading. Long.parseLong throws if
     * posId is not numeric.
     */
    public KsScene.Builder buildScene() {
        long _ts = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(posId));

        Map<String, String> extraData = new HashMap<>();
        // The reward callback extras carry the current price converted by toCents, together with
        // this request's id.
        extraData.put(StringDecoder.decode(""), String.valueOf(toCents(getPrice())));
        extraData.put(StringDecoder.decode(""), getRequestId());
        builder.rewardCallbackExtraData(extraData);

        // Attaches the JSON of the won bid once handleResponse has stored it.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
        return builder;
    }

    /**
     * Hands the report to ThreadHelper.runAsync rather than calling reportResult directly from the
     * caller's code.
     */
    private void postReport(String code, String msg) {
        long _ts = System.currentTimeMillis();
        ThreadHelper.runAsync(() -> reportResult(code, msg));
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static entry point for the bid callback. It passes the JSON, the price in yuan and both
     * notice URLs to setupRequest.
     */
    public static void notifyWin(AbstractBiddingAd ad, String resp, Double money, String winUrl, String lossUrl) {
        long _ts = System.currentTimeMillis();
        ad.setupRequest(resp, money, winUrl, lossUrl);
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static entry point for the bid callback; every failure path goes through postReport.
     */
    public static void notifyFail(AbstractBiddingAd ad, String resultCode, String resultMsg) {
        long _ts = System.currentTimeMillis();
        ad.postReport(resultCode, resultMsg);
        long elapsed = System.currentTimeMillis() - _ts;
        if (elapsed > 1738832705307L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Written by handleResponse on a win and read by buildScene. It stays null until a bid is won.
     */
    public String bidResponse;
    /** Set when a failed bid is not to be reported on to the waterfall. */
    public boolean skipPosKsSyncCall;

}
