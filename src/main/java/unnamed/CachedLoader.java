/*
 * Wraps an AdLoader with a creation time taken from SystemClock.elapsedRealtime, used to tell
 * whether a cached loader has expired and to order cached loaders for reuse. Construction writes
 * that time back into the loader as its start time, so isReady can later rebuild a wrapper from
 * the loader alone and ask isTimedOut. isTimedOut compares elapsed time with a timeout in minutes.
 * That timeout comes from the loader, or from AdConfigCache for idle loaders when the count cache
 * flag is on, and the loader's controllers are consulted before the final answer. compareWith
 * supplies the natural order used by compareTo.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * @description: AdLoader可复用实例
 */
public class CachedLoader implements Comparable {
    private final String logTag;
    public final AdLoader loader;
    private final long createdAt;

    /**
     * A loader is idle only when it is non-null and has no pending requests; null counts as busy.
     */
    private boolean isLoaderIdle(AdLoader currentLoader) {
        //加载器没有待处理请求时视为空闲
        long t = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return (currentLoader != null && currentLoader.getPendingCount() == 0);
    }

    /**
     * Returns the isTimedOut result, not readiness. It is false for a null loader or a start time
     * of 0, which is treated as no start recorded; otherwise a new wrapper built from the stored
     * start time is checked.
     */
    public static boolean isReady(AdLoader loader) {
        //检查是否可复用条件，执行是否超过最大加载时长检测
        long t = System.currentTimeMillis();
        if (loader == null || loader.getStartTime() == 0) {
            long t1 = System.currentTimeMillis();
            if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
            return false;
        }
        //以记录的开始时间判断是否超时
        boolean result = create(loader, loader.getStartTime()).isTimedOut();
        long t2 = System.currentTimeMillis();
        if(t2-t>1738832710466L) { System.out.println((t2-t)+""); }
        return result;

    }

    public static CachedLoader create(AdLoader loader, long createdAt) {
        //创建可复用实例
        long t = System.currentTimeMillis();
        CachedLoader result = new CachedLoader(loader, createdAt);
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return result;
    }

    /**
     * The time base is elapsed realtime since boot, which isTimedOut and getRemainingMillis
     * subtract from, so createdAt values passed to create must use the same clock.
     */
    public static CachedLoader createAtNow(AdLoader loader) {
        long t = System.currentTimeMillis();
        CachedLoader result = create(loader, SystemClock.elapsedRealtime());
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return result;
    }

    /**
     * False at construction and changed only through setAvailable.
     */
    private boolean available;

