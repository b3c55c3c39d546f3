package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

/** Where the app's files are, and whether storage can be written. */
public final class FileManager {
    private static final State STATE = new State();
    private static final Paths PATHS = new Paths();

    private FileManager() {
    }

    public static State getState() {
        return STATE;
    }

    public static Paths getPaths() {
        return PATHS;
    }

    public static final class State {
        /** External storage is mounted and writable. */
        public boolean isReady() {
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
