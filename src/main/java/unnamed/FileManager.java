/*
 * Gives the app's storage locations as absolute path strings and tells whether external storage is
 * writable. Four shared objects are built when the class loads and handed out by the static
 * getters. The two Dirs objects differ only in their external flag, which picks between the
 * external and internal cache and files folders. Each path is read from the application object on
 * every call, so nothing is stored.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

/** Where the app's files are, and whether storage can be written. */
public final class FileManager {
    private static final State STATE = new State();
    private static final Paths PATHS = new Paths();
    private static final Dirs INTERNAL = new Dirs(false);
    private static final Dirs EXTERNAL = new Dirs(true);

    private FileManager() {
    }

    public static State getState() {
        return STATE;
    }

    public static Paths getPaths() {
        return PATHS;
    }

    /** The app's directories in its internal storage. */
    public static Dirs internal() {
        return INTERNAL;
    }

    /** The app's directories in external storage. */
    public static Dirs external() {
        return EXTERNAL;
    }

    public static final class Dirs {
        /**
         * Picks the external folders when true; the shared-preferences paths never read it, so
         * both instances give the same ones.
         */
        private final boolean external;

        private Dirs(boolean external) {
            this.external = external;
        }

        public String getCacheDir() {
            java.io.File dir = external ? Utils.getApp().getExternalCacheDir() : Utils.getApp().getCacheDir();
            // On Android the external folders are null when external storage is not available, and
            // then the returned path is null too.
            return dir != null ? dir.getAbsolutePath() : null;
        }

        public String getFilesDir() {
            java.io.File dir = external ? Utils.getApp().getExternalFilesDir(null) : Utils.getApp().getFilesDir();
            return dir != null ? dir.getAbsolutePath() : null;
        }

        /** Where the app's shared preferences are kept. */
        public String getDefaultSpDir() {
            return Utils.getApp().getApplicationInfo().dataDir + "/shared_prefs";
        }

        public String getUserSpDir() {
            return getDefaultSpDir();
        }

        /** One preferences file of that directory. */
        public String getSpDir(String spName) {
            // For example, spName "settings" gives the data folder followed by
            // "/shared_prefs/settings.xml".
            return getDefaultSpDir() + "/" + spName + ".xml";
        }
    }

    public static final class State {
        /** External storage is mounted and writable. */
        public boolean isReady() {
            // A read-only mount reports a different state, so this returns false for it.
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }
    }

    public static final class Paths {
        public String getDatabasePath(String name) {
            return Utils.getApp().getDatabasePath(name).getAbsolutePath();
        }

        public String getDataDir() {
            return Utils.getApp().getApplicationInfo().dataDir;
        }
    }
}
