package com.dalritro.pipi.wallpaper.widget

/** Which widget a pin request was for; [code] goes with the request and comes back to [AddWidgetReceiver]. */
enum class AddWidgetRequestCode(val code: Int) {
    QUICK_ENTRY(1)
}
