/*
 * Carries a single result URL string for the age-change task.
 */
package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

/**
 * 年龄变化
 */
@Keep
class AgeChangeTaskBean {
    /**
     * Defaults to an empty string, so it is never null.
     */
    var resultUrl: String = ""
}
