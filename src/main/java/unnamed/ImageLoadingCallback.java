/*
 * Callback for the life of one image load. Each method receives the image URI and the target View,
 * and completion also gets the loaded Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingCallback {

		void onLoadingStarted(String imageUri, View view);

		void onLoadingFailed(String imageUri, View view, FailReason failReason);

		void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

		void onLoadingCancelled(String imageUri, View view);
}
