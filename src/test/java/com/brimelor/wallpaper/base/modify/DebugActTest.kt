package com.brimelor.wallpaper.base.modify

import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.utils.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.DeviceIdStore

@RunWith(RobolectricTestRunner::class)
class DebugActTest {

    @After
    fun forgetChoice() = SPUtils.getInstance().remove("") // the hidden key is shared with other stored values

    @Test
    fun theDebugPageKeepsTheChosenServerAndDeviceId() {
        val page = Robolectric.buildActivity(DebugAct::class.java).setup().get()

        page.findViewById<RadioGroup>(R.id.rgServer).check(R.id.rbPre)
        page.findViewById<TextView>(R.id.tvSetServer).performClick()
        assertEquals(2, SPUtils.getInstance().getInt("")) // the server choice, under its hidden key

        page.findViewById<EditText>(R.id.edtDevicesId).setText("device-7")
        page.findViewById<TextView>(R.id.tvSetDevicesId).performClick()
        assertEquals("device-7", DeviceIdStore.getId())
    }
}
