/*
 * Turns an ImageDecodingInfo into a Bitmap; implementations may fail with IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public interface BitmapDecoder {
    Bitmap decode(ImageDecodingInfo imageSource) throws IOException;
}
