/*
 * Stand-in for drake Net (com.drake.net), which no registry serves: only what the app calls. Requests are built by
 * unnamed.RequestBuilder and sent through OkHttp to [host]; answers are turned into results by the converter.
 */
package com.drake.net

import android.app.Application
import android.content.Context
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient
import unnamed.Converter
import unnamed.ErrorHandler

object NetConfig {
    lateinit var app: Application
    var host: String = ""
    var debug: Boolean = false
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: Converter = Converter.DEFAULT
    var errorHandler: ErrorHandler = ErrorHandler()
    var requestInterceptor: RequestInterceptor? = null

    /** Sets the server that relative paths go to and the client that sends them. */
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext as Application
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
