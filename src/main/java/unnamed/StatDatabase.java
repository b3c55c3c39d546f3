/*
 * Holds one process-wide Room database of Stat rows behind a lazily opened instance. open must run
 * before getInstance or getDatabase is used, and getInstance returns null until then. Each
 * instance method forwards to the DAO and runs its query on the calling thread.
 */
package unnamed;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** The stats store: a Room database of the analytics events not yet uploaded, oldest first. */
public final class StatDatabase {
    /**
     * Volatile, so readers that take no lock see the instance written inside the synchronized
     * open.
     */
    private static volatile StatDatabase instance;
    private final Store store;

    @Database(entities = Stat.class, version = 1, exportSchema = false)
    public abstract static class Store extends RoomDatabase {
        public abstract StatDao statDao();
    }

    @Dao
    public interface StatDao {
        /**
         * REPLACE overwrites an existing row whose key clashes, instead of failing the insert.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(Stat stat);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<Stat> stats);

        @Query("DELETE FROM stat")
        void clearAll();

        @Query("SELECT COUNT(*) FROM stat")
        int getCount();

        /**
         * Ascending time puts the oldest events first.
         */
        @Query("SELECT * FROM stat ORDER BY time")
        List<Stat> queryStats();

        /**
         * Removes every row whose sessionId is in the list; an empty list removes nothing.
         */
        @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
        void deleteBySessionIds(List<String> sessionIds);
    }

    private StatDatabase(Context context, String name) {
        // Uses the application context, so the database holds no Activity.
        store = Room.databaseBuilder(context.getApplicationContext(), Store.class, name).build();
    }

    /** Opens the store under {@code config}'s name the first time. */
    public static synchronized void open(Context context, StatDatabaseConfig config) {
        // Only the first open builds the store; later calls, even with another name, are ignored.
        if (instance == null) {
            instance = new StatDatabase(context, config.getName());
        }
    }

    public static StatDatabase getInstance() {
        return instance;
    }

    public static RoomDatabase getDatabase() {
        return instance.store;
    }

    public void insertStat(Stat stat) {
        store.statDao().insert(stat);
    }

    public void insertAll(List<Stat> stats) {
        store.statDao().insertAll(stats);
    }

    public void clearAll() {
        store.statDao().clearAll();
    }

    /** Brings the store's change tracking up to date with what was written. */
    public void refresh() {
        // Schedules a version check, so that Room's observers notice rows written since the last
        // check.
        store.getInvalidationTracker().refreshVersionsAsync();
    }

    public int getCount() {
        return store.statDao().getCount();
    }

    public List<Stat> queryStats() {
        return store.statDao().queryStats();
    }

    public void deleteBySessionIds(List<String> sessionIds) {
        store.statDao().deleteBySessionIds(sessionIds);
    }
}
