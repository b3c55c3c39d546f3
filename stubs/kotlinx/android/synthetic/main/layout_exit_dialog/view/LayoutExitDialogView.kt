/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout layout_exit_dialog. */
package kotlinx.android.synthetic.main.layout_exit_dialog.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.tvCancel: android.widget.TextView get() = findViewById(R.id.tvCancel)
val View.tvExit: android.widget.TextView get() = findViewById(R.id.tvExit)
val View.imgClose: android.widget.ImageView get() = findViewById(R.id.imgClose)
val View.flAd: android.widget.FrameLayout get() = findViewById(R.id.flAd)
