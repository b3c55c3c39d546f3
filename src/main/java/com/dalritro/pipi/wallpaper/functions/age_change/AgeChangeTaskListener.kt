/*
 * Receives the outcome of an age-change task for one entry of AgeChangeExecAct. Both outcomes
 * close the loading dialog. An error only shows a toast. A success lowers the special-effects
 * scene count and attaches the result to the bean, then hands the bean to applyAgeChange.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import unnamed.LoadingDialogHelper
import unnamed.StringDecoder
import unnamed.TaskListener

//TaskListener 实现
class AgeChangeTaskListener(
    private val ageChangeBean: AgeChangeBean,
    private val act: AgeChangeExecAct
) : TaskListener {
    override fun onError(error: TaskError) {
        LoadingDialogHelper.dismiss()
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun onSuccess(result: AgeChangeTaskBean) {
        LoadingDialogHelper.dismiss()
        // The scene count is lowered only on success, so a failed task does not use it up.
        SpecialEffectsModuleHelper.decreaseSceneCount()
        // The result is stored on the bean before applyAgeChange runs, so the activity receives
        // the bean with its task data already set.
        ageChangeBean.ageChangeTaskBean = result
        AgeChangeExecAct.applyAgeChange(act, ageChangeBean)
    }
}
