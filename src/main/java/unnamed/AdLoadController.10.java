package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdLoadController {

    // Single-bit state flags
    private static final int FLAG_BIT_1 = 2;

    private static final int FLAG_BIT_4 = 16;

    private static final int FLAG_BIT_3 = 8;

    private static final int FLAG_BIT_2 = 4;

    private static final int FLAG_BIT_6 = 64;

    private static final int FLAG_BIT_8 = 256;

    private static final int FLAG_BIT_5 = 32;

    private static final int FLAG_BIT_0 = 1;

    @Deprecated
    public static final String EMPTY = StringDecoder.decode("");

    private static final LockHelper lock = new LockHelper();

    private final AtomicBoolean loadingFlag;

    private final Handler mainHandler;

    private final AdCache cache;

    private final String positionKey;

    private final String adScene;

    public String positionId;

    private String adId;

    private Context context;

    private AdRequest adRequest;

    private AdConfig adConfig;

    private long elapsedMillis;

    private String logTag;

    private List<AdListener> callbacks = new CopyOnWriteArrayList<>();

    public volatile boolean cancelled;
    public AdLoadController(Context context, @NonNull AdRequest adRequest, AdConfig adConfig, AdListener listener) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        if (FeatureFlags.getInstance().isEnabled(adRequest.getPositionId())) {
            adScene = adRequest.getPositionId();
            positionKey = FeatureFlags.getInstance().resolveKey(adScene);
        } else {
            positionKey = adRequest.getPositionId();
            adScene = null;
        }
        this.adConfig = adConfig;
        addCallback(listener);
        this.adRequest = adRequest;
        logTag = StringDecoder.decode("") + positionKey;
        loadingFlag = new AtomicBoolean(false);
        cache = new AdCache(positionKey);
        cancelled = false;
    }

    public static final class AdStatsProxy {

        private final AdLoadController owner;

        public AdStatsProxy(AdLoadController owner) {
            this.owner = owner;
        }

        public static boolean isReadyTimed() {
            long now = System.currentTimeMillis();
            boolean result = getRecorder().checkReady();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
            return result;
        }

        public static void applyConfig(JSONObject config) {
            long now = System.currentTimeMillis();
            getRecorder().recordConfig(config);
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        public static Map<String, String> getStatsMap() {
            long now = System.currentTimeMillis();
            Map<String, String> result = getRecorder().getStats();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
            return result;
        }

        public void refreshSlot() {
            long now = System.currentTimeMillis();
            getStatsSink(owner).markSuccess();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        public void bindAd(AdLoadEvents.AdLoadResult loadResult) {
            long now = System.currentTimeMillis();
            getStatsSink(owner).updateKey(loadResult);
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        public void updateAdPrice(double price, String owner2, String slotId) {
            long now = System.currentTimeMillis();
            AdEventData slotData = owner.findAdSlot(slotId).getEventData();
            if (slotData != null) {
                slotData.setVolume(price);
                slotData.setRatio(price);
                slotData.setSubtitle3(owner2);
                slotData.setOwner3(owner2);
            }
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        public void releaseSlot() {
            long now = System.currentTimeMillis();
            getStatsSink(owner).markFailed();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        public boolean hasPendingAd() {
            long now = System.currentTimeMillis();
            boolean result = isReady(owner);
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
            return result;
        }
    }
    public static class AdLoadCallback implements AdLoadListener {

        private final String positionTag;

        private final AdLoadController manager;

        public AdLoadCallback(AdLoadController manager, String positionTag) {
            this.positionTag = positionTag;
            this.manager = manager;
        }

        private void onBeanFailed(PositionConfigBean config) {
            long now = System.currentTimeMillis();
            String failMsg = config.getAdPosName();
            manager.appendLog(failMsg);
            if (getCallback(manager) != null) {
                getCallback(manager).onAdFailed(config.getAdPosName() + StringDecoder.decode(""));
            }
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        private void onExpiredFailed() {
            long now = System.currentTimeMillis();
            if (manager.hasFlag4()) {
                AppLog.logInfo(getLogTag(manager), StringDecoder.decode(""));
                manager.clearSlot(positionTag);
            }
            if (getCallback(manager) != null) {
                getCallback(manager).onAdFailed(StringDecoder.decode("") + getAppId(manager) + StringDecoder.decode("") + getSlotId(manager) + StringDecoder.decode(""));
            }
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        private void notifyFailed(String adId) {
            long now = System.currentTimeMillis();
            manager.appendLog(adId);
            if (getCallback(manager) != null) {
                getCallback(manager).onAdFailed(adId);
            }
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }
    }
}
