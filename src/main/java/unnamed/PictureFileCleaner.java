/*
 * Deletes the regular files that sit directly inside a directory and reports each deleted path.
 * Subdirectories and their contents are left alone. For the app-specific external Pictures, Movies
 * and Music directories, each deleted path either goes to a media scan posted on the UI thread
 * (async mode) or goes to an optional callback called on the caller's thread. The deletion itself
 * always runs on the calling thread, even in async mode. The public methods are thin wrappers that
 * choose which directories to clear, the mode, and the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.thread.PictureThreadUtils;

import java.io.File;

public class PictureFileCleaner {
    /**
     * Clears Pictures, then Movies, then Music with the same per-file logic; a directory that
     * getExternalFilesDir returns as null, or whose listFiles returns null, is skipped instead of
     * failing.
     */
    private static void clearPictureDirs(final Context context, final boolean async, final OnCallbackListener<String> callback) {
        File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir != null) {
            File[] files = picturesDir.listFiles();
            if (files != null) {
                for (final File file : files) {
                    // A path is reported only when it is a regular file and delete returned true,
                    // so a file that could not be removed produces no callback or scan.
                    if (file.isFile() && file.delete()) {
                        // With async set, the callback is ignored, even if one is passed, and a
                        // MediaFileScanner is built on the UI thread for each deleted path; the
                        // loop variable is final so the Runnable can capture it.
                        if (async) {
                            PictureThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MediaFileScanner(context, file.getAbsolutePath());
                                }
                            });
                        } else if (callback != null) {
                            callback.onCall(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
        // Movies is handled exactly like Pictures.
        File moviesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (moviesDir != null) {
            File[] files2 = moviesDir.listFiles();
            if (files2 != null) {
                for (final File file2 : files2) {
                    if (file2.isFile() && file2.delete()) {
                        if (async) {
                            PictureThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MediaFileScanner(context, file2.getAbsolutePath());
                                }
                            });
                        } else if (callback != null) {
                            callback.onCall(file2.getAbsolutePath());
                        }
                    }
                }
            }
        }
        // Music is handled the same way; only clearPictureDirs touches it, and the media-type
        // methods never do.
        File musicDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (musicDir != null) {
            File[] files3 = musicDir.listFiles();
            if (files3 != null) {
                for (final File file3 : files3) {
                    if (file3.isFile() && file3.delete()) {
                        if (async) {
                            PictureThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MediaFileScanner(context, file3.getAbsolutePath());
                                }
                            });
                        } else if (callback != null) {
                            callback.onCall(file3.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes synchronously and passes each deleted path to the callback.
     */
    public static void clearMediaType(Context context, int mediaType, OnCallbackListener<String> callback) {
        clearMediaTypeDirs(context, mediaType, false, callback);
    }

    /**
     * Same as clearMediaType but with no callback, so the files are only deleted.
     */
    public static void clearMediaTypeQuietly(Context context, int mediaType) {
        clearMediaTypeDirs(context, mediaType, false, null);
    }

    /**
     * Clears all three directories and schedules a media scan per deleted file.
     */
    public static void clearPicturesAsync(final Context context) {
        clearPictureDirs(context, true, null);
    }

    public static void clearDirectory(String directoryPath) {
        clearDirectoryWithCallback(directoryPath, null);
    }

    public static void clearPictures(final Context context) {
        clearPictureDirs(context, false, null);
    }

    public static void clearMediaTypeAsync(Context context, int mediaType) {
        clearMediaTypeDirs(context, mediaType, true, null);
    }

    /**
     * Picks Pictures when mediaType equals MediaTypes.imageType() and Movies for any other value,
     * so an audio type still clears Movies.
     */
    private static void clearMediaTypeDirs(final Context context, int mediaType, final boolean async, final OnCallbackListener<String> callback) {
        File targetDir = context.getExternalFilesDir(mediaType == MediaTypes.imageType()
                ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        if (targetDir != null) {
            File[] files = targetDir.listFiles();
            if (files != null) {
                for (final File file : files) {
                    if (file.isFile() && file.delete()) {
                        if (async) {
                            PictureThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MediaFileScanner(context, file.getAbsolutePath());
                                }
                            });
                        } else if (callback != null) {
                            callback.onCall(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Works on any path, not just the app media directories, and never uses the async scan path; a
     * missing directory or a non-directory path makes listFiles return null, so nothing happens.
     */
    public static void clearDirectoryWithCallback(String directoryPath, OnCallbackListener<String> callback) {
        // A null directoryPath makes the File constructor throw a NullPointerException.
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // The callback is optional; each successful delete of a regular file reports its
                // absolute path once.
                if (file.isFile() && file.delete() && callback != null) {
                    callback.onCall(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Clears Pictures, Movies and Music synchronously and reports each deleted path to the
     * callback.
     */
    public static void clearPicturesWithCallback(Context context, OnCallbackListener<String> callback) {
        clearPictureDirs(context, false, callback);
    }
}
