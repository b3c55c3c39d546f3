/* Stand-in for the device vendors' advertising-id service (MSA OAID), part of a phone's system: here no device offers it. */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Asks the device vendor's advertising-id service (MSA's OAID) for the device's id. The service is part of the
 * vendor's system and is not on this host: every request answers that the device does not support it.
 */
public class MiitHelper {
    /** The code the vendor service gives for a device that does not support it. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public interface Callback {
        void onSuccess(@NonNull String token);

        void onFailure(int code);
    }

    private final Callback callback;

    public MiitHelper(Callback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(INIT_ERROR_DEVICE_NOSUPPORT));
    }
}
