/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout tab_item_mine_work. */
package kotlinx.android.synthetic.main.tab_item_mine_work.view

import android.view.View
import com.dalritro.pipi.wallpaper.R

val View.tvTabItem: android.widget.TextView get() = findViewById(R.id.tvTabItem)
val View.viewSel: View get() = findViewById(R.id.viewSel)
