package com.brimelor.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder

/**
 * Fragment 通用基类。
 *
 * 生命周期约定（`onViewCreated` 内顺序）：
 * 1. [initOnce]：仅在 [isInitialized] 为 false 时执行。
 * 2. [initViews] / [initEvents]：每次 View 建立时执行。
 * 3. 仅当 [isInitialized] 为 false 时 [initListeners] → [initData]。
 *
 * 子类只需实现 [getLayoutId]，按需重写上述方法。
 */
abstract class BaseFragment : Fragment() {
    var isInitialized = false
    var isLoaded = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(getLayoutId(), container, false)
    }

    abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isInitialized) {
            initOnce()
        }
        initViews()
        initEvents()
        if (!isInitialized) {
            initListeners()
            initData()
        }
        isInitialized = true
    }

    /** 实例首次进入视图时调用一次 */
    open fun initOnce() {}

    open fun initViews() {}
    open fun initEvents() {}
    open fun loadData() {
        isLoaded = true
    }

    /** A fragment that is shown (resumed) for the first time and has not loaded its data yet loads it now. */
    override fun onResume() {
        super.onResume()
        if (!isLoaded) loadData()
    }

    /** The main screen selected this fragment's tab. */
    open fun onSelected() {}
    open fun initListeners() {}

    open fun initData() {}

    open fun initAdapter() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 以当前类名记录日志 */
    open fun logClassName() {
        Tag.instance.logAndToast(StringDecoder.decode("") + this.javaClass.simpleName)
    }
}
