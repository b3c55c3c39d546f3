/*
 * Fans each event out to one delegate and then to a list of callbacks, in that order, through one
 * helper. Overridden events reach every listener; the others fall to AdCallback's defaults, which
 * route into the overridden ones, so an alias such as onAdShow still reaches all.
 */
package unnamed;

import java.util.List;

/**
 * The listener a load controller hands its loaders: each event goes to the wrapped callback, then to the
 * controller's callbacks.
 */
public class AdCallback3 implements AdCallback {
    /**
     * Not final so setDelegate can swap it; a null delegate is skipped.
     */
    private AdCallback delegate;
    /**
     * Kept as passed, so entries added to the list later also receive events; it may be null.
     */
    private final List<AdCallback> callbacks;

    public AdCallback3(AdCallback delegate, List<AdCallback> callbacks) {
        this.delegate = delegate;
        this.callbacks = callbacks;
    }

    public void setDelegate(AdCallback delegate) {
        this.delegate = delegate;
    }

    /**
     * An exception thrown by one listener stops the listeners after it.
     */
    private void each(java.util.function.Consumer<AdCallback> event) {
        if (delegate != null) {
            event.accept(delegate);
        }
        if (callbacks != null) {
            for (AdCallback callback : callbacks) {
                event.accept(callback);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        each(AdCallback::onAdLoaded);
    }

    @Override
    public void onAdFailed(String message) {
        each(c -> c.onAdFailed(message));
    }

    public void onLoadFailed(AdError3 error) {
        // Goes through AdCallback's onError default, which hands the error's message, or null for
        // a null error, to onAdFailed and so to every listener.
        onError(error);
    }

    @Override
    public void onAdExposure() {
        each(AdCallback::onAdExposure);
    }

    @Override
    public void onAdClicked() {
        each(AdCallback::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        each(AdCallback::onAdClosed);
    }

    @Override
    public void onSkippedVideo() {
        each(AdCallback::onSkippedVideo);
    }

    @Override
    public void onVideoComplete() {
        each(AdCallback::onVideoComplete);
    }

    @Override
    public void onVideoPlayStart() {
        each(AdCallback::onVideoPlayStart);
    }

    @Override
    public void onStatusChanged(AdStatus status) {
        each(c -> c.onStatusChanged(status));
    }
}
