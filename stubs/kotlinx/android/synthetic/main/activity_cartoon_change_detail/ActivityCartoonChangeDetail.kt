/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout activity_cartoon_change_detail. */
package kotlinx.android.synthetic.main.activity_cartoon_change_detail

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Every read here calls findViewById again, unlike the plugin, which cached views per Activity and
 * Fragment.
 */
val Activity.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Fragment.ivClose: android.widget.ImageView get() = view!!.findViewById(R.id.ivClose)
val Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val View.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Activity.ivSet: android.widget.ImageView get() = findViewById(R.id.ivSet)
val Fragment.ivSet: android.widget.ImageView get() = view!!.findViewById(R.id.ivSet)
val Dialog.ivSet: android.widget.ImageView get() = findViewById(R.id.ivSet)
val View.ivSet: android.widget.ImageView get() = findViewById(R.id.ivSet)
