/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout dialog_my_face_list. */
package kotlinx.android.synthetic.main.dialog_my_face_list.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.minePicList: com.dalritro.pipi.wallpaper.mine.MinePictureListView get() = findViewById(R.id.minePicList)
val View.tvCancel: android.widget.TextView get() = findViewById(R.id.tvCancel)
val View.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val View.tvSet: android.widget.TextView get() = findViewById(R.id.tvSet)
