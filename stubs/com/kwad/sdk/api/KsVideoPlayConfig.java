/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk), an ad service: how a video ad plays. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean landscape;
    private boolean soundEnabled = true;

    public void setVideoSoundEnable(boolean enabled) {
        soundEnabled = enabled;
    }

    public static class Builder {
        private boolean landscape;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            KsVideoPlayConfig config = new KsVideoPlayConfig();
            config.landscape = landscape;
            return config;
        }
    }
}
