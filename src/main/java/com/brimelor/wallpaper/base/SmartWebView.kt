/*
 * Wraps a WebView, inflated from layout_smart_web_view, in a RelativeLayout and makes the back key
 * step through its history. Construction runs inflation, then WebView setup, then key-listener
 * registration. Setup must follow inflation because it only acts when webView is non-null. Setup
 * installs a default WebViewClient and WebChromeClient, enables JavaScript, wide viewport,
 * overview mode and pinch zoom without on-screen controls, and ties remote debugging to
 * DeviceConfig.debugBuild. loadUrl, addJsInterface, goBack and canGoBack forward to the inner
 * WebView. They do nothing, or return false, when it is absent.
 */
package com.brimelor.wallpaper.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.dalritro.pipi.wallpaper.utils.R
import unnamed.DeviceConfig

class SmartWebView<E>  @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) , View.OnKeyListener, ViewCompat.OnUnhandledKeyEventListenerCompat{
    var webView: WebView? = null

    init {
        initView()
        setupWebView()
        setupKeyListener()
    }

    private fun setupKeyListener() {
        // From API 28 the unhandled-key listener receives keys that no view consumed. Older
        // versions fall back to a plain key listener on this layout, which only receives keys
        // while the layout has focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.addOnUnhandledKeyEventListener(this,this)
        } else {
            this.setOnKeyListener(this)
        }
    }

    private fun handleBackKey(event: KeyEvent?): Boolean {
        if (event == null) return false
        // Back is consumed only when there is history to return to; returning false leaves the key
        // to other handlers.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack()
            return true
        }
        return false
    }

    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {
        return WebViewClient()
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView?.run {
            webViewClient = createWebViewClient()
            webChromeClient = createChromeClient()
            val settings: WebSettings = this.settings
            configureSettings(settings)
            // This is a static WebView setting, so it applies to every WebView in the process, not
            // just this one.
            WebView.setWebContentsDebuggingEnabled(DeviceConfig.debugBuild)
        }

    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_smart_web_view, this)
        webView = findViewById(R.id.wb)
    }

    private fun configureSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadsImagesAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportMultipleWindows(false)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleBackKey(event)
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return this.handleBackKey(event)
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    @SuppressLint("JavascriptInterface")
    fun <T>addJsInterface(obj: Any, name: String) {
        webView?.addJavascriptInterface(obj, name)
    }

    fun goBack() {
        webView?.goBack()
    }

    fun canGoBack(): Boolean {
        return webView?.canGoBack() == true
    }
}
