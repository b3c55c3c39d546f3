/*
 * Builds the ContentValues for inserting an image or a video, using the same steps for both. A
 * path-like value comes from the first argument and a name from the second. On API 29 and above, a
 * timestamp and a directory value are added. All keys and constants come from StringDecoder.decode
 * when the class loads.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

public class MediaStoreValues {

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final String IMAGE_PATH = StringDecoder.decode("");

    public static final String VIDEO_PATH_PREFIX = StringDecoder.decode("");

    public static final String IMAGE_PATH_PREFIX = StringDecoder.decode("");

    public static final String IMAGE_DEFAULT_NAME = StringDecoder.decode("");

    public static final String IMAGE_DEFAULT_DIR = StringDecoder.decode("");

    public static final String DEFAULT_FILE_NAME = StringDecoder.decode("");

    public static final String VIDEO_DEFAULT_DIR = StringDecoder.decode("");

    public static final String VIDEO_DEFAULT_NAME = StringDecoder.decode("");

    /**
     * Either argument may be null or empty, since TextUtils.isEmpty covers both cases and selects
     * generated or default values.
     */
    public static ContentValues buildImageValues(String relativePath, String bucketName) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        ContentValues contentValues = new ContentValues(3);
        // With no path, or with no marker in it, a name from FileNameGenerator is stored instead.
        // Otherwise the text from the last marker onward is cut away.
        if (TextUtils.isEmpty(relativePath)) {
            contentValues.put(StringDecoder.decode(""), FileNameGenerator.generate(StringDecoder.decode("")));
        } else {
            if (relativePath.lastIndexOf(StringDecoder.decode("")) == -1) {
                contentValues.put(StringDecoder.decode(""), FileNameGenerator.generate(StringDecoder.decode("")));
            } else {
                // Removes every occurrence of the tail that starts at the last marker. When that
                // tail occurs once, for example in a 10-character path whose marker sits at index
                // 6, the first 6 characters remain.
                String finalRelativePath = relativePath.replace(relativePath.substring(relativePath.lastIndexOf(StringDecoder.decode(""))), "");
                contentValues.put(StringDecoder.decode(""), finalRelativePath);
            }
        }
        // A bucket name starting with IMAGE_PATH_PREFIX is treated like a missing one and replaced
        // by IMAGE_DEFAULT_NAME.
        if (TextUtils.isEmpty(bucketName) || bucketName.startsWith(IMAGE_PATH_PREFIX)) {
            contentValues.put(StringDecoder.decode(""), IMAGE_DEFAULT_NAME);
        } else {
            contentValues.put(StringDecoder.decode(""), bucketName);
        }
        // These two keys are written only on API level 29 or later.
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(StringDecoder.decode(""), timeStamp);
            contentValues.put(StringDecoder.decode(""), DEFAULT_FILE_NAME);
        }
        return contentValues;
    }

    /**
     * Follows buildImageValues step by step, but uses VIDEO_PATH_PREFIX and VIDEO_DEFAULT_NAME for
     * the name and Environment.DIRECTORY_MOVIES as the directory value.
     */
    public static ContentValues buildVideoValues(String parentFile, String fileName) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        ContentValues contentValues = new ContentValues(3);
        if (TextUtils.isEmpty(parentFile)) {
            contentValues.put(StringDecoder.decode(""), FileNameGenerator.generate(StringDecoder.decode("")));
        } else {
            if (parentFile.lastIndexOf(StringDecoder.decode("")) == -1) {
                contentValues.put(StringDecoder.decode(""), FileNameGenerator.generate(StringDecoder.decode("")));
            } else {
                String finalRelativePath = parentFile.replace(parentFile.substring(parentFile.lastIndexOf(StringDecoder.decode(""))), "");
                contentValues.put(StringDecoder.decode(""), finalRelativePath);
            }
        }
        if (TextUtils.isEmpty(fileName) || fileName.startsWith(VIDEO_PATH_PREFIX)) {
            contentValues.put(StringDecoder.decode(""), VIDEO_DEFAULT_NAME);
        } else {
            contentValues.put(StringDecoder.decode(""), fileName);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(StringDecoder.decode(""), timeStamp);
            contentValues.put(StringDecoder.decode(""), Environment.DIRECTORY_MOVIES);
        }
        return contentValues;
    }
}
