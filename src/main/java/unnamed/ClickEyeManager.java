package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/** The splash's "click eye": after a splash in icon mode its view is kept and shown small in a container. */
public class ClickEyeManager {
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean readyToShow;
    private boolean showing;

    public interface ClickEyeCallback {
        void onClickEyeReady();

        void onClickEyeError(int code);
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the splash and its view until the SDK says the small window can be shown. */
    public void attachClickEye(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isClickEyeShowing() {
        return showing;
    }

    /** Moves the splash view into {@code container}, a quarter of its width. */
    public void showClickEye(View view, ViewGroup container, ClickEyeCallback callback) {
        if (view == null || container == null || !readyToShow) {
            callback.onClickEyeError(1);
            return;
        }
        AdMarqueeHelper.prepareView(view);
        int width = container.getWidth() / 4;
        container.addView(view, new ViewGroup.LayoutParams(width, width * 16 / 9));
        showing = true;
        callback.onClickEyeReady();
    }

    public void release() {
        splashAd = null;
        splashView = null;
        decorView = null;
        readyToShow = false;
        showing = false;
    }
}
