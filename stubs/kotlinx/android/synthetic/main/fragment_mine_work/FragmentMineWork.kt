/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout fragment_mine_work. */
package kotlinx.android.synthetic.main.fragment_mine_work

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Each read finds the view again here; the plugin cached views per Activity and Fragment.
 */
val Activity.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clEmpty)
/**
 * This throws if the fragment has no view, where the plugin gave null.
 */
val Fragment.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.clEmpty)
val Dialog.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clEmpty)
val View.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clEmpty)
val Activity.rvWork: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvWork)
val Fragment.rvWork: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rvWork)
val Dialog.rvWork: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvWork)
val View.rvWork: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvWork)
val Activity.tvDelete: android.widget.TextView get() = findViewById(R.id.tvDelete)
val Fragment.tvDelete: android.widget.TextView get() = view!!.findViewById(R.id.tvDelete)
val Dialog.tvDelete: android.widget.TextView get() = findViewById(R.id.tvDelete)
val View.tvDelete: android.widget.TextView get() = findViewById(R.id.tvDelete)
val Activity.tvEmpty: android.widget.TextView get() = findViewById(R.id.tvEmpty)
val Fragment.tvEmpty: android.widget.TextView get() = view!!.findViewById(R.id.tvEmpty)
val Dialog.tvEmpty: android.widget.TextView get() = findViewById(R.id.tvEmpty)
val View.tvEmpty: android.widget.TextView get() = findViewById(R.id.tvEmpty)
