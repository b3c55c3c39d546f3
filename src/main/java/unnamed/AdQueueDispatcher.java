/*
 * Starts ads from an ordered queue a few positions at a time, times each one out, and picks the
 * first finished, successful loader to show. enqueue registers a loader once per loader key and
 * posts a message to a main-thread Handler, which turns it into a call to load. load lets only one
 * runLoad be scheduled at a time on ThreadHelper and records any request that arrives meanwhile in
 * needsReload. runLoad gets a position range from computeLoadRange, and showInRange starts loaders
 * in that range and arms a timeout for each one. Both onFinished and a timeout end in showNext,
 * which selects an ad, sets paused and removes idle loaders from the waterfall.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives an ad waterfall queue: starts loaders in position ranges, tracks their
 * timeouts and picks the loader to show once one has succeeded.
 */
public class AdQueueDispatcher implements AdQueue {
    /**
     * Log tag for info and debug lines, set by init; until init runs, string concatenation writes
     * it as "null".
     */
    private String tag;
    /**
     * Tag used by showNext and showInRange for their detailed per-item trace lines, set by init.
     */
    private String warnTag;
    /**
     * Items in waterfall order, each holding a loader, its position and a shown flag; null until
     * setQueue and again after destroy, and runLoad and showNext return early while it is null.
     */
    public List<QueueItem> queue;
    /**
     * Prefix added to every log line; init fills it from its placeId argument.
     */
    private String prefix;
    /**
     * Posted by enqueue; arg1 carries FLAG_NORMAL or FLAG_PRIORITY, arg2 the loader's priority and
     * obj its position id.
     */
    private static final int MSG_LOAD = 2;
    /**
     * Runs on the main looper, so the load, retry and timeout messages are all handled on the main
     * thread, while runLoad runs on ThreadHelper.
     */
    public final Handler handler;
    /**
     * Handled by calling load with arg1 as the position and obj as the place id; posted from
     * MSG_LOAD and from runLoad's deferred reload.
     */
    private static final int MSG_RETRY = 3;
    /**
     * Loader keys already passed through enqueue, so each key goes through channel selection and a
     * load message at most once until clear or destroy empties the set.
     */
    public final Set<String> loadedKeys;
    /**
     * True from the moment load schedules runLoad until runLoad returns; every exit of runLoad
     * resets it, including the exception path.
     */
    private final AtomicBoolean loading;
    /**
     * Owning waterfall; supplies the timeout delay, the loader linked list, stats and
     * pending-request handling.
     */
    private final AdWaterfall manager;
    private static final int FLAG_NORMAL = 1;
    /**
     * The handler checks for the literal 2 rather than this constant; the two values must stay
     * equal.
     */
    private static final int FLAG_PRIORITY = 2;
    /**
     * Marks "no position": returned by findReadyIndex when nothing is ready, and passed by retry
     * and the deferred reload.
     */
    private static final int NO_INDEX = -1;
    /**
     * Set by load when a request arrives while runLoad is already scheduled; runLoad consumes it
     * once it finishes and posts a single MSG_RETRY, so several overlapping requests collapse into
     * one reload.
     */
    public final AtomicBoolean needsReload = new AtomicBoolean(false);
    private String sceneId;
    /**
     * Stops new loads and makes showNext return early; within this class it is only ever set to
     * true, by pause and by showNext once an ad is chosen.
     */
    private final AtomicBoolean paused;
    /**
     * Posted per started loader with the loader as obj, delayed by the waterfall's loadTimeout, so
     * it can be removed for that loader alone.
     */
    private static final int MSG_TIMEOUT = 4;
    /**
     * Maps a loader to the Channel that decides whether it may start and receives its load
     * results.
     */
    private final ChannelChooser chooser;

