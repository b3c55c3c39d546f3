package com.brimelor.wallpaper.base.modify

import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.dalritro.pipi.wallpaper.utils.R
import org.junit.Before
import unnamed.AppSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.DeviceConfig
import unnamed.DeviceIdStore

@RunWith(RobolectricTestRunner::class)
class DebugActTest {

    @Before
    fun forgetStored() = AppSdk.getSpUtils().remove("") // the hidden key is shared with what the app's start stores

    @Test
    fun theDebugPageKeepsTheChosenServerAndDeviceId() {
        val page = Robolectric.buildActivity(DebugAct::class.java).setup().get()

        page.findViewById<RadioButton>(R.id.rbPre).performClick()
        page.findViewById<TextView>(R.id.tvSetServer).performClick()
        assertEquals(2, AppSdk.getSpUtils().getInt("")) // the server choice, in the SDK's store under its hidden key
        assertEquals(2, DeviceConfig.getServerEnv()) // and the app's requests take it from there

        page.findViewById<EditText>(R.id.edtDevicesId).setText("device-7")
        page.findViewById<TextView>(R.id.tvSetDevicesId).performClick()
        assertEquals("device-7", DeviceIdStore.getId())
    }
}
