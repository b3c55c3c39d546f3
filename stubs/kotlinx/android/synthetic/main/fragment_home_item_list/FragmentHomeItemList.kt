/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout fragment_home_item_list. */
package kotlinx.android.synthetic.main.fragment_home_item_list

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Nothing is cached between reads, and the Fragment getter throws without a view; the plugin
 * cached and returned null.
 */
val Activity.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.srlHomeTab)
val Fragment.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = view!!.findViewById(R.id.srlHomeTab)
val Dialog.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.srlHomeTab)
val View.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.srlHomeTab)
val Activity.listHomeTab: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.listHomeTab)
val Fragment.listHomeTab: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.listHomeTab)
val Dialog.listHomeTab: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.listHomeTab)
val View.listHomeTab: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.listHomeTab)