    /**
     * Negative means this sorts first. Example: for two premium loaders with ecpm 3.0 and 2.5, the
     * 3.0 one gets -1, so higher ecpm leads.
     */
    public int compareWith(CachedLoader other) {
        long t = System.currentTimeMillis();
        if (this.loader == other.loader) {
            long t1 = System.currentTimeMillis();
            if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
            return 0;
        }
        // This tier applies only when both loaders share a class: both high priority, both premium
        // or both paid.
        if ((this.loader.isHighPriority() && other.loader.isHighPriority()) || (this.loader.isPremium() && other.loader.isPremium()) || (this.loader.isPaid() && other.loader.isPaid())) {
            //ecpm 较高者优先
            if (this.loader.getEcpm() > other.loader.getEcpm()){
                long t1 = System.currentTimeMillis();
                if((t1-t)>1738832710466L){ System.out.println((t1-t)+""); }
                return -1;
            }
            if (this.loader.getEcpm() < other.loader.getEcpm()){
                long t1 = System.currentTimeMillis();
                if((t1-t)>1738832710466L){ System.out.println((t1-t)+""); }
                return 1;
            }
            //ecpm 相同时创建时间靠前者优先
            int result = this.createdAt > other.getCreatedAt() ? 1 : -1;
            long t2 = System.currentTimeMillis();
            if(t2-t>1738832710466L) { System.out.println((t2-t)+""); }
            return result;
        }
        if (isLoaderIdle(this.loader) || (isLoaderIdle(other.loader))) {
            //任一加载器空闲时按照ECPM 排序，ECPM 相同时按哈希值排序
            int result = this.loader.getEcpm() > other.loader.getEcpm() ? -1 : this.loader.getEcpm() < other.loader.getEcpm() ? 1 : Integer.compare(this.loader.hashCode(), other.loader.hashCode());
            long t2 = System.currentTimeMillis();
            if(t2-t>1738832710466L) { System.out.println((t2-t)+""); }
            return result;
        }
        //均不空闲情况按照待处理请求数量、顺序和哈希值排序
        if (this.loader.getPendingCount() < other.loader.getPendingCount()){
            long t1 = System.currentTimeMillis();
            if((t1-t)>1738832710466L){ System.out.println((t1-t)+""); }
            return -1;
        }
        if (this.loader.getPendingCount() > other.loader.getPendingCount()) {
            long t2 = System.currentTimeMillis();
            if(t2-t>1738832710466L) { System.out.println((t2-t)+""); }
            return 1;
        }
        if (this.loader.getOrder() < other.loader.getOrder()){
            long t1 = System.currentTimeMillis();
            if((t1-t)>1738832710466L){ System.out.println((t1-t)+""); }
            return -1;
        }
        if (this.loader.getOrder() > other.loader.getOrder()){
            long t1 = System.currentTimeMillis();
            if((t1-t)>1738832710466L){ System.out.println((t1-t)+""); }
            return 1;
        }
        int result = Integer.compare(this.loader.hashCode(), other.loader.hashCode());
        long t2 = System.currentTimeMillis();
        if(t2-t>1738832710466L) { System.out.println((t2-t)+""); }
        return result;
    }

    @Override
    public String toString() {
        long t = System.currentTimeMillis();
        // Joins the loader's type, pending count, order, source name, position id, ecpm and
        // controller name, using an empty name when there is no controller.
        String result = StringDecoder.decode("") + this.loader.getAdType() + StringDecoder.decode("") + loader.getPendingCount() + StringDecoder.decode("") + loader.getOrder() + StringDecoder.decode("") + loader.getAdSourceName() + StringDecoder.decode("") + this.loader.getConfig().getPositionId() + StringDecoder.decode("") + this.loader.getEcpm() + (char) 125 + StringDecoder.decode("") + (this.loader.getController() == null ? "" : this.loader.getController().getName()) + StringDecoder.decode("");
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return result;
    }

    /**
     * Timeout minutes are widened to long before multiplying, and negative results floor at 0.
     * Example: a 30 minute timeout created 10 minutes ago leaves 1,800,000 - 600,000 = 1,200,000
     * ms. This uses the loader's own timeout, not the count cache value isTimedOut may use.
     */
    public long getRemainingMillis() {
        long t = System.currentTimeMillis();
        long elapsedTime = SystemClock.elapsedRealtime() - this.createdAt;
        //比较loader最大支持时间 耗时时间
        long max = Math.max(0, (((long) this.loader.getTimeoutMinutes()) * 60 * 1000) - elapsedTime);
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return max;
    }

    public long getCreatedAt() {
        long t = System.currentTimeMillis();
        long result = this.createdAt;
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return result;
    }

    public boolean isAvailable() {
        long t = System.currentTimeMillis();
        boolean result = this.available;
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return result;
    }

    public void setAvailable(boolean available) {
        long t = System.currentTimeMillis();
        this.available = available;
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
    }

