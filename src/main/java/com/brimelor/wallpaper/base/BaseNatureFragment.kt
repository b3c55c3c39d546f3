/*
 * Base fragment that inflates a subclass-supplied view binding, then runs initView and initData
 * once the view exists, and hands out view models scoped to the fragment or its activity. The
 * default view model type comes by reflection from the subclass's second type argument on first
 * use. Views looked up by id are kept in a map that is emptied in onDestroyView, so later lookups
 * search the new view.
 */
package com.brimelor.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseNatureFragment<VB : ViewBinding, VM : ViewModel> : Fragment(), View.OnClickListener {

    private lateinit var binding: VB

    private var fragmentViewModelProvider: ViewModelProvider? = null
    private var activityViewModelProvider: ViewModelProvider? = null
    /**
     * The subclass must extend this class directly with concrete type arguments; otherwise
     * genericSuperclass is not a ParameterizedType and the cast throws.
     */
    private val _viewModel: VM by lazy {
        // 从子类声明的泛型参数中取出 ViewModel 的类型
        val type = javaClass.genericSuperclass as ParameterizedType
        // 第二个泛型参数即 ViewModel 类型
        val modelClass: Class<VM> = type.actualTypeArguments[1] as Class<VM>
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(modelClass)
    }

    open fun <T : ViewModel> getFragmentViewModel(
        modelClass: Class<T>
    ): T {
        // Each provider is created once and reused, so repeated calls with the same class return
        // the same instance.
        if (fragmentViewModelProvider == null) {
            this.fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider!!.get(modelClass)
    }

    open fun <T : ViewModel> getActivityViewModel(
        modelClass: Class<T>
    ): T {
        if (activityViewModelProvider == null) {
            this.activityViewModelProvider = ViewModelProvider(requireActivity())
        }
        return activityViewModelProvider!!.get(modelClass)
    }

    fun getViewModel() = _viewModel

    fun getBinding() = binding

    fun setBinding(binding: VB) {
        this.binding = binding
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    //视图缓存池
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setBinding(createBinding(inflater, container))
        // binding is lateinit, so calling getBinding before this point throws.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    //初始化视图
    abstract fun initView()
    open fun initData(){}

    open fun isStatusBarEnabled(): Boolean = true

    override fun onClick(v: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清除视图缓存池
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 查找并缓存视图
     */
    open fun findCachedView(id: Int): View? {
        // Only non-null results are cached, so a missing id is searched again on every call, and
        // null is returned once the view is gone.
        val cachedView = viewCache[id] ?: view?.findViewById<View?>(id)?.also { viewCache[id] = it }
        return cachedView
    }
}
