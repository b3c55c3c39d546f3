/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout act_cartoon_change_execute. */
package kotlinx.android.synthetic.main.act_cartoon_change_execute

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Every read repeats the findViewById lookup, whereas the plugin cached the view for an Activity
 * or Fragment receiver.
 */
val Activity.btSave: android.widget.TextView get() = findViewById(R.id.btSave)
/**
 * This throws when the Fragment has no view yet, where the plugin returned null.
 */
val Fragment.btSave: android.widget.TextView get() = view!!.findViewById(R.id.btSave)
val Dialog.btSave: android.widget.TextView get() = findViewById(R.id.btSave)
val View.btSave: android.widget.TextView get() = findViewById(R.id.btSave)
val Activity.cartoonList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.cartoonList)
val Fragment.cartoonList: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.cartoonList)
val Dialog.cartoonList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.cartoonList)
val View.cartoonList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.cartoonList)
val Activity.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Fragment.ivClose: android.widget.ImageView get() = view!!.findViewById(R.id.ivClose)
val Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val View.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Activity.imgPreView: android.widget.ImageView get() = findViewById(R.id.imgPreView)
val Fragment.imgPreView: android.widget.ImageView get() = view!!.findViewById(R.id.imgPreView)
val Dialog.imgPreView: android.widget.ImageView get() = findViewById(R.id.imgPreView)
val View.imgPreView: android.widget.ImageView get() = findViewById(R.id.imgPreView)
