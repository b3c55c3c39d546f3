/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: the splash ad's events. */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onLpClosed();

    void onAdSkip();

    void onAdExposed();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
