/*
 * Runs a server-side bid for a CSJ ad position before the ad itself loads, then reports the result
 * to templated URLs. doBidRequest asks BiddingClient for a bid keyed by the subclass's
 * getPositionCode(). A successful response stores its adm in bidAdMeta and passes price and notice
 * URLs to setupRequest. Any failure goes through postBidFailure to handleBidFailure, which ends
 * the load, notifies the failure and calls startLowerLoad. buildAdSlot turns posId, the screen or
 * container size and bidAdMeta into the AdSlot used for loading, while startHigherLoad,
 * sendInitUrls and startLowerLoad each parse a JSON array of URLs and fire one request per URL,
 * only logging the outcome.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CsjBidAd — 穿山甲竞价广告加载器基类。
 *
 * <p>负责发起穿山甲服务端竞价请求、解析竞价响应、构建 AdSlot，
 * 并按上报 URL 模版发送竞价结果上报。具体广告位类型由子类实现。</p>
 */
public abstract class CsjBidAd extends WaterfallAdLoader {


    // 竞价回包中的 adm
    public String bidAdMeta;


    /** The waterfall's first CSJ position and this load's place in it, named in the load when the server asks for it. */
    public String primeRit;
    /**
     * Only written into the slot when FeatureFlags is enabled; see applyAdSlotConfig.
     */
    public int adloadSeq;

    /** The app the SDK runs in. */
    public final Application application = AppSdk.getApplication();

    /** How long the bid server is given, in milliseconds. */
    public int bidTimeout = 10 * 1000;

    /** 是否启用穿山甲渲染控制 */
    public boolean renderControlEnabled;

