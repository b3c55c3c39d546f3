/*
 * Makes a TabLayout that, when it is built, writes 10 into a private TabLayout field through
 * reflection. If that write fails, the tab layout simply keeps its own value.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.tabs.TabLayout
import unnamed.StringDecoder

class MinAbleTabLayout : TabLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever super constructor was called, so it overwrites the value TabLayout set
     * there.
     */
    init {
        reduceTabMinWidth()
    }

    /** Sets a private TabLayout field to 10 through reflection. */
    private fun reduceTabMinWidth() {
        try {
            // The field is looked up on TabLayout itself because getDeclaredField does not search
            // superclasses.
            val field = TabLayout::class.java.getDeclaredField(StringDecoder.decode(""))
            field.isAccessible = true
            (field.set(this, 10))
        } catch (e: Exception) {
            // Any failure, such as a missing field or a blocked access, is printed and ignored so
            // that construction still completes.
            e.printStackTrace();
        }
    }

}
