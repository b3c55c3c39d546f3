/*
 * Drives an order-status check each time the host activity starts, then reports success to a
 * caller. At construction it registers a `PayViewHelperObserver` on an `AppCompatActivity`'s
 * lifecycle, whose `ON_START` calls `startPay`. `startPay` does nothing until `setCheckTask`
 * supplies a task, then hands it to `PayManager.checkOrder4Ali`. Result 0 or a failure clears the
 * task; 200 calls the `PayCallback`. `release` clears the task and unregisters the observer.
 */
package com.dalritro.pipi.wallpaper.vip

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.vip.bean.CheckTask
import unnamed.PayCallback
import unnamed.ResultCallback4
import unnamed.StringDecoder

/**
 * 功能：获取支付信息助手
 * */
class PayViewHelper(private var activity: Activity) {
    private var payCallback: PayCallback? = null
    /**
     * Null means no check is pending, so a lifecycle start is a no-op.
     */
    private var checkTask: CheckTask? = null
    //region 懒加载生命周期Observer,提供更多的Activity对应生命周期的监听
    private val observer: LifecycleObserver by lazy { PayViewHelperObserver(this) }
    //endregion

    //region
    //初始化进行Activity生命周期的监听
    init {
        // Other activity types get no observer, so `startPay` is never triggered for them.
        registerObserver()
    }

    /**
     * 注册生命周期监听Observer
     * */
    private fun registerObserver() {
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).lifecycle.addObserver(observer)
        }
    }

    /**
     * 启动支付<启动用户支付动作>
     * */
    private fun startPay() {
        // `this@run` passes the pending task itself to the check.
        checkTask?.run {
            Tag.logAndToast(StringDecoder.decode(""))
            PayManager.checkOrder4Ali(
                getActivity(),
                this@run,
                object : ResultCallback4<Int, Int> {
                    override fun onSuccess(i: Int) {
                        when (i) {
                            // Clearing the task stops later starts from checking the same order
                            // again.
                            0 -> assignCheckTask(this@PayViewHelper, null)
                            // The task is kept here, and codes other than 0 and 200 also leave it
                            // set for the next start.
                            200 -> {
                                getPayCallback()?.onSuccess()
                            }
                        }
                    }

                    override fun onFailure(i: Int?) {
                        assignCheckTask(this@PayViewHelper, null)
                    }
                }
            )
        }
    }

    /**
     * Lets `PayViewHelperObserver` and the anonymous callback reach the private `startPay` and
     * `checkTask`.
     */
    companion object {
        /**
         * 启动支付流程
         * */
        fun triggerPay(helper: PayViewHelper) {
            helper.startPay()
        }

        fun assignCheckTask(helper: PayViewHelper, checkTask: CheckTask?) {
            helper.checkTask = checkTask
        }   //endregion
    }

    /**
     * 设置checkTask变量信息
     * */
    fun setCheckTask(checkTask: CheckTask) {
        this.checkTask = checkTask
    }

    //region 提供必要的公开方法

    /**
     * 释放资源引用,避免可能的资源泄露
     * */
    fun release() {
        // Dropping the task first makes any later start a no-op even if unregistering is skipped.
        checkTask = null
        if (activity is AppCompatActivity) {
            //生命周期Observer取消订阅
            (activity as AppCompatActivity).lifecycle.removeObserver(observer)
        }
    }

    fun setPayCallback(callback: PayCallback?) {
        payCallback = callback
    }

    /**
     * Affects `getActivity` and `release`; the observer registered in `init` stays on the first
     * activity.
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun getPayCallback(): PayCallback? {
        return payCallback
    }

    fun getActivity() = activity

    //endregion
}
