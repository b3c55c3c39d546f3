package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController {

    private String requestId;
    private final String positionKey;
    private AdContainer adConfig;
    private Context context;
    private int stateFlags = 0;
    private AdLoader currentLoader2 = null;

    private String tagName;
    private static final int BUFFER_SIZE_TINY = 64;

    private AdLoader currentLoader;

    private AdLoaderQueue adNode;
    private boolean loading;
    private long timestamp;

    // Picks the two best loaders and merges the two extra loaders into them, ordered by eCPM.
    private AdLoader[] loadAdLoaders() {
        long startTime = System.currentTimeMillis();
        AdLoader[] adLoaders = AdLoaderSelector.selectLoaders(positionKey, this, null, true, false);
        if (adLoaders != null && adLoaders[0] != null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                    + adLoaders[0].getSourceName() + StringDecoder.decode("")
                    + adLoaders[0].getAdType() + StringDecoder.decode("")
                    + adLoaders[0].getAdId() + StringDecoder.decode("")
                    + adLoaders[0].getPriority() + StringDecoder.decode("")
                    + adLoaders[0].getEcpm() + StringDecoder.decode("")
                    + adLoaders[0].getWeight() + StringDecoder.decode("")
                    + adLoaders[0].getStrategyId() + StringDecoder.decode("")
                    + requestId);
        }
        if (adLoaders != null && adLoaders[1] != null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                    + adLoaders[1].getSourceName() + StringDecoder.decode("")
                    + adLoaders[1].getAdType() + StringDecoder.decode("")
                    + adLoaders[1].getAdId() + StringDecoder.decode("")
                    + adLoaders[1].getPriority() + StringDecoder.decode("")
                    + adLoaders[1].getEcpm() + StringDecoder.decode("")
                    + adLoaders[1].getWeight() + StringDecoder.decode("")
                    + adLoaders[1].getStrategyId() + StringDecoder.decode("")
                    + requestId);
        }
        String adPositionId = getPositionId();
        AdLoader webMakeLoader = null;
        AdLoader webMakeSecondLoader = null;
        if (adPositionId != null) {
            webMakeLoader = createLoader(adPositionId, requestId, 0);
            if (webMakeLoader != null) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                        + webMakeLoader.getSourceName() + StringDecoder.decode("")
                        + webMakeLoader.getAdType() + StringDecoder.decode("")
                        + webMakeLoader.getAdId() + StringDecoder.decode("")
                        + webMakeLoader.getPriority() + StringDecoder.decode("")
                        + webMakeLoader.getEcpm() + StringDecoder.decode("")
                        + webMakeLoader.getWeight() + StringDecoder.decode("")
                        + webMakeLoader.getStrategyId() + StringDecoder.decode("")
                        + requestId);
            }

            webMakeSecondLoader = createLoader(adPositionId, requestId, 1);
            if (webMakeSecondLoader != null) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                        + webMakeSecondLoader.getSourceName() + StringDecoder.decode("")
                        + webMakeSecondLoader.getAdType() + StringDecoder.decode("")
                        + webMakeSecondLoader.getAdId() + StringDecoder.decode("")
                        + webMakeSecondLoader.getPriority() + StringDecoder.decode("")
                        + webMakeSecondLoader.getEcpm() + StringDecoder.decode("")
                        + webMakeSecondLoader.getWeight() + StringDecoder.decode("")
                        + webMakeSecondLoader.getStrategyId() + StringDecoder.decode("")
                        + requestId);
            }
        }
        AdLoader[] result = new AdLoader[]{adLoaders[0], adLoaders[1]};
        if (result[0] != null) {
            if (webMakeLoader != null) {
                if (webMakeLoader.getEcpm() >= result[0].getEcpm()) {
                    result[1] = result[0];
                    result[0] = webMakeLoader;
                } else {
                    if (result[1] == null || webMakeLoader.getEcpm() >= result[1].getEcpm()) {
                        result[1] = webMakeLoader;
                    }
                }
            }
        } else {
            result[0] = webMakeLoader;
        }
        if (result[0] != null) {
            if (webMakeSecondLoader != null) {
                if (webMakeSecondLoader.getEcpm() >= result[0].getEcpm()) {
                    result[1] = result[0];
                    result[0] = webMakeSecondLoader;
                } else {
                    if (result[1] == null || webMakeSecondLoader.getEcpm() >= result[1].getEcpm()) {
                        result[1] = webMakeSecondLoader;
                    }
                }
            }
        } else {
            result[0] = webMakeSecondLoader;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
        return result;
    }

    private void attachListener(PositionConfigBean adConfig) {
        long startTime = System.currentTimeMillis();
        if (currentLoader2 == null || adNode == null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                    + currentLoader2 + StringDecoder.decode("")
                    + adNode);
        } else {
            currentLoader2.setLoaderQueue(adNode);
            if (currentLoader2.getController() != null) {
                currentLoader2.setPositionId(currentLoader2.getController().getPositionId());
            } else {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
    }

    public static String getTagName(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        String result = adLoadController.tagName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
        return result;
    }

    private boolean hasFlag(int flag) {
        long startTime = System.currentTimeMillis();
        boolean result = (this.stateFlags & flag) == flag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710519L) {
            System.out.println(cost + "");
        }
        return result;
    }

    private void addFlag(int flag) {
        long startTime = System.currentTimeMillis();
        this.stateFlags |= flag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710519L) {
            System.out.println(cost + "");
        }
    }

    private void sendPositionReport(PositionConfigBean config, int stage) {
        long startTime = System.currentTimeMillis();
        AdPositionConfig adPositionConfig = new AdPositionConfig();
        if (adConfig != null) {
            adPositionConfig.setContainerId(adConfig.getId());
            adPositionConfig.setPositionKey(positionKey);
            adPositionConfig.setSourceId(adConfig.getId());
            adPositionConfig.setContainerName(adConfig.getName());
        }
        if (config == null) {
            config = AdConfigCache.getConfig(positionKey);
        }
        if (config != null) {
            adPositionConfig.setCpAdPosId(config.getCpAdPosId());
            adPositionConfig.setVAdPosId(config.getVAdPosId());
            adPositionConfig.setVadPosName(config.getVadPosName());
            adPositionConfig.setAdPosName(config.getAdPosName());
            adPositionConfig.setAdPositionType(config.getAdPositionType());
            adPositionConfig.setAdPositionTypeName(config.getAdPositionTypeName());
            adPositionConfig.setEventType(StringDecoder.decode(""));
            adPositionConfig.setStage(String.valueOf(stage));
            adPositionConfig.setDescription(StringDecoder.decode(""));
            adPositionConfig.setStgId(config.getStgId());
            adPositionConfig.setStgName(config.getStgName());
            adPositionConfig.setCrowdId(config.getCrowdId());
            adPositionConfig.setModuleId(config.getModuleId());
            adPositionConfig.setModuleName(config.getModuleName());
            adPositionConfig.setEcpmLimit(config.getEcpmLimit());
            adPositionConfig.setRequestId(requestId);
        }
        EventReporter2.report(adPositionConfig, getStrategy2(), 701, StringDecoder.decode(""));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
    }

    public static long getTimestamp(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        long result = adLoadController.timestamp;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710521L) {
            System.out.println(cost + "");
        }
        return result;
    }
}
