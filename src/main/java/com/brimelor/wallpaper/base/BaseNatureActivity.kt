/*
 * Base activity that builds its view binding and view model by reflection from its subclass's two
 * type arguments and then sets the binding's root as the content. onCreate requests portrait
 * orientation, runs initViews, styles the status bar and then runs initData. A separate provider,
 * made on first use, hands out further view models on request.
 */
package com.brimelor.wallpaper.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType
import unnamed.DeviceConfig
import unnamed.StringDecoder

abstract class BaseNatureActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    // 1. 自动反射创建 ViewBinding
    val binding: VB by lazy {
        // clazz 现在是一个 Class 引用了
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // The binding class is read from type argument 0, so a subclass must extend this class
        // directly with concrete types. A method that takes a LayoutInflater is looked up by the
        // decoded name and called with this activity's inflater.
        val method = clazz.getDeclaredMethod(StringDecoder.decode(""), LayoutInflater::class.java)
        method.invoke(this, layoutInflater) as VB
    }


    // 2. 自动创建 ViewModel
    val viewModel: VM by lazy {
        // 这里的写法会自动捕获泛型并创建 ViewModel
        val modelClazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // NewInstanceFactory creates the instance, so the view model class needs a constructor
        // with no arguments.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(modelClazz)
    }
    private var viewModelProvider: ViewModelProvider? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Portrait is requested on every API level except 26, and any exception from the
            // request is ignored.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (ignored: Exception) {
        }

        // This is the first read of binding, which runs the reflection above.
        setContentView(binding.root)
        initViews(savedInstanceState)
        applyStatusBar()
        initData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            DeviceConfig.onWindowFocusGained(this)
        }
    }

    open fun <T : ViewModel> obtainViewModel(c: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!![c]
    }

    abstract fun initViews(savedInstanceState: Bundle?)
    open fun findCachedView(viewId: Int): View? = findViewById(viewId)
    open fun clearViewCache() {}
    open fun initData() {}

    open fun getStatusBarColor(): Int = Color.TRANSPARENT
    open fun isStatusBarLightMode():Boolean= true
    /** A page that is not full screen keeps its content below the status bar. */
    open fun isFullScreen(): Boolean = true
    private fun applyStatusBar() {
        // Only the top padding is set and the other sides become 0. For example, a status bar 24
        // px high gives padding (0, 24, 0, 0).
        if (!isFullScreen()) binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }
}
