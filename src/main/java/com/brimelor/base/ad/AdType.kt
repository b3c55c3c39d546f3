package com.brimelor.base.ad

/** The kinds of ad position: splash, interstitial, feed (native), reward video, full-screen video. */
enum class AdType {
    SPLASH,
    INSERT,
    N,
    MOTIVATIONAL,
    FULL
}
