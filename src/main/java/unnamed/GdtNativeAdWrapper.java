package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;

import java.util.List;

/**
 * A loaded GDT native ad as the ad styles draw it: its texts and pictures, its video in the SDK's media view, and, once
 * shown, its views moved into the SDK's ad container and bound there, so that the SDK reports the exposure and clicks.
 */
public class GdtNativeAdWrapper extends BaseNativeAd<NativeUnifiedADData> {
    private final String sourceType;
    private MediaView mediaView;

    public GdtNativeAdWrapper(NativeUnifiedADData data, String slotId, String sourceType, String posId, AdCallback callback) {
        super(data, callback);
        this.sourceType = sourceType;
    }

    @Override
    public boolean isVideoAd() {
        return target.getAdPatternType() == AdPatternType.NATIVE_VIDEO;
    }

    @Override
    public String getTitle() {
        return target.getTitle();
    }

    @Override
    public String getDescription() {
        return target.getDesc();
    }

    @Override
    public String getButtonText() {
        return target.getButtonText();
    }

    /** GDT gives its icon as an address, not a resource. */
    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public View getMediaView() {
        if (isVideoAd() && mediaView == null) {
            mediaView = new MediaView(AppSdk.getApplication());
            target.bindMediaView(mediaView, new VideoOption.Builder().build(), null);
        }
        return mediaView;
    }

    @Override
    public String getCoverUrl() {
        List<String> images = getImageUrls();
        return images.isEmpty() ? null : images.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        return target.getImgList();
    }

    /** The style draws the ad: nothing is left to render. */
    @Override
    public void render() {
    }

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public String getAdSource() {
        return sourceType;
    }

    @Override
    public void trackExposure(ViewGroup adContainer, List<View> clickViews) {
        NativeAdContainer root = new NativeAdContainer(adContainer.getContext());
        while (adContainer.getChildCount() > 0) {
            View child = adContainer.getChildAt(0);
            adContainer.removeViewAt(0);
            root.addView(child);
        }
        adContainer.addView(root);
        target.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                postExposure();
            }

            @Override
            public void onADClicked() {
                postAdClicked();
            }
        });
        target.bindAdToView(adContainer.getContext(), root, null, clickViews);
    }
}
