package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdLoadController {

    private static final int FLAG_ACTIVE = 1 ;
    private static final int FLAG_PRELOAD_AHEAD = 16 ;
    private static final int FLAG_WAITING = 32 ;
    private static final int FLAG_CANCEL = 64 ;
    private static final int FLAG_BLOCKED = 128 ;
    private static final int FLAG_HAS_ERROR = 256 ;
    private static final int FLAG_FROM_CACHE = 2048 ;

    @Deprecated
    public static final String EMPTY = StringDecoder.decode("");

    private final String positionKey;
    public String positionId;
    private int adPositionType;
    private AdLoaderQueue adNode;
    private Context context;

    public static class AdLoadCallback implements AdLoadListener {

        private final String positionTag;

        private final AdLoadController manager;

        public AdLoadCallback(AdLoadController mgr, String tag) {
            manager = mgr;
            positionTag = tag;
        }
        @Override
        public void onResult(int code, String message) {

            long T0 = System.currentTimeMillis();

            if (manager == null || manager.isBusy()) {
                long dt = System.currentTimeMillis() - T0;
                if (dt > 1738832710517L) {
                    System.out.println(dt + "");
                }
                return;
            }
            final AdLoadListener listener = AdLoadController.getListener(manager);
            if (listener != null) {
                listener.onResult(code, message);
            }

            AdItem slot = manager.findAdSlot(positionTag);
            long startTime = slot.getLoadStartTime();
            
            if (code == -2) {
                AppLog.logError(null, StringDecoder.decode(""));
                AppLog.logError(null, StringDecoder.decode("") + AdLoadController.getSlotId(manager) + StringDecoder.decode("") + code + " " + message + StringDecoder.decode(""));
                AppLog.logError(null, StringDecoder.decode(""));
                AppLog.logError(null, StringDecoder.decode(""));
                AppLog.logError(null, StringDecoder.decode(""));
                AppLog.logError(null, StringDecoder.decode(""));
            } else {
                AppLog.logError(null, AdLoadController.getSlotId(manager) + StringDecoder.decode("") + code + " " + message);
            }
            long dt = SystemClock.uptimeMillis() - startTime;
            AppLog.logInfo(null, StringDecoder.decode("") + AdLoadController.getSlotId(manager) + StringDecoder.decode("") + dt);
            AdPositionConfig metrics = new AdPositionConfig();
            metrics.setPriority2(manager.hashCode());
            metrics.setSlotTag(positionTag);
            metrics.setAppId(AdLoadController.getSlotId(manager));
            metrics.setDuration(startTime);
            if (manager.hasFlag64()) {
                metrics.setLastSyncTime(AdLoadController.getTimestamp(manager));
            } else {
                metrics.setLastSyncTime(SystemClock.uptimeMillis());
            }
            if (manager.hasFlag4()) {
                metrics.setLabel3(StringDecoder.decode(""));
            } else if (manager.hasFlag64()) {
                metrics.setLabel3(StringDecoder.decode(""));
            } else if (manager.hasFlag1024()) {
                metrics.setLabel3(StringDecoder.decode(""));
            } else if (manager.isExpired()) {
                metrics.setLabel3(StringDecoder.decode(""));
            } else if (manager.hasCachedAd()) {
                metrics.setLabel3(StringDecoder.decode(""));
            } else if (manager.isFlag2048Set()) {
                metrics.setLabel3(StringDecoder.decode(""));
            } else {
                metrics.setLabel3(StringDecoder.decode(""));
            }
            metrics.setLevel(code);
            metrics.setDetail(message);
            metrics.setStateFlags(manager.getStateFlagsBinary());
            AdContainer config = AdLoadController.getAdConfig(manager);
            if (config != null) {
                metrics.setPayload(config.getPayloadJson());
            }
            EventReporter2.reportAdReward(metrics);
            EventReporter3.getInstance(AdLoadController.getContext(manager)).forwardAdEvent(3, AdLoadController.getSlotId(manager), "", "", message);
            
            ThreadHelper.post(() -> manager.notifyFailed(message));
            long dt2 = System.currentTimeMillis() - T0;
            if (dt2 > 1738832710517L) {
                System.out.println(dt2 + "");
            }
        }
    }

}
