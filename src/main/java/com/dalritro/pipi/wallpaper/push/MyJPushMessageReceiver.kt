/*
 * Handles JPush SDK callbacks by passing text to Tag.logAndToast and nothing more. No callback
 * parses a payload or opens a page. None calls super, so each override replaces the base handling.
 */
package com.dalritro.pipi.wallpaper.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder

/**
 * 极光接收信息
 */
class MyJPushMessageReceiver : JPushMessageReceiver() {

    override fun onRegister(context: Context?, registrationId: String?) {
        // A null or empty id is skipped, so only a real registration id is shown.
        if (!TextUtils.isEmpty(registrationId)) {
            Tag.logAndToast("${StringDecoder.decode("")}$registrationId")
        }
    }

    /**
     * 应用内自定义消息
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        // Returns early on a null context or message. This is the only callback that checks its
        // arguments.
        if (context == null || customMessage == null) return
        Tag.logAndToast("${StringDecoder.decode("")}$customMessage")
    }

    /**
     * 通知到达的回调
     */
    override fun onNotifyMessageArrived(
        context: Context?,
        notificationMessage: NotificationMessage?
    ) {
        // Logs only fixed decoded text; the notification itself is not read.
        Tag.logAndToast("${StringDecoder.decode("")}")
    }

    /**
     * 点击后的回调
     */
    override fun onNotifyMessageOpened(
        context: Context?,
        notificationMessage: NotificationMessage?
    ) {
        Tag.logAndToast("${StringDecoder.decode("")}")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        Tag.logAndToast("${StringDecoder.decode("")}")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        // With ?., a null cmdMessage prints as "null" instead of throwing.
        Tag.logAndToast("${StringDecoder.decode("")}${cmdMessage?.cmd}")
    }
}
