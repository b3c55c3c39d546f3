/*
 * Holds a temporary secret ID, key and token, and checks that all three are present.
 */
package com.brimelor.base.tc

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class TCKeyBean(
    var tmpSecretId: String,
    var tmpSecretKey: String,
    var token: String
) {
    /**
     * Returns false if any field is empty; for example, a blank token alone fails the check.
     */
    fun isOk(): Boolean {
        return !TextUtils.isEmpty(tmpSecretId) &&
                !TextUtils.isEmpty(tmpSecretKey) &&
                !TextUtils.isEmpty(token)
    }
}
