/*
 * Sends a registration broadcast and a message broadcast to the app's own package, then reads
 * Robolectric's captured logs to check that the receiver declared in the manifest heard both.
 * setPackage limits delivery to this app's receivers.
 */
package com.dalritro.pipi.wallpaper.push

import android.content.Intent
import android.os.Looper
import cn.jpush.android.service.JPushMessageReceiver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.AppLog

@RunWith(RobolectricTestRunner::class)
class MyJPushMessageReceiverTest {

    @Test
    fun theManifestsReceiverHearsRegistrationAndMessages() {
        val app = RuntimeEnvironment.getApplication()
        // Logging is switched on because both assertions read the log output.
        AppLog.setEnabled(true) // the receiver only logs what it hears
        app.sendBroadcast(Intent(JPushMessageReceiver.ACTION_REGISTRATION).setPackage(app.packageName).putExtra(JPushMessageReceiver.EXTRA_ID, "reg-42"))
        app.sendBroadcast(Intent(JPushMessageReceiver.ACTION_MESSAGE).setPackage(app.packageName).putExtra(JPushMessageReceiver.EXTRA_CONTENT, "hello"))
        // Idling runs the delivered broadcasts on the main looper before the logs are read.
        shadowOf(Looper.getMainLooper()).idle()

        val logged = ShadowLog.getLogs().map { it.msg }
        // The full log list is the failure message, so a miss shows what was logged instead.
        assertTrue(logged.toString(), logged.any { it.endsWith("reg-42") })
        assertTrue(logged.toString(), logged.any { it.contains("message=hello") })
    }
}
