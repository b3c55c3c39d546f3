/*
 * Sets up the shared Net client in one place: the base address, a 10-second connect timeout,
 * 30-second read and write timeouts, debug mode, the SerializationConverter that parses responses,
 * the error handler, and a logging interceptor that follows the same debug flag.
 */
package com.brimelor.wallpaper.networkv2

import android.content.Context
import com.drake.net.NetConfig
import com.drake.net.interceptor.LogRecordInterceptor
import java.util.concurrent.TimeUnit
import unnamed.AppConfig
import unnamed.DeviceConfig
import unnamed.ErrorHandler
import unnamed.setConverter
import unnamed.setDebug
import unnamed.setErrorHandler

object NetConfigHelper {
    fun init(context: Context) {
        //设置基础地址
        NetConfig.initialize(AppConfig.BASE_URL, context) {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            //设置 Debug 相关
            setDebug(DeviceConfig.DEBUG)
            //设置 JSON 解析工具
            setConverter(SerializationConverter())
            //设置请求异常拦截
            setErrorHandler(ErrorHandler())
            //启用详细的日志记录
            addInterceptor(LogRecordInterceptor(DeviceConfig.DEBUG))
        }
    }
}
