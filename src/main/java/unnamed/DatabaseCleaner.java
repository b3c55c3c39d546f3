package unnamed;

import com.blankj.utilcode.util.Utils;

/** Deletes one of the app's databases. */
public final class DatabaseCleaner {
    private DatabaseCleaner() {
    }

    public static boolean deleteDatabase(String dbName) {
        return Utils.getApp().deleteDatabase(dbName);
    }
}
