/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout item_list_img_sticker. */
package kotlinx.android.synthetic.main.item_list_img_sticker.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.ivCover: android.widget.ImageView get() = findViewById(R.id.ivCover)