    /**
     * The waterfall is captured by the handler as well, which reads its released flag when each
     * retry message is handled.
     */
    public AdQueueDispatcher(AdWaterfall waterfall) {
        this.manager = waterfall;
        this.loading = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
        this.loadedKeys = new HashSet<String>();
        // The what values 2, 3 and 4 are the same as MSG_LOAD, MSG_RETRY and MSG_TIMEOUT.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long startTime = System.currentTimeMillis();
                if (msg.what == 2) {
                    // Only a priority enqueue (arg1 of 2) forwards the loader's priority as the
                    // position; a normal one uses -1. That position only affects log text further
                    // on.
                    boolean flag = msg.arg1 == 2;
                    int pos = flag ? msg.arg2 : -1;
                    String placeId = (String) msg.obj;
                    // A load request that arrives while paused does not start loaders; it gives
                    // the waterfall a chance to serve a pending request through reloadPending.
                    if (getPaused(AdQueueDispatcher.this).get()) {
                        String desc = new StringBuilder().append(StringDecoder.decode("")).append(placeId).append(StringDecoder.decode("")).append(StringDecoder.decode(flag ? "" : "")).toString();
                        AppLog.logInfo(getTag(AdQueueDispatcher.this), getPrefix(AdQueueDispatcher.this) + desc + StringDecoder.decode(""));
                        AdQueueDispatcher.this.reloadPending();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832710443L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    }
                    // The request is posted again as MSG_RETRY instead of calling load here, so
                    // the released check happens when that second message is handled.
                    this.obtainMessage(3, pos, 0, placeId).sendToTarget();
                } else if (msg.what == 3) {
                    String placeId = msg.obj == null ? null : (String) msg.obj;
                    int pos = msg.arg1;
                    // After the waterfall is released, retry messages that are already queued are
                    // dropped.
                    if (!waterfall.released) {
                        AdQueueDispatcher.this.load(placeId, pos);
                    }
                } else if (msg.what == 4) {
                    AdLoader loader = (AdLoader) msg.obj;
                    notifyLoaded(AdQueueDispatcher.this, loader);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710443L) {
                    System.out.println(elapsed + "");
                }
            }
        };
        this.chooser = new ChannelChooser();
    }

    /**
     * Synchronized with destroy, so the queue cannot be nulled halfway through a pass. The
     * position argument is used only for logging. Each return path resets the loading flag; if it
     * did not, load would keep treating itself as busy and would only set needsReload.
     */
    private synchronized void runLoad(String placeId, int position) {
        long startTime = System.currentTimeMillis();
        try {
            // A queue dropped by destroy, or a pause from showNext, ends the pass without starting
            // anything.
            if (paused.get() || queue == null) {
                if (AppLog.isEnabled()) {
                    boolean flag = position > 0;
                    String desc = new StringBuilder().append(StringDecoder.decode("")).append(placeId).append(StringDecoder.decode("")).append(StringDecoder.decode(flag ? "" : "")).toString();
                    AppLog.logInfo(tag, prefix + desc + StringDecoder.decode(""));
                }
                loading.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710444L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // A null range means that computeLoadRange found no item that is still unstarted or
            // unfinished.
            int[] range = computeLoadRange();
            if (range == null) {
                loading.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710444L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            showInRange(range[0], range[1]);
            AppLog.logInfo(tag, prefix + StringDecoder.decode("") + placeId + StringDecoder.decode(""));
        } catch (Throwable e) {
            loading.compareAndSet(true, false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710444L) {
                System.out.println(elapsed + "");
            }
            throw e;
        }
        // Loading is cleared before needsReload is checked, so the MSG_RETRY posted below can
        // reach load and win its compare-and-set.
        loading.compareAndSet(true, false);
        // a load requested while this one was running is retried now
        if (needsReload.compareAndSet(true, false)) {
            // The pending reload is dropped if showNext paused the queue in the meantime;
            // needsReload has already been cleared.
            if (paused.get()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710444L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            AppLog.logInfo(tag, prefix + StringDecoder.decode(""));
            Message message = handler.obtainMessage(MSG_RETRY, NO_INDEX, 0, null);
            message.sendToTarget();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static entry used by the anonymous handler for MSG_TIMEOUT messages.
     */
    public static void notifyLoaded(AdQueueDispatcher dispatcher, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        dispatcher.processLoaded(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Timeout path: the loader is marked timed out, then enqueue is offered it as a normal,
     * non-priority load; enqueue does nothing if its key is already recorded. showNext may then
     * pick another loader that is already ready, and finally the waterfall is told about the
     * timeout.
     */
    private void processLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.logWarn(tag, prefix + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""));
        loader.onLoadTimeout();
        enqueue(loader, false);
        showNext(loader);
        AppLog.logDebugChunked(tag, prefix + StringDecoder.decode(""));
        manager.onLoaderTimeout(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the same Handler as the field, for use by the timeout helpers.
     */
    private Handler getHandler() {
        long startTime = System.currentTimeMillis();
        Handler current = handler;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
        return current;
    }

    /**
     * Returns the position of the first item in queue order whose loader has finished and
     * succeeded and is not consumed, or NO_INDEX. Positions are the items' own numbers, not list
     * indexes.
     */
    private int findReadyIndex() {
        long startTime = System.currentTimeMillis();
        for (QueueItem item : queue) {
            AdLoader loader = item.loader;
            if (loader.loadFinished && loader.loadSucceeded && !loader.isConsumed()) {
                AppLog.logDebugChunked(tag, prefix + StringDecoder.decode("") + item.loader.getSourceName() + StringDecoder.decode("") + item.position + StringDecoder.decode(""));
                int a = item.position;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710444L) {
                    System.out.println(elapsed + "");
                }
                return a;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return NO_INDEX;
    }

    /**
     * The delay comes from the waterfall's loadTimeout and is in milliseconds, as
     * sendMessageDelayed requires. The loader is the message object, so cancelTimeout can remove
     * exactly this message.
     */
    private void scheduleTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Handler h = getHandler();
        h.sendMessageDelayed(h.obtainMessage(MSG_TIMEOUT, loader), manager.loadTimeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    private boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = AppLog.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return enabled;
    }

    /**
     * Static accessors such as this one let the anonymous handler read private state of the
     * dispatcher it belongs to.
     */
    public static String getPrefix(AdQueueDispatcher dispatcher) {
        long startTime = System.currentTimeMillis();
        String p = dispatcher.prefix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return p;
    }

    public static String getTag(AdQueueDispatcher dispatcher) {
        long startTime = System.currentTimeMillis();
        String t = dispatcher.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return t;
    }

    public static AtomicBoolean getPaused(AdQueueDispatcher dispatcher) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean flag = dispatcher.paused;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return flag;
    }

    /**
     * Handler.removeMessages matches the message object by identity, so only this loader's pending
     * timeouts are removed.
     */
    private void cancelTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        getHandler().removeMessages(MSG_TIMEOUT, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Shares the monitor with runLoad. Clearing every handler message drops pending load, retry
     * and timeout messages. Once the queue is null, a later runLoad or showNext returns early.
     */
    @Override
    public synchronized void destroy() {
        long startTime = System.currentTimeMillis();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        loadedKeys.clear();
        this.queue = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Sets the same flag that showNext sets when it chooses an ad. Both runLoad and the MSG_LOAD
     * handler check this flag.
     */
    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();
        paused.set(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Stores the list reference as given. computeLoadRange reads the last element as the highest
     * position, so items are expected in ascending position order.
     */
    @Override
    public void setQueue(List<QueueItem> items) {
        long startTime = System.currentTimeMillis();
        queue = items;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Asks the waterfall to load only when it reports a pending request; otherwise does nothing.
     */
    public void reloadPending() {
        long startTime = System.currentTimeMillis();
        if (manager.hasPendingRequest()) {
            AppLog.logDebugChunked(tag, prefix + StringDecoder.decode(""));
            manager.requestLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Walks the queue in order and picks the first item that is started, finished and successful.
     * Once it meets an item that is unstarted or still loading, it keeps going only through items
     * that have the same position. For example, with positions 1 (failed), 2 (loading), 2
     * (succeeded), the third item is chosen; if that last item had position 3, the walk would stop
     * with nothing chosen. Returns true when an item was chosen, and also on the early exit.
     */
    @Override
    public boolean showNext(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader is allowed and only changes the log key.
        String key = loader != null ? loader.getPositionId() : "";
        if (isDebugEnabled()) AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + key + StringDecoder.decode(""));
        // A missing or empty queue, or a paused one, makes the method return true without choosing
        // or removing anything.
        if (queue == null || queue.size() == 0 || paused.get()) {
            if (isDebugEnabled()) AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + key + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710443L) {
                System.out.println(elapsed + "");
            }
            return true;
        }
        QueueItem shown = null;
        boolean readyFound = false;
        int pos = 0;
        for (QueueItem item : queue) {
            int waterfallPos = item.position;
            // pos holds the previous item's position, so after the first pending item the walk
            // stops at the first change of position.
            if (readyFound) {
                if (isDebugEnabled()) AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + pos + StringDecoder.decode(""));
                if (pos != waterfallPos) {
                    if (isDebugEnabled()) AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + pos + StringDecoder.decode(""));
                    break;
                }
            }
            // The shown flag is set by showInRange when it starts the loader, so a false value
            // means this item was never started.
            if (item.shown.get()) {
                AdLoader itemLoader = item.loader;
                if (itemLoader.loadFinished) {
                    if (itemLoader.loadSucceeded) {
                        if (isDebugEnabled()) {
                            String desc = describeLoader(item.loader);
                            AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + item.loader.getPositionId() + StringDecoder.decode("") + waterfallPos + StringDecoder.decode("") + desc + StringDecoder.decode(""));
                        }
                        // A loader that finished without success does not stop the walk; the next
                        // item is tried.
                        shown = item;
                        break;
                    }
                    if (isDebugEnabled()) {
                        String desc = describeLoader(item.loader);
                        AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + item.loader.getPositionId() + StringDecoder.decode("") + waterfallPos + StringDecoder.decode("") + desc);
                    }
                } else {
                    if (isDebugEnabled()) AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + item.loader.getPositionId() + StringDecoder.decode("") + waterfallPos + StringDecoder.decode(""));
                    readyFound = true;
                }
            } else {
                if (isDebugEnabled()) AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + item.loader.getPositionId() + StringDecoder.decode("") + waterfallPos + StringDecoder.decode(""));
                readyFound = true;
            }
            pos = waterfallPos;
        }
        // Pausing here blocks any further runLoad pass and any later load request that passes
        // through MSG_LOAD.
        if (shown != null) {
            AdLoader toShow = shown.loader;
            paused.set(true);
            AppLog.logDebugChunked(tag, prefix + sceneId + StringDecoder.decode("") + toShow.getPositionId() + StringDecoder.decode("") + toShow.priority + StringDecoder.decode("") + toShow.getSourceName() + StringDecoder.decode(""));
            // next is read before the current loader is removed, so the walk along the waterfall's
            // loader list continues after each removal. Loaders still loading are kept.
            AdLoader current = manager.headLoader;
            while (current != null) {
                AdLoader next = current.getNextLoader();
                if (!current.isLoading()) {
                    manager.removeLoaderWithLog(current, true);
                    if (isDebugEnabled()) AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + current.getPositionId() + StringDecoder.decode("") + current.priority + StringDecoder.decode(""));
                }
                current = next;
            }
        }
        boolean result = shown != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * countShow chooses FLAG_PRIORITY (2) over FLAG_NORMAL (1). Only with the priority flag does
     * the loader's priority later reach load as its position.
     */
    public void enqueue(AdLoader loader, boolean countShow) {
        long startTime = System.currentTimeMillis();
        // Duplicates are detected by loader key rather than by object identity.
        if (isEnqueued(loader)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710444L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The key is recorded before the channel is notified and the message is posted, so a
        // second enqueue of the same key returns at the check above.
        loadedKeys.add(loader.getLoaderKey());
        selectChannel(loader).onLoadResult(loader, countShow);
        int flag = countShow ? FLAG_PRIORITY : FLAG_NORMAL;
        handler.obtainMessage(MSG_LOAD, flag, loader.priority, loader.getPositionId()).sendToTarget();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        boolean get = paused.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return get;
    }

    /**
     * Builds a status label by concatenation: a consumed part if consumed, then one of succeeded,
     * timed out or failed for a finished loader, or idle or loading for an unfinished one.
     */
    @Override
    public String describeLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String desc = "";
        if (loader.isConsumed()) {
            desc += StringDecoder.decode("");
        }
        if (loader.loadFinished) {
            if (loader.loadSucceeded) {
                desc += StringDecoder.decode("");
            } else if (loader.isTimedOut()) {
                desc += StringDecoder.decode("");
            } else {
                desc += StringDecoder.decode("");
            }
        } else {
            if (!loader.isLoading()) {
                desc += StringDecoder.decode("");
            } else {
                desc += StringDecoder.decode("");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return desc;
    }

    /**
     * Delegates to the ChannelChooser; the result both gates starting a loader and receives its
     * load results.
     */
    public Channel selectChannel(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Channel channel = chooser.choose(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
        return channel;
    }

    /**
     * Unlike destroy, the queue is kept; all pending messages, including timeouts, are dropped,
     * and the set of loader keys is emptied so the same loaders can be enqueued again.
     */
    @Override
    public void clear() {
        long startTime = System.currentTimeMillis();
        loadedKeys.clear();
        handler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Both bounds are inclusive positions. Items that are already started are skipped, so a range
     * that begins at a loader still in flight only starts the items after it. An item whose
     * channel refuses it is only logged and stays unstarted, so a later pass can try it again.
     */
    public void showInRange(int from, int to) {
        long startTime = System.currentTimeMillis();
        for (QueueItem item : queue) {
            if (item.position < from) continue;
            if (item.position > to) continue;
            if (item.shown.get()) {
                if (AppLog.isEnabled()) {
                    String desc = describeLoader(item.loader);
                    AppLog.logDebugChunked(warnTag, prefix + StringDecoder.decode("") + item.loader.getPositionId() + StringDecoder.decode("") + item.position + StringDecoder.decode("") + desc + StringDecoder.decode(""));
                }
                continue;
            }
            Channel ch = selectChannel(item.loader);
            // Only loaders that their channel accepts are counted in the stats, marked as started
            // and given a timeout.
            if (ch.canShow(item.loader)) {
                manager.getStatsTracker().recordLoadStart(manager.placeId);
                item.shown.set(true);
                scheduleTimeout(item.loader);
                AppLog.logInfo(tag, prefix + StringDecoder.decode("") + item.loader.getPositionId() + StringDecoder.decode("") + item.position + StringDecoder.decode("") + ch.getChannelName() + StringDecoder.decode(""));
            } else {
                AppLog.logDebugChunked(tag, prefix + StringDecoder.decode("") + item.loader.getPositionId() + StringDecoder.decode("") + item.position + StringDecoder.decode("") + ch.getChannelName() + StringDecoder.decode(""));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Same as enqueue; the interface entry point.
     */
    @Override
    public void add(AdLoader loader, boolean countShow) {
        long startTime = System.currentTimeMillis();
        this.enqueue(loader, countShow);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Chooses the next positions to start. If some item is ready (position r greater than 0), the
     * range runs from the first available item up to r, for example [2, 4] when position 4 is
     * ready and position 2 is the first available item. Otherwise it runs from the first available
     * item for loadRange positions, capped at the last queued position; for example, first 2 and
     * step 3 give [2, 5], or [2, 4] when the last position is 4. Returns null when no item is
     * available.
     */
    @WorkerThread
    public int[] computeLoadRange() {
        long startTime = System.currentTimeMillis();
        int[] ps = new int[2];
        int readyIndex = findReadyIndex();
        // Available means not started yet, or started but not finished.
        QueueItem itemToLoad = findAvailableItem(readyIndex);
        if (itemToLoad == null) {
            if (AppLog.isEnabled()) {
                int idx = readyIndex;
                if (idx == NO_INDEX) {
                    idx = queue.get(queue.size() - 1).position;
                }
                String sub = readyIndex > 0 ? StringDecoder.decode("") + idx + StringDecoder.decode("") : StringDecoder.decode("");
                AppLog.logWarn(tag, prefix + sub + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710443L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        // A ready index of 0 does not count here and falls through to the step-based range.
        if (readyIndex > 0) {
            ps[0] = itemToLoad.position;
            ps[1] = readyIndex;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710443L) {
                System.out.println(elapsed + "");
            }
            return ps;
        }
        int first = itemToLoad.position;
        AdConfig bundle = AdConfigCache.loadCountBundleByKey();
        // When the cached config returns no bundle, the step defaults to 3 positions.
        int step = bundle != null ? bundle.loadRange : 3;
        int step2 = first + step;
        // The last list element is taken as the highest position, so the cap relies on the queue
        // being sorted by position.
        int last = Math.min(queue.get(queue.size() - 1).position, step2);
        if (AppLog.isEnabled()) AppLog.logDebugChunked(tag, prefix + StringDecoder.decode("") + itemToLoad.loader.getPositionId() + StringDecoder.decode("") + itemToLoad.loader.getSourceName() + StringDecoder.decode("") + first + StringDecoder.decode("") + step + StringDecoder.decode("") + first + StringDecoder.decode("") + last + StringDecoder.decode(""));
        ps[0] = first;
        ps[1] = last;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
        return ps;
    }

    /**
     * Only logs the error; a failed loader is expected to report through onFinished to move the
     * waterfall on.
     */
    @Override
    public void onError(AdLoader loader, int errorCode) {
        long startTime = System.currentTimeMillis();
        boolean flag = loader.loadFinished;
        AppLog.warnBlock(tag, prefix + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the first item in queue order that is unstarted or still loading. When readyPosition
     * is positive, the walk stops at the first started, finished item whose position is past
     * readyPosition. An unstarted item past that position found earlier is still returned, because
     * the stop test comes after the availability tests.
     */
    public QueueItem findAvailableItem(int readyPosition) {
        long startTime = System.currentTimeMillis();
        for (QueueItem item : queue) {
            if (!item.shown.get()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710444L) {
                    System.out.println(elapsed + "");
                }
                return item;
            } else if (!item.loader.loadFinished) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710444L) {
                    System.out.println(elapsed + "");
                }
                return item;
            }
            if (readyPosition > 0 && item.position > readyPosition) {
                AppLog.logInfo(tag, prefix + StringDecoder.decode(""));
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * With unequal priorities, the larger priority wins. With equal priorities, the loader that
     * appears later in the queue counts as higher: 1-based indexes 3 for newer and 1 for older
     * give true. A loader that is not found keeps index 0, so a newer one missing from the queue
     * never wins.
     */
    @Override
    public boolean hasHigherPriority(AdLoader newer, AdLoader older) {
        long startTime = System.currentTimeMillis();
        boolean isHigher = false;
        if (newer.priority == older.priority) {
            int newPosition = 0;
            int oldPosition = 0;
            int i = 0;
            for (QueueItem item : queue) {
                i++;
                if (item.loader == newer) {
                    newPosition = i;
                } else if (item.loader == older) {
                    oldPosition = i;
                }
                // The walk stops early once both loaders are found.
                if (newPosition > 0 && oldPosition > 0) break;
            }
            isHigher = newPosition > oldPosition;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710444L) {
                System.out.println(elapsed + "");
            }
            return isHigher;
        } else {
            isHigher = newer.priority > older.priority;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710444L) {
                System.out.println(elapsed + "");
            }
            return isHigher;
        }
    }

    /**
     * The scene id is only used in the log line written when showNext chooses an ad.
     */
    @Override
    public void setSceneId(String adSceneId) {
        long startTime = System.currentTimeMillis();
        this.sceneId = adSceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The timeout is cancelled first, so a loader that has finished does not later go through the
     * timeout path as well. The success flag is not read; showNext checks the loader state itself.
     */
    @Override
    public void onFinished(AdLoader loader, boolean success) {
        long startTime = System.currentTimeMillis();
        cancelTimeout(loader);
        showNext(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Same request as a deferred reload: no place id and NO_INDEX, so only the range logic decides
     * what starts.
     */
    @Override
    public void retry() {
        long startTime = System.currentTimeMillis();
        this.load(null, NO_INDEX);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Membership is by loader key, the same key enqueue records.
     */
    public boolean isEnqueued(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean contains = loadedKeys.contains(loader.getLoaderKey());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710444L) {
            System.out.println(elapsed + "");
        }
        return contains;
    }

    /**
     * The compare-and-set lets only one caller schedule runLoad until runLoad resets the flag. A
     * caller that loses the race only sets needsReload, and runLoad turns that into a single
     * MSG_RETRY when it finishes.
     */
    public void load(String placeId, int position) {
        long startTime = System.currentTimeMillis();
        boolean go = loading.compareAndSet(false, true);
        if (go) {
            if (AppLog.isEnabled() && !TextUtils.isEmpty(placeId)) {
                String sub = position > 0 ? StringDecoder.decode("") + position + StringDecoder.decode("") : StringDecoder.decode("");
                AppLog.logInfo(tag, prefix + StringDecoder.decode("") + placeId + StringDecoder.decode("") + sub);
            }
            ThreadHelper.execute(() -> runLoad(placeId, position));
        } else {
            if (AppLog.isEnabled() && !TextUtils.isEmpty(placeId)) {
                String sub = position > 0 ? StringDecoder.decode("") + position + StringDecoder.decode("") : StringDecoder.decode("");
                AppLog.logInfo(tag, prefix + StringDecoder.decode("") + placeId + StringDecoder.decode("") + sub);
            }
            needsReload.set(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The place id argument becomes the log prefix; none of the three values is used for anything
     * other than logging.
     */
    @Override
    public void init(String tag, String placeId, String warnTag) {
        long startTime = System.currentTimeMillis();
        this.prefix = placeId;
        this.warnTag = warnTag;
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710443L) {
            System.out.println(elapsed + "");
        }
    }
}
