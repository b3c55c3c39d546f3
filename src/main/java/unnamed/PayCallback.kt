package unnamed

import com.dalritro.pipi.wallpaper.vip.PayFailScene

/** Hears how a payment ended. */
interface PayCallback {
    fun onSuccess()
    fun onFailure(scene: PayFailScene) {}
}
