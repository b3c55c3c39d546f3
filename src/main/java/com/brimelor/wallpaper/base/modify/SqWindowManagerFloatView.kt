/*
 * A 50×50 dp draggable text button built on DragViewLayout. A tap, accepted at most once per
 * second, requests two permissions through PermissionUtils. If they are granted it opens DebugAct,
 * and if denied it shows a short toast. The caller must still call addToWindow to show it.
 */
package com.brimelor.wallpaper.base.modify

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.utils.R
import unnamed.StringDecoder

class SqWindowManagerFloatView(context: Activity) : DragViewLayout(context) {
  init {
    isClickable = true
    val tvText = TextView(context)
    tvText.text = StringDecoder.decode("")
    tvText.textSize = 14f
    tvText.gravity = Gravity.CENTER
    tvText.setBackgroundResource(R.drawable.bg_debug_view)
    tvText.setTextColor(Color.parseColor(StringDecoder.decode("")))
    tvText.setOnClickListener {
      // DebouncingUtils rejects a tap on this view within 1000 ms of the last accepted one, so
      // repeated taps do not stack permission requests.
      if (!DebouncingUtils.isValid(tvText, 1000)) return@setOnClickListener
      val simpleCallback = object : PermissionUtils.SimpleCallback {
        override fun onGranted() {
          // Started from the Activity passed to the constructor, so no new-task flag is needed.
          context.startActivity(Intent(context, DebugAct::class.java))
        }

        override fun onDenied() {
          ToastUtils.showShort(
            StringDecoder.decode(""))
        }
      }

      PermissionUtils
          .permission(StringDecoder.decode(""),
            StringDecoder.decode(""))
          .callback(simpleCallback)
          .request()
    }
    // dp2px keeps the button the same physical size across screen densities.
    val layoutParams = RelativeLayout.LayoutParams(ConvertUtils.dp2px(50f), ConvertUtils.dp2px(50f))
    addView(tvText, layoutParams)
  }
}
