/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout layout_fragment_home. */
package kotlinx.android.synthetic.main.layout_fragment_home

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Every read here calls findViewById, while the plugin's Activity and Fragment properties used a
 * view cache, so each repeated read costs a fresh lookup.
 */
val Activity.categoryPopLayout: com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout get() = findViewById(R.id.categoryPopLayout)
/**
 * This throws when the fragment has no view, where the plugin returned null.
 */
val Fragment.categoryPopLayout: com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout get() = view!!.findViewById(R.id.categoryPopLayout)
val Dialog.categoryPopLayout: com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout get() = findViewById(R.id.categoryPopLayout)
val View.categoryPopLayout: com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout get() = findViewById(R.id.categoryPopLayout)
val Activity.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clNoNetRoot)
val Fragment.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.clNoNetRoot)
val Dialog.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clNoNetRoot)
val View.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clNoNetRoot)
val Activity.imgHomeMore: android.widget.ImageView get() = findViewById(R.id.imgHomeMore)
val Fragment.imgHomeMore: android.widget.ImageView get() = view!!.findViewById(R.id.imgHomeMore)
val Dialog.imgHomeMore: android.widget.ImageView get() = findViewById(R.id.imgHomeMore)
val View.imgHomeMore: android.widget.ImageView get() = findViewById(R.id.imgHomeMore)
val Activity.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = findViewById(R.id.tbHome)
val Fragment.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = view!!.findViewById(R.id.tbHome)
val Dialog.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = findViewById(R.id.tbHome)
val View.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = findViewById(R.id.tbHome)
val Activity.vpHome: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpHome)
val Fragment.vpHome: androidx.viewpager2.widget.ViewPager2 get() = view!!.findViewById(R.id.vpHome)
val Dialog.vpHome: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpHome)
val View.vpHome: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpHome)
