/*
 * A mutable bag of start-up values, filled by its nested Builder. Apart from the Builder, only
 * saveToken and setTriggered write fields. Most getters return a field as it is, and several names
 * share one field, so changing that field changes every alias. The secret, the server address and
 * each network's id list are not stored here: every call looks them up again, in the current
 * request config or in the ad-source cache. Fields that no builder step reaches keep Java's
 * defaults of null, 0 and false.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK's set-up, built at start by {@code ConfigManager2}: the app's ids and names, the ad networks' app ids,
 * and the switches for logging, tracking and notifications. {@link AppSdk#getConfig()} hands it to the SDK's
 * parts; the secret and the server come from the app's {@link RequestConfig}.
 */
public class PreloadHandle {
    private String appId;
    private String channel;
    private String activityChannel;
    private String appName;
    private String versionName;
    /**
     * Returned by getPositionId, not under a name of its own.
     */
    private String productTag;
    private String feedAppId;
    private String splashAppId;
    private String bannerAppId;
    private String rewardVideoAppId;
    private String interstitialAppId;
    private String fullScreenVideoAppId;
    /**
     * Backs getAppSid, getBaiduAppSid and getNativeId alike.
     */
    private String nativeAppId;
    private String nativeAppKey;
    private String mediationAppId;
    private String mediationAppKey;
    private String drawAppId;
    private String drawAppKey;
    private String expressAppId;
    private String expressAppKey;
    private String expressAppSecret;
    private String analyticsAppKey;
    private String crashReportAppId;
    /**
     * Backs isDebug, isDebugMode and isDebugEnabled, and getLogMode turns it into 1 when true and
     * 0 when false.
     */
    private boolean enableLog;
    private boolean enableNotification;
    /**
     * Backs both isEnabled and isReportEnabled.
     */
    private boolean enableTracking;
    private int serverMode;
    private int versionCode;
    /** How often a CSJ banner turns to its next ad, in seconds; 0 leaves it still. */
    private int slideIntervalTime;
    private Class<?> mainActivityClass;
    private Runnable privacyCallback;
    private UserSyncHelper helper;
    /**
     * Set only by saveToken, after building; it is null until then.
     */
    private String token;
    private List<String> privacyReadOaids;
    /**
     * No builder step sets this, so it stays 0, which the getter's rule reads as asking for the
     * agreement.
     */
    private int privacyFlag;
    /**
     * Like preloaded and running, no builder step sets this, so each of them reads false.
     */
    private boolean privacyDialogForced;
    private boolean preloaded;
    private boolean running;
    /**
     * Unlike the other fields it is volatile, so a setTriggered write on one thread is seen by
     * isTriggered on any other.
     */
    private volatile boolean triggered;

    /** Told when the user takes back the privacy agreement (the start parameters' privacy callback). */
    public interface RevokeListener {
        void onRevoke();
    }

    public RevokeListener getRevokeListener() {
        // Reads the field once, so the null test and the method reference use the same Runnable.
        // Each call returns a new listener that runs that Runnable, or null when no callback was
        // given.
        Runnable callback = privacyCallback;
        return callback != null ? callback::run : null;
    }

    /** The host's hook that checks the user's rights with its own account; none by default. */
    public UserSyncHelper getHelper() {
        return helper;
    }

    public void saveToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Devices (by OAID) that are not asked for the privacy agreement again. */
    public List<String> getPrivacyReadOaids() {
        return privacyReadOaids;
    }

    /** 0: the privacy agreement is asked for. */
    public int getPrivacyFlag() {
        return privacyFlag;
    }

    public boolean isPrivacyDialogForced() {
        return privacyDialogForced;
    }

