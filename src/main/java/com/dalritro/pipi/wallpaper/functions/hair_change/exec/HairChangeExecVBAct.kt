/*
 * Hosts the hair-change screen: it shows the picked photo, lets the user switch between three hair
 * levels, starts generation or unlock through the view model, and then previews and saves the
 * result. Almost every handler branches on viewModel.isExperimentEnabled(). When it is true, state
 * comes from the test-group holder and the ChangeHairViewHelper panel; when false, it comes from
 * the hair data holder, which is keyed by level. Clicks call into the view model, and its LiveData
 * observers drive the UI: loading, result, save and unlock.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.setThrottledClickListener
import com.dalritro.pipi.wallpaper.databinding.ActivityHairChangeExecBinding
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.HairChangeMakingLoading
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.SaveSuccessDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.manual.HairChangeManualDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import unnamed.AppStateManager
import unnamed.FragmentCallback
import unnamed.IntentHelper
import unnamed.LoadingDialogHelper
import unnamed.PlaybackManager
import unnamed.StringDecoder
import unnamed.hasContent
import unnamed.loadAdaptiveImage
import unnamed.loadImage

class HairChangeExecVBAct : BaseNatureActivity<ActivityHairChangeExecBinding, HairChangeExecVM>() {

    /**
     * Assigned in initViews; the option handlers, generate button, updateVipTips and onBackPressed
     * all read it, so none of them may run before initViews or the lateinit access throws.
     */
    private lateinit var viewHelper: ChangeHairViewHelper
    /**
     * Counts how often a back press has opened the manual dialog; it is never reset, so from the
     * third back press on (with the panel visible) the screen simply closes.
     */
    private var manualDialogCount = 0
    /**
     * Backing store for findCachedView, keyed by view id; emptied only by clearViewCache.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        // One key shared by all three option handlers, so a tap on any option within 300 ms of a
        // tap on another is dropped, not just repeat taps on the same button.
        private val DEBOUNCE_KEY = StringDecoder.decode("")
        @JvmField
        val DEFAULT_TEXT = StringDecoder.decode("")

        // Packs the media, gender and page tag into the launch intent; initViews hands that intent
        // to viewModel.init.
        fun start(
            context: Context,
            media: LocalMedia,
            gender: GenderEnum,
            reportTag: PageTag
        ) {
            val intent = Intent(context, HairChangeExecVBAct::class.java)
            IntentHelper.putPageTag(intent, reportTag)
            intent.putExtra(StringDecoder.decode(""), media)
            intent.putExtra(StringDecoder.decode(""), gender)
            context.startActivity(intent)
        }
    }

    /**
     * The order matters: the view model is initialised first because every later step reads its
     * selected media and holders, and viewHelper is built before any listener that calls it is
     * attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(savedInstanceState: Bundle?) {
        // 初始化数据
        viewModel.init(intent)
        viewModel.reportEvent(
            StringDecoder.decode(""),
            clickObjectState = StringDecoder.decode("")
        )
        viewHelper = ChangeHairViewHelper(this, binding, viewModel.getTestGroupHolder())
        viewHelper.setupViewByTestGroup()
        viewHelper.startPulseAnimation()
        // The helper fires this when it finishes, returning the screen to the edit state.
        viewHelper.onCompleted = {
            showEditState()
        }

        // Falls back to an empty path when no media was selected.
        binding.sourceImage.loadImage(viewModel.getSelectedMedia()?.cacheFileName ?: "", 0)
        // Both level 1 calls keep the activity and the helper in step on entry; selectOption shows
        // the result state only if level 1 already has a result, otherwise the edit state.
        selectOption(1)
        viewHelper.applyHairLevel(1)

        binding.optionOneButton.setOnClickListener { onOptionOneClicked(it) }
        binding.optionTwoButton.setOnClickListener { onOptionTwoClicked(it) }
        binding.optionThreeButton.setOnClickListener { onOptionThreeClicked(it) }

        binding.backButton.setOnClickListener { onBackClick(it) }

        // 按下显示原图，抬起恢复结果图
        binding.previewArea.setOnTouchListener { _, event ->
            when (event.action) {
                // Press-and-hold comparison: pressing shows the original cached photo and lifting
                // restores the result; other actions such as ACTION_MOVE leave the image
                // unchanged.
                MotionEvent.ACTION_DOWN -> {
                    binding.previewImage.loadImage(viewModel.getSelectedMedia()?.cacheFileName ?: "", 0)
                }

                MotionEvent.ACTION_UP -> {
                    if (viewModel.isExperimentEnabled()) {
                        // If there is no current result or its resultUrl is null, nothing is
                        // reloaded on lift; an empty url falls back to the original real path.
                        viewModel.getTestGroupHolder().getCurrentResult()?.resultUrl?.let { resultUrl ->
                            if (resultUrl.isEmpty()) {
                                binding.previewImage.loadImage(
                                    viewModel.getSelectedMedia()?.realPath ?: "",
                                    0
                                )
                            } else {
                                binding.previewImage.loadAdaptiveImage(resultUrl, 0)
                            }
                        }
                    } else {
                        binding.previewImage.loadAdaptiveImage(viewModel.getHairDataHolder().getCurrentPath() ?: "", 0)
                    }
                }
            }
            // Returning true consumes the gesture, which is what lets this listener receive the
            // matching ACTION_UP after ACTION_DOWN.
            true
        }

        // In the experiment, an expanded helper means a style is chosen, so the click unlocks it
        // (behind a VIP gate); a collapsed helper only opens the panel. Outside the experiment, an
        // existing path for the level is reused and only a missing one triggers generation.
        binding.generateButton.setThrottledClickListener {

            viewModel.reportEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            if (viewModel.isExperimentEnabled()) {
                if (viewHelper.isExpanded()) {
                    // 非会员先获取会员
                    if (!AppStateManager.isVip()) {
                        // Non-VIP users go through the VIP request, and unlocking happens only in
                        // onGranted; if the request is not granted, nothing further runs here.
                        PlaybackManager.requestVip(
                            this@HairChangeExecVBAct,
                            VipViewCommon.Params(
                                VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                                FunctionScene.HAIR_CHANGE,
                                viewModel.getTestGroupHolder().getCurrentBean()
                            ),
                            object : FragmentCallback {
                                override fun onGranted() {
                                    // A null current material makes the grant a no-op.
                                    viewModel.getTestGroupHolder().getCurrentMaterial()?.let {
                                        // vip授权成功，开始进入生成流程
                                        viewModel.unlockWithMaterialId(it)
                                    }
                                }
                            }
                        )
                    } else {
                        viewModel.getTestGroupHolder().getCurrentMaterial()?.let {
                            // 是vip，直接放行
                            viewModel.unlockWithMaterialId(it)
                        }
                    }
                } else {
                    // 直接打开底图选择面板
                    viewHelper.showPanel()
                }
            } else {
                // 判断是否需要重新生成，不需要重新生成，直接选取
                if (viewModel.getHairDataHolder().getCurrentPath().hasContent()) {
                    // A result already exists for the selected level, so it is just shown again
                    // without a new request.
                    selectOption(viewModel.getHairDataHolder().getSelectedLevel())
                } else {
                    // No stored path for the selected level, so generation is requested for it.
                    viewModel.unlockByHairstylist(viewModel.getHairDataHolder().getSelectedLevel())
                }
            }
        }
        binding.resultGroup.setOnClickListener { onConfirmClick(it) }

        // True shows the making dialog with the bean from whichever holder is active; false
        // dismisses the shared instance.
        viewModel.getLoadingLiveData().observe(this) { loading ->
            if (loading) {
                val bean = if (viewModel.isExperimentEnabled()) {
                    viewModel.getTestGroupHolder().getCurrentBean()
                } else {
                    viewModel.getHairDataHolder().getCurrentBean()
                }
                HairChangeMakingLoading.show(
                    this,
                    HairChangeMakingLoading.ParamsBean(
                        viewModel.getSelectedMedia(),
                        bean,
                        false,
                        PageTag(""),
                        viewModel.getGender().code
                    ),
                    object : HairChangeMakingLoading.Callback2 {
                        override fun onContinue() {
                            // Choosing to continue from the making dialog cancels the pending
                            // unlock.
                            viewModel.cancelUnlock()
                        }
                    }
                )
            } else {
                HairChangeMakingLoading.dismissInstance()
            }
        }
        // Each delivered result first switches to the result state, then loads the image and
        // reports it.
        viewModel.getResultLiveData().observe(this) {
            showResultState()
            if (viewModel.isExperimentEnabled()) {
                viewModel.getTestGroupHolder().getCurrentResult()?.let { preview ->
                    viewModel.reportEvent(
                        StringDecoder.decode(""),
                        clickObjectState = StringDecoder.decode(""),
                        sourceFind = preview.name
                    )
                    // An empty resultUrl shows the original real path; a null current result skips
                    // loading and reporting entirely.
                    if (preview.resultUrl.isEmpty()) {
                        binding.previewImage.loadImage(
                            viewModel.getSelectedMedia()?.realPath ?: "",
                            0
                        )
                    } else {
                        binding.previewImage.loadAdaptiveImage(preview.resultUrl, 0)
                    }
                }
            } else {
                // Outside the experiment the reported name is looked up by the selected level,
                // with an empty name when that level has no result.
                binding.previewImage.loadAdaptiveImage(viewModel.getHairDataHolder().getCurrentPath() ?: "", 0)
                viewModel.reportEvent(
                    StringDecoder.decode(""),
                    clickObjectState = StringDecoder.decode(""),
                    sourceFind = viewModel.getHairDataHolder().findResultByLevel(
                        viewModel.getHairDataHolder().getSelectedLevel()
                    )?.name ?: ""
                )
            }
            // Must run after showResultState, which hides all four tips; at most one tip is shown
            // again here.
            updateVipTips()
        }

        // Closes the loading dialog opened in onConfirmClick whatever the outcome, then shows
        // either the success dialog or a short toast.
        viewModel.getSaveResultLiveData().observe(this) { result ->
            LoadingDialogHelper.dismiss()
            if (result is HairChangeSaveResult.Success) {
                SaveSuccessDialog.show(
                    this, SaveSuccessDialog.ParamsBean(
                        viewModel.getHairDataHolder().getCurrentBean(),
                        false,
                        PageTag(""),
                        viewModel.getGender().code
                    )
                )
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }

        // The emitted value is destructured into the material and a VIP flag; only VIP unlocks are
        // reported, but the holder's level is applied in both cases.
        viewModel.getUnlockLiveData().observe(this) { (material, vip) ->
            if (vip) {
                viewModel.reportEvent(
                    StringDecoder.decode(if (isManualPanelVisible()) {
                        ""
                    } else {
                        ""
                    }),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    material.name ?: ""
                )
            }
            selectOption(viewModel.getTestGroupHolder().getLevel())
        }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * The reported name is read before applyHairLevel, so it belongs to the level being left; for
     * example, tapping one while the helper is at level 3 reports level 3's result name. The last
     * argument reflects whether level 1 already has a result.
     */
    private fun onOptionOneClicked(v: View) {
        // A debounced tap returns before any report or level change.
        if (!DebouncingUtils.isValid(DEBOUNCE_KEY, 300L)) return
        if (viewModel.isExperimentEnabled()) {
            val name = viewModel.getTestGroupHolder().getResultByLevel(viewHelper.getHairLevel())?.name ?: ""
            val selectedName = viewModel.getTestGroupHolder().getResultByLevel(1)?.name ?: ""
            viewModel.reportLevelSwitch(
                if (isManualPanelVisible()) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name,
                if (selectedName.hasContent()) StringDecoder.decode("") else StringDecoder.decode("")
            )
            viewModel.getTestGroupHolder().selectLevel(1)
            // The experiment path shows the edit state even when level 1 already has a result.
            showEditState()
        } else {
            val name = viewModel.getHairDataHolder().findResultByLevel(viewHelper.getHairLevel())?.name ?: ""
            val selectedName = viewModel.getHairDataHolder().findResultByLevel(1)?.name ?: ""
            viewModel.reportLevelSwitch(
                if (isManualPanelVisible()) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name,
                if (selectedName.hasContent()) StringDecoder.decode("") else StringDecoder.decode("")
            )
            selectOption(1)
        }
        // The helper is moved to the new level in both branches, after reporting.
        viewHelper.applyHairLevel(1)
    }

    /**
     * Same flow as onOptionOneClicked, targeting level 2.
     */
    private fun onOptionTwoClicked(v: View) {
        if (!DebouncingUtils.isValid(DEBOUNCE_KEY, 300L)) return
        if (viewModel.isExperimentEnabled()) {
            val name = viewModel.getTestGroupHolder().getResultByLevel(viewHelper.getHairLevel())?.name ?: ""
            val selectedName = viewModel.getTestGroupHolder().getResultByLevel(2)?.name ?: ""
            viewModel.reportLevelSwitch(
                if (isManualPanelVisible()) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name,
                if (selectedName.hasContent()) StringDecoder.decode("") else StringDecoder.decode("")
            )
            viewModel.getTestGroupHolder().selectLevel(2)
            showEditState()
        } else {
            val name = viewModel.getHairDataHolder().findResultByLevel(viewHelper.getHairLevel())?.name ?: ""
            val selectedName = viewModel.getHairDataHolder().findResultByLevel(2)?.name ?: ""
            viewModel.reportLevelSwitch(
                if (isManualPanelVisible()) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name,
                if (selectedName.hasContent()) StringDecoder.decode("") else StringDecoder.decode("")
            )
            selectOption(2)
        }
        viewHelper.applyHairLevel(2)
    }

    /**
     * Same flow as onOptionOneClicked, targeting level 3.
     */
    private fun onOptionThreeClicked(v: View) {
        if (!DebouncingUtils.isValid(DEBOUNCE_KEY, 300L)) return
        if (viewModel.isExperimentEnabled()) {
            val name = viewModel.getTestGroupHolder().getResultByLevel(viewHelper.getHairLevel())?.name ?: ""
            val selectedName = viewModel.getTestGroupHolder().getResultByLevel(3)?.name ?: ""
            viewModel.reportLevelSwitch(
                if (isManualPanelVisible()) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name,
                if (selectedName.hasContent()) StringDecoder.decode("") else StringDecoder.decode("")
            )
            viewModel.getTestGroupHolder().selectLevel(3)
            showEditState()
        } else {
            val name = viewModel.getHairDataHolder().findResultByLevel(viewHelper.getHairLevel())?.name ?: ""
            val selectedName = viewModel.getHairDataHolder().findResultByLevel(3)?.name ?: ""
            viewModel.reportLevelSwitch(
                if (isManualPanelVisible()) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name,
                if (selectedName.hasContent()) StringDecoder.decode("") else StringDecoder.decode("")
            )
            selectOption(3)
        }
        viewHelper.applyHairLevel(3)
    }

    /**
     * 显示结果图，隐藏底板和提示
     */
    private fun showResultState() {
        // The manual panel is visible only in this state, which is what isManualPanelVisible
        // relies on.
        binding.resultGroup.visibility = View.VISIBLE
        binding.editGroup.visibility = View.GONE
        binding.manualPanel.visibility = View.VISIBLE
        binding.tipOneAlt.visibility = View.GONE
        binding.tipTwoAlt.visibility = View.GONE
        binding.tipOne.visibility = View.GONE
        binding.tipTwo.visibility = View.GONE
    }

    /**
     * 显示底板，隐藏结果图和提示
     */
    private fun showEditState() {
        // The edit state hides the manual panel, so back presses from here never open the manual
        // dialog.
        binding.resultGroup.visibility = View.GONE
        binding.editGroup.visibility = View.VISIBLE
        binding.manualPanel.visibility = View.GONE
        binding.tipOneAlt.visibility = View.GONE
        binding.tipTwoAlt.visibility = View.GONE
        binding.tipOne.visibility = View.GONE
        binding.tipTwo.visibility = View.GONE
    }

    /**
     * Opens the tracked loading dialog before saving; the save-result observer dismisses it.
     */
    private fun onConfirmClick(v: View) {
        LoadingDialogHelper.track(StringDecoder.decode(""))
        viewModel.onClickSave(this)
    }

    /**
     * 按钮提示
     */
    private fun updateVipTips() {
        // AB测试分组的逻辑
        if (viewModel.isExperimentEnabled()) {
            // Tips appear only with the helper expanded and at level 1 or 2.
            if (viewHelper.isExpanded().not()) return

            if (viewModel.getTestGroupHolder().getLevel() > 2) return

            // isRewarded and isCanSave act as one-shot flags: the first level 1 result shows
            // tipOneAlt and sets rewarded, and later level 1 results show no tip.
            if (viewModel.getTestGroupHolder().getLevel() == 1 && viewModel.isRewarded().not()) {
                binding.tipOneAlt.visibility = View.VISIBLE
                viewModel.setRewarded(true)
            } else if (viewModel.getTestGroupHolder().getLevel() == 2 && viewModel.isCanSave().not()) {
                binding.tipTwoAlt.visibility = View.VISIBLE
                viewModel.setCanSave(true)
            }
        } else {
            // Same one-shot rule for the non-experiment tips, driven by the selected level.
            if (viewModel.getHairDataHolder().getSelectedLevel() == 1 && viewModel.isRewarded().not()) {
                binding.tipOne.visibility = View.VISIBLE
                viewModel.setRewarded(true)
            } else if (viewModel.getHairDataHolder().getSelectedLevel() == 2 && viewModel.isCanSave().not()) {
                binding.tipTwo.visibility = View.VISIBLE
                viewModel.setCanSave(true)
            }
        }
    }

    /**
     * Within this class, only showResultState makes the panel visible and only showEditState hides
     * it, so this effectively tests for the result state.
     */
    private fun isManualPanelVisible(): Boolean {
        return binding.manualPanel.visibility == View.VISIBLE
    }

    /**
     * Shows a level's existing result or falls back to the edit state. The non-experiment branch
     * also records the level as used.
     */
    private fun selectOption(level: Int) {
        if (viewModel.isExperimentEnabled().not()) {
            if (viewModel.getHairDataHolder().hasLevel(level)) {
                // 成功生成过
                showResultState()
                // An empty path shows the original photo, and a null path loads nothing while
                // keeping the result state.
                viewModel.getHairDataHolder().getPathByLevel(level, StringDecoder.decode(""))
                    ?.let { resultPath ->
                        if (resultPath.isEmpty()) {
                            binding.previewImage.loadImage(
                                viewModel.getSelectedMedia()?.realPath ?: "",
                                0
                            )
                        } else {
                            binding.previewImage.loadAdaptiveImage(resultPath, 0)
                        }
                    }
            } else {
                // 没有生成过，编辑模式显示
                showEditState()
            }
            // Runs whether or not the level had a result.
            viewModel.getHairDataHolder().markLevelUsed(level)
        } else {
            // A null resultUrl skips the image load but still switches to the result state.
            if (viewModel.getTestGroupHolder().getResultByLevel(level) == null) {
                showEditState()
            } else {
                viewModel.getTestGroupHolder().getResultByLevel(level)?.resultUrl?.let { resultUrl ->
                    if (resultUrl.isEmpty()) {
                        binding.previewImage.loadImage(
                            viewModel.getSelectedMedia()?.realPath ?: "",
                            0
                        )
                    } else {
                        binding.previewImage.loadAdaptiveImage(resultUrl, 0)
                    }
                }
                showResultState()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The reported name is the current material in the experiment, otherwise the result at the
        // helper's level.
        val name = if (viewModel.isExperimentEnabled()){
            viewModel.getTestGroupHolder().getCurrentMaterial()?.name ?: ""
        } else {
            viewModel.getHairDataHolder().findResultByLevel(viewHelper.getHairLevel())?.name ?: ""
        }
        viewModel.reportEvent(
            StringDecoder.decode(if (isManualPanelVisible()) {
                ""
            } else {
                ""
            }),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            name
        )
        // With the result panel up, the first two back presses open the manual dialog instead of
        // leaving.
        if (manualDialogCount < 2 && isManualPanelVisible()) {
            manualDialogCount++
            HairChangeManualDialog.show(
                this,
                viewModel.getGender(),
                viewModel.getSelectedMedia()?.faceShape ?: -1,
                object : HairChangeManualDialog.Listener {

                    override fun onSelect(item: MaterialBean) {
                        if (viewModel.isExperimentEnabled()) {
                            // In the experiment, the panel is collapsed before unlocking the
                            // picked material; the screen stays open.
                            viewHelper.hidePanel()
                        }
                        viewModel.unlockWithMaterialId(item)
                    }

                    override fun onClose() {
                        // Calls the base class directly so this override's report and dialog logic
                        // do not run again.
                        super@HairChangeExecVBAct.onBackPressed()
                    }
                }
            )
            return
        }
        super.onBackPressed()
    }

    /**
     * On a cache miss it falls back to findViewById; null lookups are not cached, so a missing id
     * is searched again each time.
     */
    override fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * Empties the map filled by findCachedView; the next lookup per id goes back to findViewById.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}
