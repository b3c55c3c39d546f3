/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout dialog_face_check_error. */
package kotlinx.android.synthetic.main.dialog_face_check_error.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.tvChangeImg: android.widget.TextView get() = findViewById(R.id.tvChangeImg)
val View.tvPlay: android.widget.TextView get() = findViewById(R.id.tvPlay)
