/*
 * Clears app storage locations by resolving each directory through FileManager, passing it to
 * FileCopier.clearDirectory and returning that call's boolean. cleanApplicationData runs the fixed
 * set of locations first and then any extra paths. It folds every result into one flag, and an
 * exception is logged and turns the flag to false.
 */
package unnamed;

import java.io.File;

public final class AppDataCleaner {
    private static final String TAG;

    static {
        TAG = "qf3";
    }

    private AppDataCleaner() {
    }

    public static boolean isDefaultSpEmpty() {
        return FileCopier.clearDirectory(FileManager.internal().getDefaultSpDir());
    }

    public static boolean isSpEmpty(final String spName) {
        return FileCopier.clearDirectory(FileManager.internal().getSpDir(spName));
    }

    public static boolean isUserSpEmpty() {
        return FileCopier.clearDirectory(FileManager.internal().getUserSpDir());
    }

    public static boolean isFilesDirEmpty() {
        return FileCopier.clearDirectory(FileManager.internal().getFilesDir());
    }

    public static boolean isExternalDirEmpty() {
        return FileCopier.clearDirectory(FileManager.external().getCacheDir());
    }

    public static boolean isCacheDirEmpty() {
        return FileCopier.clearDirectory(FileManager.internal().getCacheDir());
    }

    public static boolean isPathEmpty(final String filePath) {
        return FileCopier.clearDirectory(filePath);
    }

    public static boolean cleanApplicationData(final String... filePaths) {
        boolean isEmpty = true;
        try {
            // The &= operator always evaluates its right side, so a false from one location does
            // not stop the later ones; only an exception skips the rest of this try block.
            isEmpty &= isExternalDirEmpty();
            isEmpty &= isCacheDirEmpty();
            isEmpty &= isFilesDirEmpty();
            isEmpty &= isUserSpEmpty();
            isEmpty &= isDefaultSpEmpty();
        } catch (final Exception e) {
            AppLogger.error(TAG, e, "cleanApplicationData");
            isEmpty = false;
        }
        // This block runs even when the first one threw, so extra paths are still processed. With
        // no varargs the array is empty and the loop is skipped; a null array throws inside the
        // try and yields false.
        try {
            for (final String filePath : filePaths) {
                isEmpty &= isPathEmpty(filePath);
            }
        } catch (final Exception e2) {
            AppLogger.error(TAG, e2, "cleanApplicationData");
            isEmpty = false;
        }
        return isEmpty;
    }

    public static boolean deleteFile(final File file) {
        return FileCopier.deleteFile(file);
    }

    public static boolean deleteDatabase(final String dbName) {
        return DatabaseCleaner.deleteDatabase(dbName);
    }
}
