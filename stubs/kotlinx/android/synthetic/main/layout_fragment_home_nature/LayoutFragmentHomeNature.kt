/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout layout_fragment_home_nature. */
package kotlinx.android.synthetic.main.layout_fragment_home_nature

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val Activity.rvList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvList)
val Fragment.rvList: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rvList)
val Dialog.rvList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvList)
val View.rvList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvList)
