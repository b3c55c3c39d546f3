/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout act_art_filter. */
package kotlinx.android.synthetic.main.act_art_filter

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Each access calls findViewById again. The plugin's properties for an Activity or Fragment cached
 * a view once it was found.
 */
val Activity.btSave: android.widget.TextView get() = findViewById(R.id.btSave)
/**
 * The view!! throws before onCreateView or after the view is gone, where the plugin's Fragment
 * property gave null instead.
 */
val Fragment.btSave: android.widget.TextView get() = view!!.findViewById(R.id.btSave)
val Dialog.btSave: android.widget.TextView get() = findViewById(R.id.btSave)
val View.btSave: android.widget.TextView get() = findViewById(R.id.btSave)
val Activity.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Fragment.ivClose: android.widget.ImageView get() = view!!.findViewById(R.id.ivClose)
val Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val View.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Activity.rvFilter: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvFilter)
val Fragment.rvFilter: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rvFilter)
val Dialog.rvFilter: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvFilter)
val View.rvFilter: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvFilter)
val Activity.imgPreView: android.widget.ImageView get() = findViewById(R.id.imgPreView)
val Fragment.imgPreView: android.widget.ImageView get() = view!!.findViewById(R.id.imgPreView)
val Dialog.imgPreView: android.widget.ImageView get() = findViewById(R.id.imgPreView)
val View.imgPreView: android.widget.ImageView get() = findViewById(R.id.imgPreView)
val Activity.tlCategory: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tlCategory)
val Fragment.tlCategory: com.google.android.material.tabs.TabLayout get() = view!!.findViewById(R.id.tlCategory)
val Dialog.tlCategory: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tlCategory)
val View.tlCategory: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tlCategory)
