/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: a full-screen video ad (VideoAd). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends VideoAd {
    public interface FullScreenVideoAdListener extends VideoAd.Listener {
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
            boolean useSurfaceView) {
        super(context, adPlaceId, listener);
    }
}
