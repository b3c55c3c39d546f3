/*
 * Shows and edits two debug settings, the server environment and a device id. onCreate inflates
 * the layout, then updateViews fills the label, radio group, id field and status text from
 * DeviceConfig, DeviceInformation and DeviceIdStore. After that, bindClickListeners wires the
 * buttons. Saving the server stores the selected environment number through AppSdk's SpUtils.
 * Saving the id hands the field text to DeviceIdStore, and each save confirms with a toast.
 */
package com.brimelor.wallpaper.base.modify

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.brimelor.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.utils.R
import unnamed.AppSdk
import unnamed.DeviceConfig
import unnamed.DeviceIdStore
import unnamed.PageNavigator
import unnamed.StringDecoder

class DebugAct : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.modify_layout)
    updateViews()
    bindClickListeners()
  }

  private fun updateViews() {
    // Server environment: 0 = test, 1 = release, 2 = pre-release
    findViewById<TextView>(R.id.currentServer).text = when (DeviceConfig.getServerEnv()) {
      0 -> StringDecoder.decode("")
      1 -> StringDecoder.decode("")
      2 -> StringDecoder.decode("")
      else -> ""
    }
    // Any environment value other than 1 or 2 checks rbText, the same button as 0, so one button
    // is always selected when the screen opens.
    findViewById<RadioGroup>(R.id.rgServer).check(when (DeviceConfig.getServerEnv()) {
      0 -> R.id.rbText
      1 -> R.id.rbRelease
      2 -> R.id.rbPre
      else -> R.id.rbText
    })
    findViewById<EditText>(R.id.edtDevicesId).setText(DeviceInformation.getDeviceId())
    try {
      // Moves the cursor to the end of the loaded id so typing appends to it; any exception here
      // is caught so the rest of updateViews still runs.
      findViewById<EditText>(R.id.edtDevicesId).setSelection(
        findViewById<EditText>(
          R.id.edtDevicesId
        ).text.toString().length
      )
    } catch (e: Exception) {
    }

    val s = StringDecoder.decode(if (DeviceIdStore.hasId()) {
      ""
    } else {
      ""
    })
    findViewById<TextView>(R.id.tvNaturalStatus).text = StringDecoder.decode("") + s + StringDecoder.decode("")
  }

  private fun bindClickListeners() {
    findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
    findViewById<TextView>(R.id.tvSetServer).setOnClickListener { saveServerSelection() }
    findViewById<TextView>(R.id.tvSetDevicesId).setOnClickListener { saveDevicesId() }
    findViewById<TextView>(R.id.tvSceneDebug).setOnClickListener {
      PageNavigator.openPrivacy(
        this@DebugAct
      )
    }
  }

  private fun saveServerSelection() {
    val serverEnv = when (findViewById<RadioGroup>(R.id.rgServer).checkedRadioButtonId) {
      R.id.rbText -> 0
      R.id.rbRelease -> 1
      R.id.rbPre -> 2
      else -> 0
    }
    // Stored as an Int using the same 0/1/2 numbering that updateViews reads from DeviceConfig.
    AppSdk.getSpUtils().put(StringDecoder.decode(""), serverEnv)
    Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
  }

  private fun saveDevicesId() {
    DeviceIdStore.saveId(findViewById<EditText>(R.id.edtDevicesId).text.toString())
    Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
  }
}
