package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Tells the media store about a file that was added or removed. */
public final class MediaFileScanner {
    public MediaFileScanner(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
