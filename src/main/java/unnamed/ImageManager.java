package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Loads the ad pictures through Universal Image Loader, set up for the app the first time. */
public final class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppSdk.getApplication()));
        }
        return INSTANCE;
    }

    /** {@code callback} is an {@link ImageLoadListener}, the loader's own kind of listener. */
    public void displayImage(String url, DisplayImageOptions options, ImageLoadingCallback callback) {
        ImageLoader.getInstance().loadImage(url, options, (ImageLoadingListener) callback);
    }
}
