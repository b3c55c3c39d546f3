/*
 * Text view that, when tapped, starts an activity for an intent whose action and URI both come
 * from StringDecoder. The init block installs the click handler by calling the overridden
 * setOnClickListener.
 */
package com.brimelor.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import unnamed.StringDecoder

class CaseNumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    companion object {
        private fun handleClick(view: CaseNumberTextView, v: View) {
            view.openLink()
        }
    }

    init {
        // Passing null still installs the internal handler, because the override ignores its
        // argument.
        setOnClickListener(null)
    }

    // Any listener passed in is ignored; a click always opens the link.
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            handleClick(this, it)
        }
    }

    private fun openLink() {
        val uri = Uri.parse(StringDecoder.decode(""))
        val intent = Intent(StringDecoder.decode(""), uri)
        // startActivity throws ActivityNotFoundException when no activity matches the intent.
        context.startActivity(intent)
    }

}