    /**
     * All arguments go straight to WaterfallAdLoader. The fields here keep their defaults:
     * renderControlEnabled starts false, and bidAdMeta stays null until a bid response arrives.
     */
    public CsjBidAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionInfo, AdCallback listener, AdContainer adContainer, String reportUrlJson) {
        super(context, adRequest, positionInfo, listener, adContainer, reportUrlJson);
    }

    /**
     * Static entry used from the anonymous callback in doBidRequest; it defers to postBidFailure,
     * so the failure is handled through ThreadHelper.runOnBackground.
     */
    public static void reportFailure(CsjBidAd ad, String code, String message) {
        ad.postBidFailure(code, message);
    }

    /**
     * Hands a won bid to setupRequest; the price arrives as a Double and both notice URL lists as
     * JSON strings built in doBidRequest.
     */
    public static void reportBidSuccess(CsjBidAd ad, String adm, Double price, String winNoticeUrls, String lossNoticeUrls) {
        ad.setupRequest(adm, price, winNoticeUrls, lossNoticeUrls);
    }

    /**
     * 是否可以拉取广告，此处直接返回true
     */
    @Override
    public boolean isLoadable() {
        return true;
    }

    /**
     * Writes primeRit and adloadSeq into the builder only when FeatureFlags reports enabled;
     * otherwise the builder is left as it is and only posId is logged. buildAdSlot calls this
     * before it adds the render-control and bid settings.
     */
    public void applyAdSlotConfig(AdSlot.Builder builder) {
        if (FeatureFlags.getInstance().isEnabled()) {
            AppLog.logInfo(logTag, (StringDecoder.decode("") + posId + StringDecoder.decode("")) + primeRit + StringDecoder.decode("") + adloadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        } else {
            AppLog.logInfo(logTag, StringDecoder.decode("") + posId + StringDecoder.decode(""));
        }
    }

    /**
     * Builds a slot for exactly one ad, sized to the app screen: the image size is in pixels and
     * the express view size is converted to dp by SizeUtils.px2dp. Later setters replace earlier
     * ones, which is why the splash branch can resize the slot after the defaults are set.
     */
    public AdSlot buildAdSlot() {


        // 屏幕尺寸（开屏会按容器尺寸重设）
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())
                .setMediaExtra(buildExtraInfo(true))
                .setOrientation(TTAdConstant.VERTICAL);
        applyAdSlotConfig(builder);
        // 支持渲染控制
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // 带上竞价返回的 adm
        if (!TextUtils.isEmpty(bidAdMeta)) {
            // The bid payload is attached only when a response left a non-empty adm; otherwise the
            // slot carries no bid payload.
            builder.withBid(bidAdMeta);
        }

        // 开屏广告：根据实际挂载容器的宽高调整尺寸
        if (getSourceType() == AdSourceType.SPLASH && adContainer != null) {
            // If there is no container view, the screen-size defaults set above stay in place.
            ViewGroup container = adContainer.getContainerView();
            if (container != null) {
                int w = container.getWidth();
                int h = container.getHeight();
                // A container that has not been laid out yet reports zero width or height. For
                // example, 0x1920 fails the check and the screen size is set again, while
                // 1080x1600 replaces the screen size.
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(w), SizeUtils.px2dp(h));
                } else {
                    // 容器宽高无效，退回到屏幕尺寸
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        return builder.build();
    }


    @Override
    public void startHigherLoad() {
        // trackingId is read as a JSON array of URL strings; a null value or disabled bidding
        // skips all reporting. Each URL is requested as it stands, with no placeholder replaced,
        // unlike in sendInitUrls and startLowerLoad.
        String reportUrlArray = trackingId;
        if (null == reportUrlArray || !isBidEnabled()) {
            return;
        }
        List<String> sendUrlList = JSON.parseArray(reportUrlArray, String.class);
        if (null != sendUrlList) {
            for (String sendUrl : sendUrlList) {
                AppLog.logDebugChunked(logTag, StringDecoder.decode("") + sendUrl);
                NetworkRequestChain.Builder requestChainBuilder = NetworkRequestChain.create(AppSdk.getApplication());
                // Each request is fire-and-forget: both handlers only log, and nothing is retried.
                NetworkRequestChain requestChain = (NetworkRequestChain) requestChainBuilder.url(sendUrl).success(this::onReportSuccess).fail(this::onAdLoadError).build();
                requestChain.request();
            }
        }
    }

    private void onAdLoadError(VolleyError error) {
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        //log error
    }

    private void onReportSuccess(String response) {
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        //log success
    }

    /**
     * Moves failure handling onto ThreadHelper.runOnBackground. The bid callbacks and the
     * missing-position-code path both end here.
     */
    private void postBidFailure(String code, String message) {
        ThreadHelper.runOnBackground(() -> handleBidFailure(code, message));
    }

    private void handleBidFailure(String code, String message) {
        // loadFinished stops a late bid failure from ending a load that has already finished, so
        // the failure is reported at most once per finished load.
        if (loadFinished) {
            return;
        }
        // Order matters: loading stops first, then the failure is reported with code and message
        // joined into one string, then the startLowerLoad URL reporting runs.
        stopLoading();
        notifyLoadFailed(code + StringDecoder.decode("") + message);
        startLowerLoad();
    }

    /**
     * 从 JSON 中依次按三种结构查找竞价价格，找到即写入 bidReporter
     */
    private void parseBidPrice(JSONObject json) {
        // Three lookups are tried in order, stopping at the first non-empty price. The first is a
        // string field holding nested JSON with a price. The second is an object whose string
        // field holds JSON with an inner object that carries the price. The third is a top-level
        // field. A malformed nested string throws JSONException, which only moves on to the next
        // lookup.
        if (json.has(StringDecoder.decode(""))) {
            try {
                String data = json.optString(StringDecoder.decode(""));
                String price = new JSONObject(data).optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(price)) {
                    biddingReporter.setBidPrice(price);
                    return;
                }
            } catch (JSONException ignore) {
            }
        }
        if (json.has(StringDecoder.decode(""))) {
            try {
                JSONObject outer = json.optJSONObject(StringDecoder.decode(""));
                if (outer != null) {
                    String data = outer.optString(StringDecoder.decode(""));
                    JSONObject inner = new JSONObject(data).optJSONObject(StringDecoder.decode(""));
                    if (inner != null) {
                        String price = inner.optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(price)) {
                            biddingReporter.setBidPrice(price);
                            return;
                        }
                    }
                }
            } catch (JSONException ignore) {
            }
        }
        // The last lookup has nothing after it to skip; an empty value leaves the reporter's price
        // unchanged.
        try {
            String price = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(price)) {
                biddingReporter.setBidPrice(price);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 保存竞价配置：价格来源与竞价附加串写入 bidReporter
     */
    public void saveMapConfig(Map<String, Object> bidPriceMap) {
        // A null map does nothing. A value that is missing or is not a String is logged but not
        // stored, so the reporter keeps its earlier value.
        if (null != bidPriceMap) {
            Object priceSource = bidPriceMap.get(StringDecoder.decode(""));
            Object bidExtra = bidPriceMap.get(StringDecoder.decode(""));
            AppLog.logDebugChunked(logTag + StringDecoder.decode(""), StringDecoder.decode("") + priceSource);
            AppLog.logDebugChunked(logTag + StringDecoder.decode(""), StringDecoder.decode("") + bidExtra);
            if (priceSource instanceof String) {
                biddingReporter.setBidPriceSource(((String) priceSource));
            }
            if (bidExtra instanceof String) {
                biddingReporter.setBidExtra(((String) bidExtra));
            }
        }

    }

    /**
     * 获取穿山甲 SDK 的广告创建对象
     * 通过 TTAdSdk.getAdManager().createAdNative(context) 获取
     */
    public TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Always true in this class.
     */
    public boolean isPreloadEnabled() {
        return true;
    }

    /**
     * Returns null here, so the catch in reportReflectedFields records no class name unless a
     * subclass overrides this.
     */
    public Object getSourceObject() {
        return null;
    }

    /**
     * reportKey holds a JSON array of URL templates, the same field that startLowerLoad reads; one
     * placeholder in each template is replaced before the request. This method does not consult
     * isBidEnabled.
     */
    public void sendInitUrls() {
        String biddingReportUrlJson = reportKey;
        List<String> biddingWinUrls = JSON.parseArray(biddingReportUrlJson, String.class);
        if (null != biddingWinUrls) {
            for (String winUrl : biddingWinUrls) {
                String modifiedStr = winUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLog.logDebugChunked(logTag + StringDecoder.decode(""), StringDecoder.decode("") + modifiedStr);
                NetworkRequestChain.Builder requestChainBuilder = NetworkRequestChain.create(AppSdk.getApplication());
                NetworkRequestChain requestChain = (NetworkRequestChain) requestChainBuilder.url(modifiedStr).success(this::onReportUrlSuccess).fail(this::onVolleyError).build();
                requestChain.request();
            }
        }
    }

    private void onReportUrlSuccess(String response) {
        AppLog.logDebugChunked(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onVolleyError(VolleyError error) {
        AppLog.logDebugChunked(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void startLowerLoad() {

        // Sends one report per template in reportKey, filling in the lower bidder's price and
        // source; nothing is sent when reportKey is null or bidding is disabled.
        if (null == reportKey || !isBidEnabled()) {
            return;
        }

        // Stays empty when there is no lowerPriceLoader or its source name matches none of the
        // five names, so the source placeholder is then replaced with nothing.
        String lowPriceSource = "";
        AdLoader adLoader = lowerPriceLoader;
        if (null != adLoader) {
            String adSourceName = adLoader.getAdSource().getName();
            if (adSourceName.equals(StringDecoder.decode(""))) {
                lowPriceSource = StringDecoder.decode("");
            } else if (adSourceName.equals(StringDecoder.decode(""))) {
                lowPriceSource = StringDecoder.decode("");
            } else if (adSourceName.equals(StringDecoder.decode(""))) {
                lowPriceSource = StringDecoder.decode("");
            } else if (adSourceName.equals(StringDecoder.decode(""))) {
                lowPriceSource = StringDecoder.decode("");
            } else if (adSourceName.equals(StringDecoder.decode(""))) {
                lowPriceSource = StringDecoder.decode("");
            }
        }

        //1.获取竞价广告上报URL
        String biddingReportUrlJson = reportKey;


        //2.解析上报 URL 列表
        List<String> biddingLoseUrlArray = JSON.parseArray(biddingReportUrlJson, String.class);


        //3.模版httpurl
        if (null != biddingLoseUrlArray) {

            // The replacements run in a fixed order on each template: a first placeholder, then
            // the price as the text of String.valueOf(lowerPriceCents), then the source. For
            // example, with lowerPriceCents 150 the price placeholder becomes 150 before the
            // source is filled in.
            for (String loseUrl : biddingLoseUrlArray) {


                //价格替换
                String replaceAuction = loseUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String replacePrice = replaceAuction.replace(StringDecoder.decode(""), String.valueOf(lowerPriceCents));
                //渠道替换
                String replaceSource = replacePrice.replace(StringDecoder.decode(""), lowPriceSource);
                AppLog.logDebugChunked(logTag + StringDecoder.decode(""), (StringDecoder.decode("") + lowerPriceCents + StringDecoder.decode("") + lowPriceSource + StringDecoder.decode("")) + replaceSource);

                NetworkRequestChain.Builder requestChainBuilder = NetworkRequestChain.create(AppSdk.getApplication());
                NetworkRequestChain requestChain = (NetworkRequestChain) requestChainBuilder.url(replaceSource).success(this::logStringEvent).fail(this::onBidRequestError).build();
                requestChain.request();
            }
        }

    }

    private void onBidRequestError(VolleyError error) {
        AppLog.logDebugChunked((logTag + StringDecoder.decode("")), StringDecoder.decode(""));
    }

    private void logStringEvent(String eventName) {
        AppLog.logDebugChunked((logTag + StringDecoder.decode("")), StringDecoder.decode(""));
    }

    /**
     * 调用 target 并把结果作为 JSONObject 返回，同时记录耗时
     */
    public JSONObject extractJson(Object target) throws Throwable {
        // Calls a no-argument method on target through ReflectUtils and times the call with
        // System.currentTimeMillis. A result that is not a JSONObject throws ClassCastException at
        // the cast, and reflection failures reach the caller, as the throws clause allows.
        long startTime = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(target).method(StringDecoder.decode("")).get();
        long endTime = System.currentTimeMillis();
        // A null result gives null, and the log records which case occurred along with the elapsed
        // milliseconds.
        JSONObject json = result != null ? (JSONObject) result : null;
        AppLog.logDebugChunked(logTag,
                new StringBuilder().append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(result != null ? "" : ""))
                        .append(StringDecoder.decode("")).append(endTime - startTime)
                        .append(StringDecoder.decode("")).toString());
        return json;
    }

    /**
     * 从缓存 JSON 中恢复竞价相关字段到 bidReporter，并记录插件版本
     */
    @Override
    public void reportReflectedFields() {
        // getResponse() is cast to JSONObject, so a response of another type throws
        // ClassCastException, which the catch below handles like a parse error.
        JSONObject metaJson = null;
        JSONObject jsonObject = null;

        try {
            jsonObject = (JSONObject) getResponse();
            String bizDataKey = StringDecoder.decode("");
            // Only a response carrying the key in bizDataKey is used: that key's string value is
            // parsed as JSON, and two top-level fields of the response are copied into the parsed
            // object.
            if (null != jsonObject && jsonObject.has(bizDataKey)) {
                metaJson = new JSONObject(jsonObject.optString(bizDataKey, StringDecoder.decode("")));
                metaJson.put(StringDecoder.decode(""),
                        jsonObject.optString(StringDecoder.decode(""), null));
                metaJson.put(StringDecoder.decode(""),
                        jsonObject.optString(StringDecoder.decode(""), null));
            }

        } catch (Throwable e) {
            // On any failure, the class name of the source object is recorded when getSourceObject
            // returns one.
            AppLog.logWarn(null, StringDecoder.decode(""));
            Object sourceObject = getSourceObject();
            if (sourceObject != null) {
                biddingReporter.setClassName(sourceObject.getClass().getName());
            }
        } finally {


            // metaJson is non-null only once its string has parsed, so fields copied before a
            // later failing put are still stored here, because finally runs after the catch.
            if (null != metaJson) {
                biddingReporter.setSessionId(metaJson.optString(StringDecoder.decode(""), null));
                biddingReporter.setBidPrice(metaJson.optString(StringDecoder.decode(""), null));
                biddingReporter.setBidToken(metaJson.optString(StringDecoder.decode(""), null));
                biddingReporter.setBidSign(metaJson.optString(StringDecoder.decode(""), null));
                biddingReporter.setExtInfo(metaJson.optString(StringDecoder.decode(""), null));
            }


            // When a response existed but getCachedBid is empty, getCurrentBid becomes the price,
            // replacing the price just set from metaJson.
            if (null != jsonObject && TextUtils.isEmpty(biddingReporter.getCachedBid())) {
                biddingReporter.setBidPrice(biddingReporter.getCurrentBid());
            }

        }

        // The plugin version is read in its own try, so an SDK error here cannot affect the fields
        // set above; any Throwable is ignored.
        try {
            String pluginVersion = TTAdSdk.getAdManager().getPluginVersion();
            biddingReporter.setPluginVersion(pluginVersion);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void handleNoFill() {
        // Logs ad type and state, then defers to WaterfallAdLoader's no-fill handling.
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + getState() + StringDecoder.decode(""));
        super.handleNoFill();
    }

    @Override
    public void doBidRequest() {
        // With bidding disabled, the ad loads directly through startLoad and no bid request is
        // made.
        if (!isBidEnabled()) {
            startLoad();
            return;
        }

        String posCode = getPositionCode();
        // An empty position code fails at once with code 504, without calling BiddingClient.
        if (!TextUtils.isEmpty(posCode)) {

            BiddingClient.getInstance().requestBid(posCode, bidTimeout, posId, getRetryCount(), new BiddingCallback() {

                @Override
                public void onSuccess(Object biddingResp) {
                    // The response is cast to CSJS2SBiddingBean.Resp; bidResponse does the rest in
                    // a background task.
                    bidResponse((CSJS2SBiddingBean.Resp) biddingResp);
                }

                public void bidResponse(CSJS2SBiddingBean.Resp startIndex) {
                    ThreadHelper.runOnBackground(() -> {
                        String code = String.valueOf(startIndex.getStatusCode());
                        if (TextUtils.isEmpty(code)) {
                            code = String.valueOf(512);
                        }
                        // bidAdMeta is set from every response, not only successful ones, and
                        // buildAdSlot reads it later.
                        bidAdMeta = startIndex.getAdm();
                        // Success needs both the expected status string and a non-empty adm;
                        // anything else falls through to reportFailure.
                        if (StringDecoder.decode("").equals(code) && !TextUtils.isEmpty(bidAdMeta)) {
                            //上报竞价成功
                            try {
                                // The price goes through String.valueOf and Double.parseDouble. A
                                // parse error, or any exception while reporting success, changes
                                // the code to 512 and falls through to the failure report.
                                double intValueBigDecimal = Double.parseDouble(String.valueOf(startIndex.getPrice()));
                                ProtocolStringList adult = startIndex.getWinNoticeUrlList();
                                ProtocolStringList md5 = startIndex.getLossNoticeUrlList();
                                CsjBidAd.reportBidSuccess(CsjBidAd.this, bidAdMeta, intValueBigDecimal, JSON.toJSONString(adult), JSON.toJSONString(md5));
                                // Returning here keeps a won bid from also being reported as a
                                // failure.
                                return;
                            } catch (Exception e) {
                                code = String.valueOf(512);
                            }
                        }
                        String message = startIndex.getDesc();
                        if (TextUtils.isEmpty(message)) {
                            // A fixed fallback text is used when the response has no description.
                            message = StringDecoder.decode("");
                        }
                        CsjBidAd.reportFailure(CsjBidAd.this, code, message);
                    });
                }

                @Override
                public void onFail(String arg) {
                    String message = arg;
                    if (TextUtils.isEmpty(message)) {
                        message = StringDecoder.decode("");
                    }
                    // A failure from BiddingClient itself is reported as code 510, with the given
                    // message or a fixed fallback text.
                    String code = String.valueOf(510);
                    CsjBidAd.reportFailure(CsjBidAd.this, code, message);
                }
            });
        } else {
            postBidFailure(String.valueOf(504), StringDecoder.decode(""));
        }

    }

    /**
     * Subclasses supply the code sent to BiddingClient; returning an empty string makes
     * doBidRequest fail with 504.
     */
    public abstract String getPositionCode();

}
