/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout dialog_image_face_select. */
package kotlinx.android.synthetic.main.dialog_image_face_select.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.imgClose: android.widget.ImageView get() = findViewById(R.id.imgClose)
val View.clSure: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clSure)
val View.clChange: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clChange)
val View.imgPreView: com.dalritro.pipi.wallpaper.elements.FaceSelectImageView get() = findViewById(R.id.imgPreView)
