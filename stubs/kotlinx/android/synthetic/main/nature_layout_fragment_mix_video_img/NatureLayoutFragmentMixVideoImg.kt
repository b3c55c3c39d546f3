/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout nature_layout_fragment_mix_video_img. */
package kotlinx.android.synthetic.main.nature_layout_fragment_mix_video_img

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Unlike the plugin, this stub caches nothing, and its Fragment form throws rather than giving
 * null without a view.
 */
val Activity.rvList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvList)
val Fragment.rvList: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rvList)
val Dialog.rvList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvList)
val View.rvList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvList)
val Activity.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.srlHomeTab)
val Fragment.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = view!!.findViewById(R.id.srlHomeTab)
val Dialog.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.srlHomeTab)
val View.srlHomeTab: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.srlHomeTab)
