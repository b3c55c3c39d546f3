package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** An image load's listener that hears only what it overrides (Universal Image Loader's simple listener). */
public class ImageLoadListener extends SimpleImageLoadingListener implements ImageLoadingCallback {
}
