package com.talratra.guang.pack.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brimelor.wallpaper.base.SmartWebView
import unnamed.StringDecoder

/** The SDK's web page: shows the address it is started with (agreements, privacy policy, help pages). */
class YGSdkWebActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = SmartWebView<Any>(this)
        setContentView(page)
        page.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        /** The page's address, under the SDK's (hidden) extra name. */
        @JvmField
        val EXTRA_URL: String = StringDecoder.decode("")

        fun start(context: Context, url: String) {
            val intent = Intent(context, YGSdkWebActivity::class.java).putExtra(EXTRA_URL, url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
