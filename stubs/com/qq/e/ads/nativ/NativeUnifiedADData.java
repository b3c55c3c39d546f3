/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: one loaded native ad, a video ad whose media view
 * shows a plain placeholder (the word "Ad" on a solid colour). Bound to its views, it reports its exposure once they
 * are on the screen and a click on one of its click views. Win and loss notices are kept, not sent.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData extends LiteAbstractAD {
    private NativeADEventListener eventListener;

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "A placeholder ad";
    }

    public String getButtonText() {
        return "Open";
    }

    /** The ad's pictures: none, its media is a video. */
    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_VIDEO;
    }

    /** The app an app-download ad installs: none, this ad opens no app. */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        container.post(() -> {
            if (eventListener != null && container.isShown()) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaView.addView(placeholderView(mediaView.getContext()), new FrameLayout.LayoutParams(-1, -1));
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }
}
