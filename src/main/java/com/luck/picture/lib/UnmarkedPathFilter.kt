/*
 * Accepts a path only if it is non-empty and its lowercased form lacks the decoded marker.
 */
package com.luck.picture.lib

import android.text.TextUtils
import java.util.Locale
import unnamed.StringDecoder
import unnamed.StringPredicate

object UnmarkedPathFilter : StringPredicate {

    override fun apply(t: String): Boolean {
        return !TextUtils.isEmpty(t) && !t.lowercase(Locale.getDefault()).contains(StringDecoder.decode(""))
    }
}
