/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout dialog_save_success. */
package kotlinx.android.synthetic.main.dialog_save_success.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.ivWxShared: android.widget.ImageView get() = findViewById(R.id.ivWxShared)
val View.ivDyShared: android.widget.ImageView get() = findViewById(R.id.ivDyShared)
val View.ivKsShared: android.widget.ImageView get() = findViewById(R.id.ivKsShared)
val View.tvKnow: android.widget.TextView get() = findViewById(R.id.tvKnow)
val View.flAd: android.widget.FrameLayout get() = findViewById(R.id.flAd)
