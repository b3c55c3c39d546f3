/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout activity_mine_work. */
package kotlinx.android.synthetic.main.activity_mine_work

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * No caching in this stub: every read calls findViewById, unlike the plugin's per-Activity and
 * per-Fragment cache.
 */
val Activity.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
/**
 * view!! throws before onCreateView or after onDestroyView; the plugin gave null.
 */
val Fragment.ivClose: android.widget.ImageView get() = view!!.findViewById(R.id.ivClose)
val Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val View.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val Fragment.tabLayout: com.google.android.material.tabs.TabLayout get() = view!!.findViewById(R.id.tabLayout)
val Dialog.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val View.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val Activity.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val Fragment.tvEdit: android.widget.TextView get() = view!!.findViewById(R.id.tvEdit)
val Dialog.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val View.tvEdit: android.widget.TextView get() = findViewById(R.id.tvEdit)
val Activity.vCover: android.view.View get() = findViewById(R.id.vCover)
val Fragment.vCover: android.view.View get() = view!!.findViewById(R.id.vCover)
val Dialog.vCover: android.view.View get() = findViewById(R.id.vCover)
val View.vCover: android.view.View get() = findViewById(R.id.vCover)
val Activity.viewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.viewPager)
val Fragment.viewPager: androidx.viewpager2.widget.ViewPager2 get() = view!!.findViewById(R.id.viewPager)
val Dialog.viewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.viewPager)
val View.viewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.viewPager)
