/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: one loaded feed ad, a video ad whose view
 * (XNativeView) shows a plain placeholder. Registered with its views, it reports its exposure once they are on the
 * screen and a click on one of its click views. Its bid result is kept on it.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeResponse extends BiddingAd {
    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "A placeholder ad";
    }

    public String getBrandName() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    /** The feed template: 0, not the video one (37). */
    public int getStyleType() {
        return 0;
    }

    /** 2: an ad that downloads an app. */
    public int getAdActionType() {
        return 1;
    }

    /** The ad's video: the view shows the placeholder, nothing is fetched. */
    public String getVideoUrl() {
        return "about:blank";
    }

    public int getDuration() {
        return 15;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        container.post(() -> {
            if (container.isShown()) {
                listener.onADExposed();
            }
        });
    }

    /** The impression is counted with the exposure: nothing is sent here. */
    public void recordImpression(View view) {
    }
}