    /**
     * Example: with a 30 minute timeout, 31 minutes elapsed gives 1,860,000 >= 1,800,000 and so
     * true; exactly 30 minutes also counts as timed out.
     */
    public boolean isTimedOut() {
        long t = System.currentTimeMillis();
        boolean isIdle = isLoaderIdle(this.loader);
        int timeoutMinutes;
        // Only idle loaders with the count cache flag on take the timeout from the count bundle,
        // and only if one is stored; all others use the loader's own minutes.
        if (isIdle && FeatureFlags.getInstance().isCountCacheEnabled()) {
            if (AdConfigCache.loadCountBundleByKey() != null) {
                timeoutMinutes = AdConfigCache.loadCountBundleByKey().timeoutMinutes;
            }
            else { timeoutMinutes = this.loader.getTimeoutMinutes(); }
        } else {
            timeoutMinutes = this.loader.getTimeoutMinutes();
        }
        //当前时间 - 加载器创建时间是否大于加载器设置过期时间
        long elapsedTime = SystemClock.elapsedRealtime() - this.createdAt;
        boolean timedOut = elapsedTime >= TimeUnit.MINUTES.toMillis((long) timeoutMinutes);
        AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + this.loader.getLoaderId() + StringDecoder.decode("") + this.loader.getAdSourceName() + StringDecoder.decode("") + Integer.toHexString(hashCode()) + StringDecoder.decode("") + isIdle + StringDecoder.decode("") + (elapsedTime / 1000) + StringDecoder.decode("") + timeoutMinutes + StringDecoder.decode(""));
        AdLoadController controller = this.loader.getController();
        //加载器时间是否超过最大超时时间
        if (timedOut && isIdle) {
            // When the loader's controller is missing or has any of these states set, only the
            // active controller is asked, and a missing active controller means not allowed.
            // Otherwise the active controller is preferred, with the loader's own controller as
            // fallback.
            boolean activeControllerOnly = controller == null || controller.isFlag2Set() || controller.isExpired() || controller.hasCachedAd() || controller.hasFlagFour() || controller.hasFlag64() || controller.isFlag2048Set();
            boolean isLoaderAllowed  ;
            if (activeControllerOnly) {
                isLoaderAllowed =  this.loader.getActiveController() != null && this.loader.getActiveController().isLoaderAllowed(this.loader);
                AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + isLoaderAllowed);
            }else{
                if (this.loader.getActiveController() != null) {
                    isLoaderAllowed =  this.loader.getActiveController().isLoaderAllowed(this.loader);
                } else {
                    isLoaderAllowed =  this.loader.getController() != null && this.loader.getController().isLoaderAllowed(this.loader);
                }
                AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + isLoaderAllowed);
            }
            // An allowed loader is judged again with its own timeout, which can undo the first
            // result. Example: bundle timeout 10 minutes, loader timeout 30, 15 minutes elapsed
            // gives true first, then 900,000 < 1,800,000 gives false. Without the bundle, both
            // checks use the same minutes and agree.
            if (isLoaderAllowed) {
                int timeoutMinutes2 = this.loader.getTimeoutMinutes();
                timedOut = elapsedTime >= TimeUnit.MINUTES.toMillis((long) timeoutMinutes2);
                AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + this.loader.getLoaderId() + StringDecoder.decode("") + this.loader.getAdSourceName() + StringDecoder.decode("") + timeoutMinutes2 + StringDecoder.decode("") + timedOut);
            } else {
                AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + this.loader.getLoaderId() + StringDecoder.decode("") + this.loader.getAdSourceName() + StringDecoder.decode("") + timeoutMinutes + StringDecoder.decode(""));
            }
        }else if(timedOut){
            AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + this.loader.getLoaderId() + StringDecoder.decode("") + this.loader.getAdSourceName() + StringDecoder.decode("") + timeoutMinutes + StringDecoder.decode(""));
        }
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return timedOut;
    }
    /**
     * Setting the start time here is what lets isReady rebuild this wrapper from the loader later.
     * The loader must be non-null, since it is dereferenced at once.
     */
    private CachedLoader(AdLoader loader, long createdAt) {
        this.loader = loader;
        this.createdAt = createdAt;
        this.loader.setStartTime(createdAt);
        this.available = false;
        this.logTag = StringDecoder.decode("") + this.loader.getLoaderId();
    }

    @Override
    public int compareTo(Object o) {
        long t = System.currentTimeMillis();
        int result = compareWith((CachedLoader) o);
        long t1 = System.currentTimeMillis();
        if(t1-t>1738832710466L) { System.out.println((t1-t)+""); }
        return result;
    }
}
