/* Stand-in for drake Net: changes every request before it is sent (NetConfig.requestInterceptor). */
package com.drake.net.interceptor

import unnamed.RequestBuilder

interface RequestInterceptor {
    fun intercept(request: RequestBuilder)
}
