package com.dalritro.pipi.wallpaper.launcher

/** The launcher's steps, in the order it runs them; [code] is the step's message on its handler. */
enum class LaunchMessage(val code: Int) {
    INIT(1),
    REQUEST_AB_CODE(2),
    REQUEST_MAIN_TAB(3),
    REQUEST_AD_SWITCH(4),
    REQUEST_APP_CONFIG(5),
    REQUEST_USER_INFO(6),
    EXECUTE_AD_AND_GO(7)
}
