/*
 * Queues statistics work on a Handler that calls back into handleMessage: saving one Stat or a
 * parsed JSON batch, clearing the store, and checking whether enough records exist to upload. The
 * public methods only post messages, so database work runs on the handler's thread. Before each
 * message, Room's InvalidationTracker task is wrapped once through reflection, and a locked
 * database reposts the message inside a RetryMessage. Upload batches come from call(), which Room
 * runs in a transaction that reads stats and deletes them.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class StatWriter implements Handler.Callback, Callable {
  /**
   * Payloads: CLEAR has none, SAVE_JSON a JSONObject, UPLOAD_CHECK an Integer threshold and
   * SAVE_STAT a Stat; after a lock any of them may arrive wrapped in RetryMessage.
   */
  private static final int MSG_CLEAR = 101;
  private static final int MSG_SAVE_JSON = 102;
  private static final int MSG_UPLOAD_CHECK = 103;
  private static final int MSG_SAVE_STAT = 104;

  private final StatRepository statStore;
  private final Handler handler;
  private final UploadListener listener;

  /**
   * Set only after the wrap succeeds, so a null task or a reflection failure makes every later
   * message try again.
   */
  private volatile boolean hookInstalled = false;

  public StatWriter(final StatDatabaseConfig cw, final UploadListener dw) {
    statStore = new StatRepository(cw);
    listener = dw;
    handler = StatUtils.createHandler(
        StringDecoder.decode(""), this);
  }

  private void dispatchMessage(final Message message) {
    final Object payload = message.obj;
    switch (message.what) {
      case MSG_SAVE_STAT:
        final Stat stat = payload instanceof RetryMessage ?
            (Stat) ((RetryMessage) payload).payload : (Stat) payload;
        try {
          StatDatabase.getInstance().insertStat(stat);
        } catch (final SQLiteFullException e) {
          // A full disk loses only this record; the log line below still runs.
          e.printStackTrace();
        }
        StatUtils.log(StringDecoder.decode("") + stat);
        break;
      case MSG_SAVE_JSON:
        final JSONObject json = payload instanceof RetryMessage ?
            (JSONObject) ((RetryMessage) payload).payload : (JSONObject) payload;
        final List<Stat> stats = StatUtils.parseStats(json);
        // A null or empty parse result stores nothing.
        if (stats != null && !stats.isEmpty()) {
          StatDatabase.getInstance().insertAll(stats);
          StatUtils.log(StringDecoder.decode("") + stats);
        }
        break;
      case MSG_CLEAR:
        StatDatabase.getInstance().clearAll();
        StatDatabase.getInstance().refresh();
        StatUtils.log(StringDecoder.decode(""));
        break;
      case MSG_UPLOAD_CHECK:
        StatUtils.log(StringDecoder.decode(""));
        // Unboxes the Integer posted by postUploadCheck; any other payload type throws
        // ClassCastException.
        final int requiredCount = payload instanceof RetryMessage ?
            (int) ((RetryMessage) payload).payload : (int) payload;
        int totalRecords = 0;
        try {
          totalRecords = StatDatabase.getInstance().getCount();
        } catch (final Exception e) {
          // After a failed count totalRecords stays 0, which skips both the listener and the
          // upload.
          AppLog.logException(StringDecoder.decode(""), e);
        }
        if (listener != null && totalRecords != 0) {
          listener.onUploadReady(1000 - 998);
        }
        // With threshold 0 from flushStats, any nonzero count goes on; with threshold 50 and 30
        // records it stops.
        if (totalRecords == 0 || totalRecords < requiredCount) {
          break;
        }

        final AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
        if (!analyticsService.isUploadEnabled()) {
          StatUtils.log(StringDecoder.decode(""));
          break;
        }

        try {
          // Room runs call() in one transaction, so rows are read and deleted together before
          // upload receives them.
          final List<Stat> batch = (List<Stat>) StatDatabase.getDatabase().runInTransaction(this);
          statStore.upload(batch);
          StatUtils.log(StringDecoder.decode("") + batch);
        } catch (final SQLiteFullException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  // On a locked database the message is posted again: the first time after 3 s, later times after 5 s.
  private void retryOnLock(final Message message, final SQLiteDatabaseLockedException exception) {
    final Object payload = message.obj;
    if (payload instanceof RetryMessage) {
      final RetryMessage wrapper = (RetryMessage) payload;
      // retryCount stays 1 after the first wrap, so each later lock takes this branch again.
      if (wrapper.retryCount == 1) {
        StatDatabase.getDatabase().endTransaction();
        AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
        handler.sendMessageDelayed(message, 5000);
      } else {
        throw exception;
      }
    } else {
      final RetryMessage wrapper = new RetryMessage();
      wrapper.retryCount = 1;
      wrapper.payload = payload;
      message.obj = wrapper;
      AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
      handler.sendMessageDelayed(message, 3000);
    }
  }

  // Wraps the tracker's runnable so that exceptions thrown by it are logged instead of propagated.
  private void hookInvalidationTracker() {
    if (hookInstalled) return;
    try {
      final InvalidationTracker tracker = StatDatabase.getDatabase().getInvalidationTracker();
      final Class<?> trackerClass = tracker.getClass();
      // getDeclaredField searches only the tracker's runtime class, not its superclasses; a
      // missing field is logged by the outer catch.
      final Field taskField = trackerClass.getDeclaredField(
          StringDecoder.decode(""));
      taskField.setAccessible(true);
      final Runnable delayedTask = (Runnable) taskField.get(tracker);
      if (delayedTask == null) return;
      taskField.set(tracker, new Runnable() {
        @Override
        public void run() {
          try {
            delayedTask.run();
          } catch (final Exception e) {
            // Only Exception is caught here; Errors from the task still propagate.
            AppLog.logException(StringDecoder.decode(""), e);
          }
        }
      });
      hookInstalled = true;
    } catch (final Exception e) {
      AppLog.logException(StringDecoder.decode(""), e);
    }
  }

  @Override
  public Object call() throws Exception {
    // Called by runInTransaction during the upload check.
    return takeStats();
  }

  @Override
  public boolean handleMessage(final Message message) {
    if (message == null) return false;
    // Runs before every message and returns at once after a successful wrap.
    hookInvalidationTracker();
    try {
      dispatchMessage(message);
    } catch (final SQLiteDatabaseLockedException e) {
      // Message.obtain copies the message because the original is recycled after dispatch and
      // cannot be sent again.
      retryOnLock(Message.obtain(message), e);
    } catch (final SQLiteFullException e) {
      // Disk-full and disk I/O errors are printed and the message is dropped without retry.
      e.printStackTrace();
    } catch (final SQLiteDiskIOException e) {
      e.printStackTrace();
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }

  public void scheduleClear() {
    handler.sendMessage(handler.obtainMessage(MSG_CLEAR));
  }

  public void saveStat(final String eventName, final JSONObject eventParams) {
    final Stat statistics = StatUtils.createStat(eventName, eventParams);
    handler.sendMessage(handler.obtainMessage(MSG_SAVE_STAT, statistics));
  }

  public void flushStats() {
    postUploadCheck(0);
  }

  public List<Stat> takeStats() throws Exception {
    StatDatabase.getInstance().refresh();
    List<Stat> stats;
    try {
      stats = StatDatabase.getInstance().queryStats();
    } catch (final Exception e) {
      // A failed query becomes an empty list, which returns before any delete.
      stats = new ArrayList<>();
      AppLog.logException(StringDecoder.decode(""), e);
    }
    final List<String> sessionIds = new ArrayList<>();
    if (stats.isEmpty()) return stats;
    for (final Stat stat : stats) {
      sessionIds.add(stat.sessionId);
    }

    // Deletes every row whose session id appears in the batch.
    StatDatabase.getInstance().deleteBySessionIds(sessionIds);
    return stats;
  }

  public void saveJsonStats(final JSONObject jsonStats) {
    final JSONObject processedJson = DeviceInfoHelper.getInnerObject(jsonStats);
    handler.sendMessage(handler.obtainMessage(MSG_SAVE_JSON, processedJson));
  }

  public void postUploadCheck(final int threshold) {
    handler.sendMessage(handler.obtainMessage(MSG_UPLOAD_CHECK, threshold));
  }

  /**
   * Its constructor is private, so only retryOnLock creates wrappers.
   */
  public static class RetryMessage {
    public int retryCount;
    public Object payload;

    private RetryMessage() {}
  }
}
