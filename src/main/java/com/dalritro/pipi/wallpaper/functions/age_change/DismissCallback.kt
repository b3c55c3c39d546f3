/*
 * Adapts a plain lambda to FragmentCallback and runs it whenever onDismissed fires.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import unnamed.FragmentCallback

class DismissCallback(
    private val callback: ()-> Unit,
): FragmentCallback {

    override fun onDismissed() {
        callback.invoke()
    }
}
