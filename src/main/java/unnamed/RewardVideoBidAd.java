/*
 * Runs a rewarded-video waterfall loader that can also request a server-to-server bid before
 * loading. doBidRequest either falls back to the plain waterfall through startLoad, or gets a
 * buyer id and asks GdtBiddingManager for a bid. A priced bid's token, price and win/loss URLs go
 * to setupRequest through notifyBidWin; a missing bid resets state, logs a reason code and sends a
 * loss report. Reports are fired by filling placeholders in the reportKey and trackingId URLs, and
 * only when bidStatus and biddingMode both mark bidding. Subclasses supply loadAd and
 * loadWithPrice, which the price-loaded hooks call when a load is pending outside bidding mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoBidAd extends WaterfallAdLoader {

    /**
     * Tokens searched for in the report URLs. pricePlaceholder is filled in both reportKey and
     * trackingId, indexPlaceholder only in trackingId, and urlPlaceholder and lossPlaceholder only
     * in reportKey.
     */
    private static final String pricePlaceholder = StringDecoder.decode("");
    private static final String indexPlaceholder = StringDecoder.decode("");
    private static final String urlPlaceholder = StringDecoder.decode("");
    private static final String lossPlaceholder = StringDecoder.decode("");

    /**
     * Read once per instance when the loader is built, so a later change to FeatureFlags does not
     * affect loaders that already exist; every bidding branch compares it with MODE_BIDDING.
     */
    public final int biddingMode = FeatureFlags.getInstance().getBiddingMode();
    /**
     * Weak cache filled by getActivity, so the loader does not keep an Activity alive after it is
     * destroyed.
     */
    public WeakReference<Activity> activityRef;

    /**
     * MODE_BIDDING is matched against biddingMode and STATE_BIDDING against bidStatus.
     * CODE_NEGATIVE_ONE marks "no price" in updatePrice, and CODE_FOUR is the bid type sent with
     * no-bid loss reports.
     */
    public interface BidConstants {
        int MODE_BIDDING = 1;
        int STATE_BIDDING = 5;
        int CODE_NEGATIVE_ONE = -1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

    /**
     * Resolves and caches the Activity during construction. If the context is not an Activity, the
     * Activity on top at this moment is captured instead.
     */
    public RewardVideoBidAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configItem,
                            AdCallback callback, AdContainer container, String adTag) {
        super(context, request, configItem, callback, container, adTag);
        getActivity();
    }

    /**
     * Success callback of the sendBidRequest report. It only logs, and the response text in str is
     * not used.
     */
    private void logRequest(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebugChunked(this.logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Failure callback of the trackingId request fired by startHigherLoad; it only logs.
     */
    private void onRequestError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebugChunked(this.logTag, StringDecoder.decode(""));
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Failure callback of the reportKey request fired by sendBidRequest; it only logs.
     */
    private void onBidError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebugChunked(this.logTag + StringDecoder.decode(""), StringDecoder.decode(""));
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Success callback of the trackingId request fired by startHigherLoad; it only logs and
     * ignores the response text.
     */
    private void logBidFailure(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebugChunked(this.logTag, StringDecoder.decode(""));
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Sends the reportKey URL with the caller's values filled in. The int bidStatus fills the
     * price token, the string price fills the URL token and bidType fills the loss token. For
     * example, startLowerLoad passes (converted source name, lowerPriceCents = 150, 1), which
     * fills "150", the name and "1". finishBid passes ("", 0, 4), which fills "", "" and "4".
     */
    public void sendBidRequest(String price, int bidStatus, int bidType) {
        String valueOf;
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is sent unless a report URL exists, the loader is in the bidding state and
        // bidding mode is active; otherwise the call does nothing.
        if (this.reportKey != null && this.bidStatus == BidConstants.STATE_BIDDING && this.biddingMode == BidConstants.MODE_BIDDING) {
            // A zero value fills the price token with an empty string instead of "0".
            if (bidStatus == 0) {
                valueOf = "";
            } else {
                valueOf = String.valueOf(bidStatus);
            }
            AppLog.logDebugChunked(this.logTag + StringDecoder.decode(""),
                    StringDecoder.decode("") + this.reportKey + StringDecoder.decode("") + pricePlaceholder + StringDecoder.decode("") + valueOf + StringDecoder.decode("") + urlPlaceholder + StringDecoder.decode("") + price + StringDecoder.decode("") + lossPlaceholder + StringDecoder.decode("") + bidType);
            // The filled URL replaces reportKey itself, so once the tokens are gone a second call
            // sends the same URL again. A fresh report needs a new reportKey.
            this.reportKey = this.reportKey.replace(pricePlaceholder, valueOf).replace(urlPlaceholder, price).replace(lossPlaceholder, String.valueOf(bidType));
            AppLog.logDebugChunked(this.logTag + StringDecoder.decode(""),
                    StringDecoder.decode("") + bidStatus + StringDecoder.decode("") + this.reportKey);
            ((NetworkRequestChain) NetworkRequestChain.create(AppSdk.getApplication()).url(this.reportKey)
                    .success(this::logRequest)
                    .fail(this::onBidError).build())
                    .request();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * True only in bidding mode. The price-loaded hooks load right away only when this is false.
     */
    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.biddingMode == BidConstants.MODE_BIDDING;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702942L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return z;
    }

    /**
     * An AdCallback listener gets both the code and the message wrapped in AdError3. Any other
     * listener gets only the message through onAdFailed, and the code is dropped. With no listener
     * nothing happens.
     */
    public void notifyError(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            Object obj = this.listener;
            if (obj instanceof AdCallback) {
                ((AdCallback) obj).onError(new AdError3(i, str));
            } else {
                this.listener.onAdFailed(str);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Called from onLowerPriceLoaded with a value chosen from the lower loader's source name,
     * together with lowerPriceCents.
     */
    public abstract void loadWithPrice(String str, int priceLevel);

    /**
     * Reports the lower-priced competitor with bid type 1. This needs lowerPriceLoader and its ad
     * info to be present, or the call throws.
     */
    @Override
    public void startLowerLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        sendBidRequest(ObjectConverter.convert(this.lowerPriceLoader.getAdInfo().getSourceName()), this.lowerPriceCents, 1);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Three paths. Outside the bidding state, and in the bidding state outside bidding mode, any
     * earlier requestId and ecpm are cleared so no stale bid price carries over, and the plain
     * waterfall starts. Only the bidding state together with bidding mode requests a bid.
     */
    @Override
    public void doBidRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.bidStatus != BidConstants.STATE_BIDDING) {
            this.requestId = null;
            this.ecpm = null;
            startLoad();
        } else if (this.biddingMode == BidConstants.MODE_BIDDING) {
            // The buyer id is requested with an empty option map. A null or empty result aborts
            // before any network call: the event is logged and state is reset.
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
            if (TextUtils.isEmpty(buyerId)) {
                logBidEvent(StringDecoder.decode(""));
                resetState();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1738832702942L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    return;
                }
                return;
            }
            // The token comes from getBidToken. Both callback outcomes are moved onto
            // ThreadHelper, so the heavier handling does not run on the bidding client's callback
            // thread.
            GdtBiddingManager.getInstance().requestBidding(
                    getBidToken(), this.posId, buyerId, getAdUnitId(), new BiddingCallback() {

                @Override
                public void onSuccess(Object obj) {
                    long currentTimeMillis = System.currentTimeMillis();
                    postBidResponse((GDTS2SBiddingBean.Resp) obj);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1738832702940L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                @Override
                public void onFail(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A transport or client failure is reported under the fixed code 510, with the
                    // SDK's message as the text.
                    reportBid(String.valueOf(510), str);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1738832702940L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                public void postBidResponse(GDTS2SBiddingBean.Resp resp) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ThreadHelper.execute(() -> handleBidResponse(resp));
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1738832702940L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                // Only the first seat and its first bid are looked at; other seats and bids are
                // ignored. An empty seat list or bid list goes straight to the no-bid report.
                private void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String token = resp.getToken();
                    List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();

                    if (!seatBidList.isEmpty()) {
                        List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                        if (!bidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid firstBid = bidList.get(0);
                            if (String.valueOf(firstBid.getPrice()) != null) {
                                try {
                                    // The bid price is divided by 100 before it is handed on, so a
                                    // bid of 1250 becomes 12.5. The method returns right after
                                    // notifyBidWin, so a won bid never reaches the loss report
                                    // below.
                                    Double bidPrice = firstBid.getPrice() / 100.0;
                                    RewardVideoBidAd.notifyBidWin(RewardVideoBidAd.this, token, bidPrice,
                                            firstBid.getNurl(), firstBid.getLurl());
                                    long currentTimeMillis2 = System.currentTimeMillis();
                                    if (currentTimeMillis2 - currentTimeMillis > 1738832702940L) {
                                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                                        return;
                                    }
                                    return;
                                } catch (Exception e) {
                                    // falls through to the no-bid report below
                                }
                            }
                        }
                    }

                    // The default reason code 512 is used when the response carries no nbr.
                    String nbr = String.valueOf(512);
                    String errorMsg = StringDecoder.decode("");

                    // A non-empty nbr replaces the default. Each known code appends its own text
                    // to the base message, and an unknown code keeps only the base message while
                    // its code is still reported.
                    if (!TextUtils.isEmpty(resp.getNbr())) {
                        nbr = resp.getNbr();
                        if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            errorMsg += StringDecoder.decode("");
                        }
                    }

                    reportBid(nbr, errorMsg);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1738832702941L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                // Posts finishBid to ThreadHelper, so every no-bid outcome, from onFail or from an
                // empty response, ends on the same path.
                private void reportBid(String nbr, String errorMsg) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ThreadHelper.execute(() -> finishBid(nbr, errorMsg));
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1738832702940L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }

                // Order: reset loader state, log the code with its message, then send the loss
                // report with an empty price, price value 0 and bid type CODE_FOUR.
                private void finishBid(String nbr, String errorMsg) {
                    long currentTimeMillis = System.currentTimeMillis();
                    timedReset(RewardVideoBidAd.this);
                    timedLog(RewardVideoBidAd.this, nbr + StringDecoder.decode("") + errorMsg);
                    RewardVideoBidAd.this.sendBidRequest("", 0, BidConstants.CODE_FOUR);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1738832702940L) {
                        System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
                    }
                }
            });
        } else {
            this.requestId = null;
            this.ecpm = null;
            startLoad();
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1738832702942L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + "");
        }
    }

    /**
     * Every listener passed in is wrapped in a new LossReportingListener built around the original
     * one.
     */
    @Override
    public AdLoaderListener wrapLoaderListener(AdLoaderListener adLoaderListener) {
        long currentTimeMillis = System.currentTimeMillis();
        LossReportingListener lossReportingListener = new LossReportingListener(adLoaderListener);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702943L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return lossReportingListener;
    }

    /**
     * Goes through getActivity, so a cleared weak reference is resolved again before the answer is
     * given.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = getActivity() != null;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702942L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return z;
    }

    /**
     * Three cases. Outside the bidding state, str is parsed as a decimal, so "3.5" gives 3.5, and
     * text that cannot be parsed is ignored. In the bidding state with bidding mode, the stored
     * ecpm is reused if there is one. Otherwise i is read in hundredths, so 250 gives 2.5, and -1
     * means no update.
     */
    public void updatePrice(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.bidStatus != BidConstants.STATE_BIDDING) {
            try {
                updateEcpm(Double.valueOf(Double.parseDouble(str)));
            } catch (Exception e) {
                // ignore
            }
        } else if (this.biddingMode == BidConstants.MODE_BIDDING) {
            if (this.ecpm != null) {
                updateEcpm(this.ecpm);
            }
        } else if (i != BidConstants.CODE_NEGATIVE_ONE) {
            updateEcpm(Double.valueOf(i / 100.0d));
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702942L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * muteFlag 0 leaves the sound argument out. muteFlag 1 passes false, and any other value
     * passes true. When str2 is non-empty the five-argument constructor is used, and it falls back
     * to true if muteFlag is 0.
     */
    public RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener rewardVideoADListener, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        Boolean muteStatus = null;
        if (this.muteFlag != 0) {
            muteStatus = this.muteFlag != 1;
        }
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(str2) ? (muteStatus == null ?
                new RewardVideoAD(context, str, rewardVideoADListener) :
                new RewardVideoAD(context, str, rewardVideoADListener, muteStatus)) :
                (muteStatus != null ?
                        new RewardVideoAD(context, str, rewardVideoADListener, muteStatus, str2) :
                        new RewardVideoAD(context, str, rewardVideoADListener, true, str2));

        // Attaches server-side verification data: the user id and the extra info built by
        // buildExtraInfo(false).
        rewardVideoAD.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(buildExtraInfo(false)).build());

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702943L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return rewardVideoAD;
    }

    /**
     * The source type is not fixed here; AdSourceResolver works it out from this loader.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType resolve = AdSourceResolver.resolve(this);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702942L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return resolve;
    }

    /**
     * Logs whether parsing found an object and how many milliseconds it took. It returns null when
     * the parser gives null, and throws ClassCastException if the parser returns something other
     * than a JSONObject.
     */
    public JSONObject parseJsonObject(Object obj) throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebugChunked(this.logTag, StringDecoder.decode(""));
        long currentTimeMillis2 = System.currentTimeMillis();
        Object parse = JsonObjectParser.parse(StringDecoder.decode(""), obj);
        long currentTimeMillis3 = System.currentTimeMillis();
        JSONObject cast = parse != null ? (JSONObject) parse : null;
        AppLog.logDebugChunked(this.logTag,
                StringDecoder.decode("") + StringDecoder.decode(parse != null ? "" : "") + StringDecoder.decode("") + (currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(""));
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1738832702943L) {
            System.out.println((currentTimeMillis4 - currentTimeMillis) + "");
        }
        return cast;
    }

    /**
     * getAdSource must be a GdtSdkInitializer or this throws ClassCastException. The value it
     * returns is the first argument of requestBidding.
     */
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String logAppId = ((GdtSdkInitializer) getAdSource()).logAppId();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702942L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return logAppId;
    }

    /**
     * Same gating as sendBidRequest, but for trackingId. BigDecimal scales the price by 100
     * without binary rounding, so 12.5 fills the price token with "1250.0". The index token gets
     * upperPriceCents, or an empty string when it is 0. The result overwrites trackingId.
     */
    @Override
    public void startHigherLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.trackingId != null && this.bidStatus == BidConstants.STATE_BIDDING && this.biddingMode == BidConstants.MODE_BIDDING) {
            this.trackingId = this.trackingId.replace(pricePlaceholder, BigDecimal.valueOf(getPrice()).multiply(BigDecimal.valueOf(100L)).toString()).replace(indexPlaceholder,
                    this.upperPriceCents == 0 ? "" : String.valueOf(this.upperPriceCents));
            AppLog.logDebugChunked(this.logTag,
                    StringDecoder.decode("") + this.upperPriceCents + StringDecoder.decode("") + this.trackingId);
            ((NetworkRequestChain) NetworkRequestChain.create(AppSdk.getApplication()).url(this.trackingId)
                    .success(this::logBidFailure)
                    .fail(this::onRequestError).build())
                    .request();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * A null map, a missing key or a value that is not a String leaves the reporter's extras
     * unchanged.
     */
    public void saveExtras(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(""));
            if (obj instanceof String) {
                this.biddingReporter.setExtras((String) obj);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702943L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Copies descriptive fields of the loaded ad response into biddingReporter. A response that is
     * not a JSONObject, or nested text that is not valid JSON, is caught by the Throwable handler.
     */
    @Override
    public void reportReflectedFields() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraInfo = null;
        try {
            JSONObject adData = (JSONObject) getResponse();
            if (adData != null) {
                extraInfo = new JSONObject();
                // This value is read first but stored last, so the fallback below can replace it
                // when it is empty.
                String value = adData.optString(StringDecoder.decode(""), null);
                extraInfo.put(StringDecoder.decode(""),
                        adData.optString(StringDecoder.decode(""), null));
                extraInfo.put(StringDecoder.decode(""),
                        adData.optString(StringDecoder.decode(""), null));
                // The nested object is parsed from a string field. When the field is absent, the
                // decoded default text is parsed instead.
                JSONObject nestedData = new JSONObject(adData.optString(StringDecoder.decode(""),
                        StringDecoder.decode("")));
                extraInfo.put(StringDecoder.decode(""),
                        nestedData.optString(StringDecoder.decode(""), null));
                extraInfo.put(StringDecoder.decode(""),
                        nestedData.optString(StringDecoder.decode(""), null));
                // fall back to the nested object when the top-level value is missing
                if (TextUtils.isEmpty(value)) {
                    JSONObject innerData = nestedData.optJSONObject(StringDecoder.decode(""));
                    if (innerData != null) {
                        value = innerData.optString(StringDecoder.decode(""));
                    }
                }
                extraInfo.put(StringDecoder.decode(""), value);
            }
            if (AppSdk.isDebugMode()) {
                AppLog.logInfo(this.logTag, StringDecoder.decode("")
                        + (extraInfo != null ? extraInfo.toString() : StringDecoder.decode("")));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logError(null, StringDecoder.decode(""));
        } finally {
            // Runs even after a failure partway through, so any fields already put into extraInfo
            // still reach the reporter, and fields never added arrive as null.
            if (extraInfo != null) {
                this.biddingReporter.setAdTitle(extraInfo.optString(StringDecoder.decode(""), null));
                this.biddingReporter.setDescription(extraInfo.optString(StringDecoder.decode(""), null));
                this.biddingReporter.setImageUrl(extraInfo.optString(StringDecoder.decode(""), null));
                this.biddingReporter.setAppName(extraInfo.optString(StringDecoder.decode(""), null));
                this.biddingReporter.setPackageName(extraInfo.optString(StringDecoder.decode(""), null));
            }
        }
        // The plugin version is kept in its own try block, so a failure to read it does not undo
        // the fields set above.
        try {
            this.biddingReporter.setPluginVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable e) {
            // ignore
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702943L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * super runs first so the parent's handling of the higher-priced loader comes before this
     * loader starts. A pending load outside bidding mode then starts right away through loadAd.
     */
    @Override
    public void onHigherPriceLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onHigherPriceLoaded(adLoader);
        if (hasPending && !isValid()) {
            loadAd();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702943L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Subclasses start the actual rewarded-video load here. onHigherPriceLoaded calls it when a
     * load is pending outside bidding mode.
     */
    public abstract void loadAd();

    /**
     * Every event listener passed in is returned wrapped in a new AdEventWrapper.
     */
    @Override
    public TextViewProvider wrapAdEventListener(TextViewProvider textViewProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventWrapper adEventWrapper = new AdEventWrapper(textViewProvider);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702943L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return adEventWrapper;
    }

    /**
     * Always true for this loader type.
     */
    @Override
    public boolean isSupported() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
        return z;
    }

    /**
     * A live cached Activity is returned as is. Otherwise it is resolved from the context, with
     * the top Activity as fallback. If both give null, a reference to null is cached, so the next
     * call tries again.
     */
    public Activity getActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.activityRef == null || this.activityRef.get() == null) {
            Activity activityByContext = ActivityUtils.getActivityByContext(this.context);
            if (activityByContext == null) {
                activityByContext = ActivityUtils.getTopActivity();
            }
            this.activityRef = new WeakReference<>(activityByContext);
            Activity activity = this.activityRef.get();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1738832702942L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
            }
            return activity;
        }
        Activity activity2 = this.activityRef.get();
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1738832702942L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + "");
        }
        return activity2;
    }

    /**
     * After the parent's handling, a pending load outside bidding mode loads with a value chosen
     * by the lower loader's source name and with lowerPriceCents. The source name must be non-null
     * here.
     */
    @Override
    public void onLowerPriceLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onLowerPriceLoaded(adLoader);
        if (hasPending && !isValid()) {
            loadWithPrice(adLoader.getAdInfo().getSourceName().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), this.lowerPriceCents);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Static entry point used by the bid callback to reset the outer loader's state.
     */
    public static void timedReset(RewardVideoBidAd rewardVideoBidAd) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoBidAd.resetState();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Static entry point used by the bid callback to log a bid event on the outer loader.
     */
    public static void timedLog(RewardVideoBidAd rewardVideoBidAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoBidAd.logBidEvent(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

    /**
     * Passes a won bid's token, scaled price, win URL and loss URL on to setupRequest.
     */
    public static void notifyBidWin(RewardVideoBidAd rewardVideoBidAd, String str, Double d, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoBidAd.setupRequest(str, d, str2, str3);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1738832702944L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "");
        }
    }

}
