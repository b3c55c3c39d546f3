package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class MediaSaver2 {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Copies a video file into DCIM/&lt;package&gt; and asks the media scanner to index it (Android 9 and below).
     */
    private static boolean copyVideoLegacy(Context context, String imagePath) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File sourceFile = new File(imagePath);
        File destFile = new File(picturesDir, context.getPackageName() + File.separator + sourceFile.getName());
        FileInputStream input = null;
        BufferedOutputStream output = null;

        boolean success = false;
        try {
            destFile.getParentFile().mkdirs();
            input = new FileInputStream(sourceFile);
            output = new BufferedOutputStream(new FileOutputStream(destFile));
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) > 0)
                output.write(buf, 0, len);

            // Let the media scanner pick up the new file
            MediaScannerConnection.scanFile(context, new String[]{destFile.getAbsolutePath()}, new String[]{StringDecoder.decode("")}, (path, uri) -> {
                Log.d(TAG, StringDecoder.decode("")
                        + path + " " + uri);
            });
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Inserts a video into the MediaStore, copies its data, publishes the entry and broadcasts it.
     */
    private static boolean insertVideoMediaStore(Context context, String imagePath) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File sourceFile = new File(imagePath);

            // Pick external or internal storage depending on the storage state
            Uri insertUri;
            if (Environment.getExternalStorageState().equals(
                    StringDecoder.decode(""))) {
                insertUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                insertUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            }

            long currentTime = System.currentTimeMillis();
            ContentValues values = buildVideoValues(context, sourceFile, currentTime);

            Uri targetUri = resolver.insert(insertUri, values);

            copyFileToUri(context, resolver, sourceFile, targetUri);

            values.clear();
            values.put(StringDecoder.decode(""), 0);
            context.getContentResolver().update(targetUri, values, null, null);
            context.sendBroadcast(new Intent(StringDecoder.decode(""), targetUri));

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On Android 10+ (and when targeting it), copies the file into the given MediaStore uri and deletes the source.
     */
    private static void copyFileToUri(Context context, ContentResolver resolver, File sourceFile, Uri targetUri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                OutputStream outputStream = resolver.openOutputStream(targetUri);
                Files.copy(sourceFile.toPath(), outputStream);
                outputStream.close();
                sourceFile.delete();
            }
        }
    }

    /**
     * Saves a video file to the gallery, choosing the method by Android version.
     */
    public static boolean saveVideo(Context context, String imagePath) {
        Log.d(TAG, StringDecoder.decode("") + imagePath + StringDecoder.decode(""));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return  copyVideoLegacy( context,  imagePath);

        return  insertVideoMediaStore( context,  imagePath);

    }

    /**
     * Builds the MediaStore values for a video file.
     */
    public static ContentValues buildVideoValues(Context context, File sourceFile, long currentTime) {
        ContentValues values = new ContentValues();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringDecoder.decode(""),
                    Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }

        values.put(StringDecoder.decode(""), sourceFile.getName());
        values.put(StringDecoder.decode(""), sourceFile.getName());
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        values.put(StringDecoder.decode(""), currentTime);
        values.put(StringDecoder.decode(""), currentTime);
        values.put(StringDecoder.decode(""), currentTime);
        values.put(StringDecoder.decode(""), sourceFile.length());

        return values;
    }

    /**
     * Saves a bitmap to the system gallery.
     *
     * @param context Android context
     * @param bitmap  the bitmap to save
     * @return true on success, false on failure (for example when bitmap is null)
     */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        // Before Android 10 files are written directly, from Android 10 on the MediaStore is used
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveImageLegacy(context, bitmap);
        } else {
            return saveImageMediaStore(context, bitmap);
        }
    }

    /**
     * Saves a bitmap as a JPEG file in DCIM/&lt;package&gt; (Android 9 and below).
     */
    private static boolean saveImageLegacy(Context context, Bitmap bitmap) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        File imageFile = new File(picturesDir, context.getPackageName() + File.separator + System.currentTimeMillis() + StringDecoder.decode(""));

        OutputStream fos = null;
        boolean success = false;

        try {
            // Create the directory and file if needed
            if (!imageFile.exists()) {
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
            }

            fos = new BufferedOutputStream(new FileOutputStream(imageFile));

            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // The bitmap is recycled after saving
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

        } catch (IOException  e) {
            e.printStackTrace();
            success = false;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Let the media scanner pick up the new file
        MediaScannerConnection.scanFile(
                context,
                new String[]{imageFile.getAbsolutePath()},
                new String[]{StringDecoder.decode("")},
                (path, uri) -> {
                    Log.d(TAG,
                            StringDecoder.decode("") + path + " " + uri);
                }
        );

        return success;
    }

    /**
     * Saves a bitmap through the MediaStore (Android 10 and above).
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveImageMediaStore(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        Uri imageUri;

        if (Environment.getExternalStorageState().equals(
                StringDecoder.decode(""))) {
            imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            imageUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }

        ContentValues values = buildImageValues(context);

        Uri uri = resolver.insert(imageUri, values);

        if (uri == null) {
            return false;
        }

        OutputStream fos = null;
        boolean success = false;
        try {
            fos = resolver.openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // Publish the entry once the data is written
            values.clear();
            values.put(StringDecoder.decode(""), 0);
            resolver.update(uri, values, null, null);
            success = true;

        } catch (Exception e) {
            // Remove the entry created above
            resolver.delete(uri, null, null);
            e.printStackTrace();
            success = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return success;
    }

    /**
     * Decodes the image at the given path and saves it to the gallery.
     */
    public static boolean saveImageFromPath(Context context, String imagePath) {

        Log.d(TAG, StringDecoder.decode("") + imagePath + StringDecoder.decode(""));


        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            return saveImage(context, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the MediaStore values for a new image, marked as pending.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static ContentValues buildImageValues(Context context) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
        values.put(StringDecoder.decode(""), StringDecoder.decode("")
        );
        values.put(StringDecoder.decode(""), Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        values.put(StringDecoder.decode(""), 1);
        values.put(StringDecoder.decode(""), System.currentTimeMillis());
        values.put(StringDecoder.decode(""), System.currentTimeMillis());
        values.put(StringDecoder.decode(""), System.currentTimeMillis());
        return values;
    }
}
