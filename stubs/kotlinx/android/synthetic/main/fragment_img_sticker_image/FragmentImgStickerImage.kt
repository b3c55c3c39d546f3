/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout fragment_img_sticker_image. */
package kotlinx.android.synthetic.main.fragment_img_sticker_image

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val Activity.rvImage: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvImage)
val Fragment.rvImage: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rvImage)
val Dialog.rvImage: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvImage)
val View.rvImage: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvImage)
