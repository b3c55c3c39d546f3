package com.brimelor.wallpaper.utils

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils

/** Opens the apps a result can be shared to; one that is not installed is said so. */
object AppLinkHelper {

    enum class AppInfo(val packageName: String) {
        Wechat("com.tencent.mm"),
        DouYin("com.ss.android.ugc.aweme"),
        KS("com.smile.gifmaker");

        val appName: String get() = name
    }

    fun openApp(context: Context, app: AppInfo) {
        val intent = context.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            ToastUtils.showShort("${app.name} is not installed")
            return
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun open(context: Context, app: AppInfo) = openApp(context, app)
}
