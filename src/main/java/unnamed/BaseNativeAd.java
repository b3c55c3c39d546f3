package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of native ads.
 */
public abstract class BaseNativeAd<T> {
    public static final String DECODED_TEXT = StringDecoder.decode("");
    public AdCallback listener;
    public T target;
    public AdLoaderListener adInfo;
    public Handler handler;
    public List<String> tags;
    private boolean hasExposed;

    public BaseNativeAd(T loader, @Nullable AdCallback adCallbackListener) {
        this.target = loader;
        setListener(adCallbackListener);
        this.handler = new Handler(Looper.getMainLooper());
        hasExposed = false;
    }

    /**
     * Check whether the ad is a video ad
     *
     * @return true or false
     */
    public abstract boolean isVideoAd();

    /**
     * Get ad title
     *
     * @return title
     */
    public abstract String getTitle();

    /**
     * Get ad description
     *
     * @return description
     */
    public abstract String getDescription();


    /**
     * Get ad button text
     *
     * @return Button text
     */
    public abstract String getButtonText();

    /**
     * Get the ad icon resource id
     *
     * @return icon resource id
     */
    @DrawableRes
    public abstract int getIconRes();

    /**
     * Get media view
     *
     * @return media view
     */
    public abstract View getMediaView();

    /**
     * Get cover url
     *
     * @return cover url
     */
    public abstract String getCoverUrl();

    /**
     * Get images url
     *
     * @return images url
     */
    public abstract List<String> getImageUrls();

    /**
     * Render the ad
     */
    public abstract void render();

    /**
     * Get ad advertiser name
     *
     * @return advertiser name
     */
    public abstract String getAdvertiser();

    /**
     * Get package name
     *
     * @return package name
     */
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return null;
    }

    /**
     * Get ad error message
     *
     * @return error message
     */
    public abstract String getErrorMessage();

    /**
     * Get ad url
     *
     * @return ad url
     */
    public String getAdUrl() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return null;
    }

    /**
     * Set adInfo
     *
     * @param adInfo adInfo
     */
    public void setAdInfo(AdLoaderListener adInfo) {
        long startTime = System.currentTimeMillis();
        this.adInfo = adInfo;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Convert object to json format
     *
     * @return json format
     */
    public JSONObject toJson() {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), getAdvertiser());
            json.put(StringDecoder.decode(""), getTitle());
            json.put(StringDecoder.decode(""), getDescription());
            json.put(StringDecoder.decode(""), getImageUrls());
            json.put(StringDecoder.decode(""), getErrorMessage());
        } catch (JSONException ignored) {
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return json;
    }

    /**
     * Get listener
     *
     * @return listener
     */
    @Nullable
    public AdCallback getListener() {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = this.listener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return adCallback;
    }

    /**
     * Bind the views, then register the click view after a short delay
     *
     * @param adContainer ad container
     * @param clickView   clickable views
     */
    public void bindView(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        onViewBound(adContainer, clickView);
        handler.postDelayed(() -> {
            finishExposure(clickView, adContainer);
        }, 200);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Trigger exposure callback
     */
    public void postExposure() {
        long startTime = System.currentTimeMillis();
        ThreadHelper.execute(this::notifyExposed,false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Get ad source name
     *
     * @return ad source name
     */
    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return null;
    }

    /**
     * Trigger closed callback
     */
    public void postAdClosed() {
        long startTime = System.currentTimeMillis();
        ThreadHelper.execute(this::notifyAdClosed,false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Called when the views are bound
     *
     * @param adContainer Container of native ad
     * @param clickView   view to be clicked
     */
    public void onViewBound(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Set the callback listener
     *
     * @param listener ad adCallback
     */
    public void setListener(AdCallback listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Register views which can be clicked; only the first call tracks exposure,
     * later calls only log
     *
     * @param adContainer ad container
     * @param clickViews  list of click view
     */
    public void registerClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        if (!hasExposed) {
            hasExposed = true;
            trackExposure(adContainer, clickViews);
        } else {
            AppLog.logWarn(null, StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }


    /**
     * Track ad exposure event
     *
     * @param adContainer Container of native ad
     * @param clickViews  list of ad views that can trigger click events
     */
    public void trackExposure(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Find the ad container
     *
     * @param adContainer Container of native ad
     * @return found ad Container
     */
    public ViewGroup findAdContainer(ViewGroup adContainer) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return null;
    }

    /**
     * Get the view tag id used for native rendering
     *
     * @return the tag ID of the ad
     */
    public int getNativeRenderTagId() {
        long startTime = System.currentTimeMillis();
        int tag_native_render = R.id.tag_native_render;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return tag_native_render;
    }

    /**
     * Get ad source
     *
     * @return ad source
     */
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
        return null;
    }

    /**
     * Trigger ad load callback listener
     *
     * @param adError error
     */
    public void postAdLoaded(AdError3 adError) {
        long startTime = System.currentTimeMillis();
        ThreadHelper.execute(() -> notifyAdLoaded(adError),false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Exposure callback
     */
    private void notifyExposed() {
        long startTime = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdExposed();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Trigger ad click callback.
     */
    public void postAdClicked() {
        long startTime = System.currentTimeMillis();
        ThreadHelper.execute(this::notifyAdClicked,false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    private void notifyAdClicked() {
        long startTime = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    private void notifyAdLoaded(AdError3 adError) {
        long startTime = System.currentTimeMillis();
        if (this.listener != null) {
            if (this.listener instanceof AdCallback) {
                ((AdCallback) this.listener).onAdLoaded(adError);
            } else {
                this.listener.onAdLoaded();
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    private void finishExposure(View clickView, ViewGroup adContainer) {
        long startTime = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickView);
        registerClickViews(adContainer, clickViews);
        AppLog.logWarn(null, StringDecoder.decode(""));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }

    private void notifyAdClosed() {
        long startTime = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1738832710385L) {
            System.out.println(costTime + "");
        }
    }
}
