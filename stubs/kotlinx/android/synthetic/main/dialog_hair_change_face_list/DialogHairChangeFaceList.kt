/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout dialog_hair_change_face_list. */
package kotlinx.android.synthetic.main.dialog_hair_change_face_list

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Each read calls findViewById again in this stub, whereas the plugin cached views per Activity
 * and Fragment.
 */
val Activity.minePicList: com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView get() = findViewById(R.id.minePicList)
/**
 * This throws when the fragment has no view; the plugin returned null.
 */
val Fragment.minePicList: com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView get() = view!!.findViewById(R.id.minePicList)
val Dialog.minePicList: com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView get() = findViewById(R.id.minePicList)
val View.minePicList: com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView get() = findViewById(R.id.minePicList)
val Activity.tvCancel: android.widget.TextView get() = findViewById(R.id.tvCancel)
val Fragment.tvCancel: android.widget.TextView get() = view!!.findViewById(R.id.tvCancel)
val Dialog.tvCancel: android.widget.TextView get() = findViewById(R.id.tvCancel)
val View.tvCancel: android.widget.TextView get() = findViewById(R.id.tvCancel)
val Activity.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val Fragment.tvEdit: android.widget.TextView get() = view!!.findViewById(R.id.tvEdit)
val Dialog.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val View.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val Activity.tvSet: android.widget.TextView get() = findViewById(R.id.tvSet)
val Fragment.tvSet: android.widget.TextView get() = view!!.findViewById(R.id.tvSet)
val Dialog.tvSet: android.widget.TextView get() = findViewById(R.id.tvSet)
val View.tvSet: android.widget.TextView get() = findViewById(R.id.tvSet)
