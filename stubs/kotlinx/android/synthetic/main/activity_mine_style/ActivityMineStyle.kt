/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout activity_mine_style. */
package kotlinx.android.synthetic.main.activity_mine_style

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Each property here calls findViewById on every read, where the plugin cached results per
 * Activity and Fragment; the Fragment ones also throw when the fragment has no view, while the
 * plugin returned null.
 */
val Activity.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clEmpty)
val Fragment.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.clEmpty)
val Dialog.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clEmpty)
val View.clEmpty: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clEmpty)
val Activity.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Fragment.ivClose: android.widget.ImageView get() = view!!.findViewById(R.id.ivClose)
val Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val View.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Activity.rvWork: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvWork)
val Fragment.rvWork: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rvWork)
val Dialog.rvWork: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvWork)
val View.rvWork: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvWork)
val Activity.tvDelete: android.widget.TextView get() = findViewById(R.id.tvDelete)
val Fragment.tvDelete: android.widget.TextView get() = view!!.findViewById(R.id.tvDelete)
val Dialog.tvDelete: android.widget.TextView get() = findViewById(R.id.tvDelete)
val View.tvDelete: android.widget.TextView get() = findViewById(R.id.tvDelete)
val Activity.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val Fragment.tvEdit: android.widget.TextView get() = view!!.findViewById(R.id.tvEdit)
val Dialog.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val View.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val Activity.tvEmpty: android.widget.TextView get() = findViewById(R.id.tvEmpty)
val Fragment.tvEmpty: android.widget.TextView get() = view!!.findViewById(R.id.tvEmpty)
val Dialog.tvEmpty: android.widget.TextView get() = findViewById(R.id.tvEmpty)
val View.tvEmpty: android.widget.TextView get() = findViewById(R.id.tvEmpty)
val Activity.tvTitle: android.widget.TextView get() = findViewById(R.id.tvTitle)
val Fragment.tvTitle: android.widget.TextView get() = view!!.findViewById(R.id.tvTitle)
val Dialog.tvTitle: android.widget.TextView get() = findViewById(R.id.tvTitle)
val View.tvTitle: android.widget.TextView get() = findViewById(R.id.tvTitle)
