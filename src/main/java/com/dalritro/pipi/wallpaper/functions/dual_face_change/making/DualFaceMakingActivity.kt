/*
 * Runs the waiting screen of the dual-face composition. start() passes a material and a JSON list
 * of picked media through intent extras. initViews loads them into the view model and wires
 * observers, and initData asks the view model to submit the task. A Success state opens the result
 * screen with RESULT_OK, and any other state shows a toast and returns RESULT_CANCELED. Pressing
 * back reports a tracking event and opens a retain dialog, and only a confirmed choice stops
 * polling and leaves.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.making

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.databinding.ActivityDualFaceMakingBinding
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.detail.elment.MakingRetainDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlin.random.Random
import unnamed.AppStateManager
import unnamed.DensityUtils3
import unnamed.EventTracker2
import unnamed.ImageLoaderUtils
import com.blankj.utilcode.util.GsonUtils
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/** 对对对脸过渡页：承载路由跳转和两两合成异步过程。 */
class DualFaceMakingActivity : BaseNatureActivity<ActivityDualFaceMakingBinding, DualFaceMakingVM>() {

    /**
     * Results of the submitted task come back only through the state and progress observers
     * registered in initViews.
     */
    override fun initData() {
        viewModel.submitTask()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        trackMaking(label = StringDecoder.decode(""))
        (intent.getStringExtra(EXTRA_MATERIAL_LIST) ?: StringDecoder.decode("")).let { raw ->
            viewModel.medias.addAll(GsonUtils.fromJson<List<LocalMedia>>(raw, GsonUtils.getListType(LocalMedia::class.java)))
        }
        // The nullable cast lets a missing extra leave material null, so the later safe calls skip
        // the thumbnail, unlock status and material id.
        viewModel.material = intent.getSerializableExtra(EXTRA_MATERIAL_BEAN) as MaterialBean?

        viewModel.material?.thumbUrl?.let { thumbUrl ->
            ImageLoaderUtils.loadAdaptiveUrl(binding.ivTxt, thumbUrl, DensityUtils3.dpToPx(16, this))
        }

        binding.ivBack.setOnClickListener { onBackPressed() }

        viewModel.state.observe(this) {
            // Only Success is handled as a result; every other state is treated as failure and
            // closes the page.
            when (it) {
                is DualFaceMakingVM.MakeState.Success -> openResult(it.imgUrl)
                else -> {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }

        // 进度乘以随机倍数，让进度条显得有变化
        viewModel.progress.observe(this) {
            // Random.nextInt(1, 3) excludes its upper bound and so returns 1 or 2, so a progress
            // of 30 shows as 30 or 60 before toInt() truncates it.
            binding.progressView.setProgress((it * Random.nextInt(1, 3)).toInt())
        }
    }

    /** 构造埋点公共字段并上报 */
    private fun trackMaking(
        action: String = "", label: String = "", unlockStatus: String = "",
        materialId: String = "", duration: String = "", element: String = ""
    ) {
        // An empty category name is reported when no current material list is set.
        val categoryName = EffectsDetailAct.currentMaterialList?.category?.categoryName ?: ""
        EventTracker2.track(StringDecoder.decode(""), EventTracker2.buildEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            action = action,
            label = label,
            label2 = categoryName,
            afterUnlockStatus = unlockStatus,
            label3 = AppStateManager.getGender().code,
            materialId = materialId,
            funcName = SceneMapper.getSceneKey(FunctionScene.DUAL_FACE_IMG),
            duration = duration,
            element = element,
            pageCode = SceneMapper.getSceneCode(FunctionScene.DUAL_FACE_IMG),
        ))
    }

    /**
     * path is the image URL carried by the Success state.
     */
    private fun openResult(path: String) {
        MakeResultAct.launch(
            this,
            MakeResultAct.ResultSource().apply {
                item = viewModel.material
                label = ""
            },
            path,
            FunctionScene.DUAL_FACE_IMG,
            BusinessScene.COMMON
        )
        // The caller that started this page with REQUEST_CODE receives RESULT_OK once the result
        // screen has been launched.
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // Integer division truncates the elapsed time, so 2500 ms is reported as 2 seconds.
        val durationSecond = (System.currentTimeMillis() - viewModel.submitTimeMillis) / 1000
        trackMaking(
            action = StringDecoder.decode(""),
            label = StringDecoder.decode(""),
            unlockStatus = viewModel.material?.unlockType()?.des.orEmpty(),
            materialId = viewModel.material?.videoNo.orEmpty(),
            duration = durationSecond.toString()
        )
        // The dialog passes back the user's choice; only true stops polling and runs the default
        // back handling, while false keeps the page open and polling continues.
        val dialog = MakingRetainDialog(this, FunctionScene.DUAL_FACE_IMG, BusinessScene.COMMON) {
            if (it) {
                viewModel.cancelPolling()
                super.onBackPressed()
            }
        }
        PopupBuilder.Builder(this)
            .setPopupView(dialog)
            .show()
    }

    companion object {

        /**
         * Both keys are shared by start() and initViews, so the writer and the reader use the same
         * extra names.
         */
        private val EXTRA_MATERIAL_BEAN = StringDecoder.decode("")

        private val EXTRA_MATERIAL_LIST = StringDecoder.decode("")
        const val REQUEST_CODE = 10086

        /**
         * The material is read back with getSerializableExtra, and the media list travels as a
         * JSON string.
         */
        fun start(activity: Activity, material: MaterialBean, list: List<LocalMedia>) {
            activity.startActivityForResult(
                Intent(activity, DualFaceMakingActivity::class.java).apply {
                    putExtra(EXTRA_MATERIAL_BEAN, material)
                    putExtra(EXTRA_MATERIAL_LIST, GsonUtils.toJson(list))
                }, REQUEST_CODE
            )
        }
    }
}
