package com.brimelor.base

/** Whether the app shows its natural (plain) style or the full one, as the server's tab settings say. */
enum class AppStyle {
    NATURAL_MODE,
    NO_NATURAL_MODE
}
