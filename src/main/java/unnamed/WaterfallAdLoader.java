/*
 * Runs one step of a price waterfall around a single ad position. setupRequest stores the request
 * fields, updates the ecpm, prepares the load and calls startLoad, which here only calls
 * reportNoFill. When a cheaper loader finishes, onLowerPriceLoaded records its price in cents and
 * calls startHigherLoad. When a dearer loader finishes, onHigherPriceLoaded stores it, derives
 * upperPriceCents from it and calls loadAfterTopPrice. handleNoFill calls reportNoFill and then
 * startLowerLoad, with subclasses supplying both directional loads.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class WaterfallAdLoader extends AdLoader {
    /**
     * Bounds of the random integer that computeTopPrice subtracts, in hundredths, from the
     * loader's own price.
     */
    private static final int CPM_RANDOM_MIN_OFFSET = 1;
    private static final int CPM_RANDOM_MAX_OFFSET = 5;
    public String requestId;
    /**
     * Set to true by onHigherPriceLoaded and to false by onLowerPriceLoaded, and only when
     * shouldAcceptLoader passes.
     */
    @Deprecated
    public boolean fromHigherLoader;
    public String reportKey;
    public String trackingId;
    public Double ecpm;
    /**
     * Cents from toCents(lowerPriceLoader.getPrice()), set in onLowerPriceLoaded; upperPriceCents
     * comes from computeTopPrice in onHigherPriceLoaded.
     */
    public int lowerPriceCents;
    public int upperPriceCents;
    public AdLoader nextLoader;
    public AdLoader topPriceLoader;
    public AdLoader lowerPriceLoader;

    public WaterfallAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item, AdCallback adCallback,
                             AdContainer container, String reason) {
        super(context, adRequest, item, adCallback, container, reason);
    }

    /**
     * Both isLoadable and isValid return true in every case.
     */
    @Override
    public boolean isLoadable() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    public void setupRequest(String requestId, Double ecpm, String trackingId, String reportKey) {
        long start = System.currentTimeMillis();
        this.requestId = requestId;
        this.ecpm = ecpm;
        this.trackingId = trackingId;
        this.reportKey = reportKey;

        // ecpm is stored in the field and also passed to updateEcpm, and both happen before
        // prepareLoad and startLoad run.
        updateEcpm(ecpm);
        prepareLoad();

        // The bidding reporter's start time is taken from uptimeMillis just before startLoad.
        biddingReporter.setStartTime(SystemClock.uptimeMillis());

        AppLog.logDebugChunked(TAG,
                StringDecoder.decode("") + getItem().getAdId() + StringDecoder.decode("") + stateLabel + StringDecoder.decode("") + ecpm);

        startLoad();

        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLowerPriceLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        super.onLowerPriceLoaded(loader);
        // When shouldAcceptLoader is false, only the superclass callback runs and no field
        // changes.
        if (shouldAcceptLoader()) {
            fromHigherLoader = false;
            setLoadStatus(8);
            setResultCode(4);

            // lowerPriceLoader is assigned before toCents so that the log call below can read its
            // price.
            lowerPriceLoader = loader;
            lowerPriceCents = toCents(loader.getPrice());
            AppLog.logDebugChunked(TAG,
                    StringDecoder.decode("") + lowerPriceLoader.getPrice() + StringDecoder.decode("") + lowerPriceCents + StringDecoder.decode(""));
            AppLog.logDebugChunked(TAG,
                    StringDecoder.decode("") + getItem().getAdId() + StringDecoder.decode("") + lowerPriceCents + StringDecoder.decode(""));
            startHigherLoad();
            AppLog.logDebugChunked(TAG,
                    StringDecoder.decode("") + getItem().getAdId() + StringDecoder.decode("") + stateLabel + StringDecoder.decode("") + lowerPriceCents);
            // The fallback is logged only when the feature flag reports fallback as disabled.
            if (!FeatureFlags.getInstance().isFallbackEnabled()) {
                logFallback(StringDecoder.decode(""));
            }

            // Reporting happens only when reportKey is neither null nor empty, and the cheaper
            // side passes false with lowerPriceCents.
            if (!TextUtils.isEmpty(reportKey)) {
                AdReporter.reportAdStatus(biddingReporter, false, lowerPriceCents);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
    }

    // Own price lowered by a random 1..5 hundredths, capped by the reference price plus the configured offset, in cents.
    public int computeTopPrice() {
        long start = System.currentTimeMillis();
        BigDecimal offset = FeatureFlags.getInstance().getTopPriceOffset();
        // Math.random() lies in [0,1), so the expression lies in [1,6) and its floor is an integer
        // from 1 to 5.
        double random = Math.floor(Math.random() * CPM_RANDOM_MAX_OFFSET + CPM_RANDOM_MIN_OFFSET);
        AdLoader loader = topPriceLoader;
        // Without a topPriceLoader, the cap becomes the loader's own price plus the offset.
        double referencePrice = loader != null ? loader.getPrice() : getPrice();
        // Example: own price 2.0, random 3 and reference 1.5 with offset 0.25 give min(1.97, 1.75)
        // = 1.75, so the result is 175. A negative result is clamped to 0.
        int result = Math.max(0,
                BigDecimal.valueOf(Math.min(getPrice() - random * 0.01,
                        referencePrice + offset.doubleValue()))
                        .multiply(BigDecimal.valueOf(100L)).intValue());
        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Cheaper sources are tried here only after reportNoFill returns.
     */
    public void handleNoFill() {
        long start = System.currentTimeMillis();
        AppLog.logDebugChunked(TAG,
                StringDecoder.decode("") + getItem().getAdId() + StringDecoder.decode("") + stateLabel + StringDecoder.decode(""));

        reportNoFill();
        startLowerLoad();

        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The offset is added before scaling, and DOWN truncates toward zero. With price 1.234 and
     * offset 0.01, the sum is 1.244, which scales to 124.4 and gives 124.
     */
    public int toCents(double price) {
        long start = System.currentTimeMillis();
        BigDecimal offset = FeatureFlags.getInstance().getCentsOffset();
        int result = BigDecimal.valueOf(price).add(offset)
                .multiply(BigDecimal.valueOf(100L))
                .setScale(0, RoundingMode.DOWN).intValue();
        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public void onHigherPriceLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        super.onHigherPriceLoaded(loader);
        if (shouldAcceptLoader()) {
            fromHigherLoader = true;
            setLoadStatus(4);
            setResultCode(8);

            // topPriceLoader must be set before computeTopPrice, because that method reads it as
            // its reference price.
            topPriceLoader = loader;
            upperPriceCents = computeTopPrice();
            AppLog.logDebugChunked(TAG,
                    StringDecoder.decode("") + getItem().getAdId() + StringDecoder.decode("") + upperPriceCents + StringDecoder.decode(""));

            loadAfterTopPrice();
            AppLog.logDebugChunked(TAG,
                    StringDecoder.decode("") + getItem().getAdId() + StringDecoder.decode("") + stateLabel + StringDecoder.decode("") + upperPriceCents);
            // Reporting happens only when trackingId is non-empty, and the dearer side passes true
            // with upperPriceCents.
            if (!TextUtils.isEmpty(trackingId)) {
                AdReporter.reportAdStatus(biddingReporter, true, upperPriceCents);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        long perfWarnThreshold = 1738832710397L;
        if (elapsed > perfWarnThreshold) {
            System.out.println(elapsed + "");
        }
    }

    /** The bidding networks' adapters ask their SDK for the ad in reportNoFill. */
    @Override
    public void startLoad() {
        reportNoFill();
    }

    /**
     * Called from onLowerPriceLoaded once a cheaper loader has been accepted.
     */
    public abstract void startHigherLoad();

    /**
     * Called from handleNoFill after reportNoFill.
     */
    public abstract void startLowerLoad();

    /** After a dearer source loaded: the adapters that bid on it decide what follows. */
    public void loadAfterTopPrice() {
    }
}
