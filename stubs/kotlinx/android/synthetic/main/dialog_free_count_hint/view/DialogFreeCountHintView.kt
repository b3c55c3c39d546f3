/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout dialog_free_count_hint. */
package kotlinx.android.synthetic.main.dialog_free_count_hint.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.imgClose: android.widget.ImageView get() = findViewById(R.id.imgClose)
val View.confirm: android.view.View get() = findViewById(R.id.confirm)
