/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout nature_layout_fragment_main. */
package kotlinx.android.synthetic.main.nature_layout_fragment_main

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Each read calls findViewById afresh in this stub; the plugin cached views per Activity and
 * Fragment.
 */
val Activity.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clNoNetRoot)
/**
 * view!! throws when the fragment has no view; the plugin gave null there.
 */
val Fragment.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.clNoNetRoot)
val Dialog.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clNoNetRoot)
val View.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clNoNetRoot)
val Activity.ivBanner: android.widget.ImageView get() = findViewById(R.id.ivBanner)
val Fragment.ivBanner: android.widget.ImageView get() = view!!.findViewById(R.id.ivBanner)
val Dialog.ivBanner: android.widget.ImageView get() = findViewById(R.id.ivBanner)
val View.ivBanner: android.widget.ImageView get() = findViewById(R.id.ivBanner)
val Activity.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = findViewById(R.id.tbHome)
val Fragment.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = view!!.findViewById(R.id.tbHome)
val Dialog.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = findViewById(R.id.tbHome)
val View.tbHome: com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout get() = findViewById(R.id.tbHome)
val Activity.vpHome: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpHome)
val Fragment.vpHome: androidx.viewpager2.widget.ViewPager2 get() = view!!.findViewById(R.id.vpHome)
val Dialog.vpHome: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpHome)
val View.vpHome: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpHome)