    /** Events are tracked. */
    public boolean isEnabled() {
        return enableTracking;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isRunning() {
        return running;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public String getPositionId() {
        return productTag;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No builder step sets this, so it is 0, and by the field's rule the banner stays still.
     */
    public int getSlideIntervalTime() {
        return slideIntervalTime;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Same field as getAppId, under a second name.
     */
    public String getConfigAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /** The app id of the native (Baidu) ads. */
    public String getAppSid() {
        return nativeAppId;
    }

    public String getBaiduAppSid() {
        return nativeAppId;
    }

    public String getWeChatAppId() {
        // A hidden string, not a value the builder sets.
        return StringDecoder.decode("");
    }

    public String getSecret() {
        // Looked up in the current RequestConfig on every call, so it follows whichever config is
        // current rather than a value kept here; getUrl below does the same for the base address.
        return RequestConfig.getCurrent().getSecret();
    }

    public String getUrl() {
        return RequestConfig.getCurrent().getBaseUrl();
    }

    public int getMode() {
        // Returns serverMode as the builder set it, or 0 when it was never set.
        return serverMode;
    }

    public boolean isDebug() {
        return enableLog;
    }

    public boolean isDebugMode() {
        return enableLog;
    }

    public boolean isDebugEnabled() {
        return enableLog;
    }

    public int getLogMode() {
        return enableLog ? 1 : 0;
    }

    public boolean isReportEnabled() {
        return enableTracking;
    }

    // The ad networks' ids, as AdSourceManager registers the networks with them; the keys no builder step sets stay empty.
    private String appKey;
    private String appSecret;
    private String placementId;
    private String sdkClassName;
    private String sdkVersion;
    private String className;
    private String extraConfig;
    private String timeout;

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSdkClassName() {
        return sdkClassName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getClassName() {
        return className;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    public String getTimeout() {
        return timeout;
    }

    /** The ids the server gave for an ad network (its app id, key and secret, those it has). */
    public List<String> getStringList(String network) {
        // The cache is read again on each call; a null map, or a network with no entry, gives an
        // empty list, never null.
        Map<String, AdSourceIDConfig> configs =
                AdConfigCache.loadAdSourceConfigs();
        AdSourceIDConfig config = configs == null ? null : configs.get(network);
        // A new ArrayList on each call, so changing it does not touch the cache.
        List<String> ids = new ArrayList<>();
        if (config != null) {
            // Keeps the order app id, key, secret and skips null or empty ones: appId "a", appKey
            // "" and appSecret null give ["a"].
            for (String id : new String[]{config.appId, config.appKey, config.appSecret}) {
                if (id != null && !id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /**
     * Returns the value given to channel(), not the one given to activityChannel().
     */
    public String getChannelId() {
        return channel;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Same field as getVersionName.
     */
    public String getAppVersion() {
        return versionName;
    }

    public String getInterstitialId() {
        return interstitialAppId;
    }

    public String getRewardId() {
        return rewardVideoAppId;
    }

    public String getSplashId() {
        return splashAppId;
    }

    public String getBannerId() {
        return bannerAppId;
    }

    public String getNativeId() {
        return nativeAppId;
    }

    public String getFeedId() {
        return feedAppId;
    }

    public String getDrawId() {
        return drawAppId;
    }

    public String getExpressId() {
        return expressAppId;
    }

    public static class Builder {

        /**
         * The single object every setter writes into. build hands back this same object without
         * copying, so setters called after build still change it, and a second build returns the
         * same handle.
         */
        private final PreloadHandle handle = new PreloadHandle();

        /**
         * Each setter returns this builder so calls chain, and a later call to the same setter
         * overwrites the earlier value.
         */
        public Builder appId(String value) {
            handle.appId = value;
            return this;
        }

        public Builder channel(String value) {
            handle.channel = value;
            return this;
        }

        public Builder activityChannel(String value) {
            handle.activityChannel = value;
            return this;
        }

        public Builder appName(String value) {
            handle.appName = value;
            return this;
        }

        public Builder versionName(String value) {
            handle.versionName = value;
            return this;
        }

        public Builder productTag(String value) {
            handle.productTag = value;
            return this;
        }

        public Builder feedAppId(String value) {
            handle.feedAppId = value;
            return this;
        }

        public Builder splashAppId(String value) {
            handle.splashAppId = value;
            return this;
        }

        public Builder bannerAppId(String value) {
            handle.bannerAppId = value;
            return this;
        }

        public Builder rewardVideoAppId(String value) {
            handle.rewardVideoAppId = value;
            return this;
        }

        public Builder interstitialAppId(String value) {
            handle.interstitialAppId = value;
            return this;
        }

        public Builder fullScreenVideoAppId(String value) {
            handle.fullScreenVideoAppId = value;
            return this;
        }

        public Builder nativeAppId(String value) {
            handle.nativeAppId = value;
            return this;
        }

        public Builder nativeAppKey(String value) {
            handle.nativeAppKey = value;
            return this;
        }

        public Builder mediationAppId(String value) {
            handle.mediationAppId = value;
            return this;
        }

        public Builder mediationAppKey(String value) {
            handle.mediationAppKey = value;
            return this;
        }

        public Builder drawAppId(String value) {
            handle.drawAppId = value;
            return this;
        }

        public Builder drawAppKey(String value) {
            handle.drawAppKey = value;
            return this;
        }

        public Builder expressAppId(String value) {
            handle.expressAppId = value;
            return this;
        }

        public Builder expressAppKey(String value) {
            handle.expressAppKey = value;
            return this;
        }

        public Builder expressAppSecret(String value) {
            handle.expressAppSecret = value;
            return this;
        }

        public Builder analyticsAppKey(String value) {
            handle.analyticsAppKey = value;
            return this;
        }

        public Builder crashReportAppId(String value) {
            handle.crashReportAppId = value;
            return this;
        }

        public Builder enableLog(boolean value) {
            handle.enableLog = value;
            return this;
        }

        public Builder enableNotification(boolean value) {
            handle.enableNotification = value;
            return this;
        }

        public Builder enableTracking(boolean value) {
            handle.enableTracking = value;
            return this;
        }

        public Builder serverMode(int value) {
            handle.serverMode = value;
            return this;
        }

        public Builder versionCode(int value) {
            handle.versionCode = value;
            return this;
        }

        public Builder mainActivityClass(Class<?> value) {
            handle.mainActivityClass = value;
            return this;
        }

        /**
         * Kept as a Runnable; getRevokeListener wraps it for callers that expect a RevokeListener.
         */
        public Builder privacyCallback(Runnable value) {
            handle.privacyCallback = value;
            return this;
        }

        /**
         * No field is checked here, so an id that was never set stays null.
         */
        public PreloadHandle build() {
            return handle;
        }
    }
}
