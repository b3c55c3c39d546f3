/*
 * Drives the hair-change screen's haircut panel and level selector through the activity's view
 * binding. setupViewByTestGroup must run first: when MemberState.app_kotlinKsMember() returns true
 * it sets up the horizontal haircut list, and otherwise it removes the list and its close button
 * from layoutContent. showPanel and hidePanel then switch between the level and selector rows and
 * the haircut list, tracking the expanded flag, and hidePanel also invokes onCompleted. The
 * selected material is kept in testGroupHolder, which the panel code and the list's bind and click
 * handlers all read and write. applyHairLevel restyles the level views for levels 1 to 3 and
 * records the chosen level.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityHairChangeExecBinding
import com.dalritro.pipi.wallpaper.databinding.ItemActivityHairChangeExecHaircutListBinding
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.DensityUtils3
import unnamed.HaircutSelectedDrawable
import unnamed.ImageLoaderUtils
import unnamed.MemberState
import unnamed.StringDecoder

/**
 * 换发功能视图辅助类
 */
class ChangeHairViewHelper(
    val activity: FragmentActivity,
    val viewBinding: ActivityHairChangeExecBinding,
    val testGroupHolder: HairChangeExecTestGroupHolder
) {


    /**
     * 当前换发级别
     */
    private var hairLevel: Int = 1

    /**
     * 换发面板是否展开
     */
    var expanded: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    fun setupViewByTestGroup() {
        // When the feature is enabled, the three per-level check icons are hidden, and
        // applyHairLevel restyles them only when the feature is off.
        if (isHairChangeEnabled()) {
            viewBinding.ivLevel1Check.visibility = View.GONE
            viewBinding.ivLevel2Check.visibility = View.GONE
            viewBinding.ivLevel3Check.visibility = View.GONE
            viewBinding.ivHaircutClose.setOnClickListener {
                hidePanel()
            }

            // Items are laid out horizontally with an 8 dp gap, which is converted to pixels using
            // the background layout's context.
            viewBinding.rvHaircut.linear(RecyclerView.HORIZONTAL).divider {
                setDivider(DensityUtils3.dpIntToPxInt(8, viewBinding.layoutLevelBackground.context))
            }.setup {
                addType<MaterialBean>(R.layout.item_activity_hair_change_exec_haircut_list)

                // The old index is read before selectMaterial changes the holder's selection, so
                // only the previous row and the tapped row are redrawn. For example, with the
                // selection at index 2, tapping index 5 calls notifyItemChanged(2) and then
                // notifyItemChanged(5).
                onClick(R.id.iv_haircut) {
                    val model = getModel<MaterialBean>()
                    val oldDataIndex =
                        models?.indexOf(testGroupHolder.getSelectedMaterial()) ?: -1
                    testGroupHolder.selectMaterial(
                        model,
                        true
                    )
                    // -1 covers a null models list or a previous selection that is not in the
                    // current list; in that case only the tapped row refreshes.
                    if (oldDataIndex != -1) {
                        notifyItemChanged(oldDataIndex)
                    }
                    notifyItemChanged(modelPosition)
                }

                onBind {
                    val model = getModel<MaterialBean>()
                    val binding = ItemActivityHairChangeExecHaircutListBinding.bind(itemView)
                    // Selection is matched by materialId, not by object identity, so any bean
                    // carrying the selected id shows as selected.
                    val didSelected =
                        testGroupHolder.getSelectedMaterial()?.materialId == model.materialId

                    // A null thumbUrl is passed as an empty string, and the 12 dp value is
                    // converted to pixels with the item's context.
                    ImageLoaderUtils.loadAdaptiveUrl(
                        binding.ivHaircut,
                        model.thumbUrl ?: "",
                        DensityUtils3.dpIntToPxInt(12, context)
                    )
                    binding.ivSelected.isVisible = didSelected
                    // The selected row gets a HaircutSelectedDrawable built for the holder's
                    // current type. Other rows have the foreground set to null so that a recycled
                    // view does not keep an old highlight.
                    binding.ivHaircut.foreground =
                        if (didSelected) HaircutSelectedDrawable(
                            context,
                            testGroupHolder.getCurrentType()
                        ) else null
                }
            }

        } else {
            // In the disabled branch the views are removed from the layout rather than hidden.
            // showPanel and hidePanel return early in this state, so they never show these views
            // again.
            viewBinding.layoutContent.removeView(viewBinding.rvHaircut)
            viewBinding.layoutContent.removeView(viewBinding.ivHaircutClose)
        }
    }


    /**
     * 获取当前换发级别
     */
    fun getHairLevel(): Int {
        return hairLevel
    }

    /**
     * 是否展开状态
     */
    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * 设置当前换发级别
     */
    fun setHairLevel(level: Int) {
        // Only stores the value and restyles no view; applyHairLevel updates the UI and also
        // stores the level.
        hairLevel = level
    }

    /**
     * 检查换发功能是否可用
     */
    private fun isHairChangeEnabled(): Boolean {
        // The check is called again on every use, not cached, so the panel methods and the
        // check-icon styling each use the current membership result.
        return MemberState.app_kotlinKsMember()
    }

    /**
     * 展开换发面板，并在未选中素材时默认选中一个
     */
    fun showPanel() {

        if (!isHairChangeEnabled()){
            return
        }

        // Returning early when already expanded keeps a second call from re-running the default
        // selection and resetting the list models.
        if (expanded) return

        expanded = true

        // Hides the level and selector rows and shows the haircut list, its title, its background
        // and the close button; hidePanel reverses these same views.
        viewBinding.layoutLevelSelect.visibility = View.GONE
        viewBinding.layoutTonySelect.visibility = View.GONE
        viewBinding.rvHaircut.visibility = View.VISIBLE
        viewBinding.tvHaircutTitle.visibility = View.VISIBLE
        viewBinding.haircutListBackground.visibility = View.VISIBLE
        viewBinding.tvPanelTitle.text = StringDecoder.decode("")
        viewBinding.ivHaircutClose.visibility = View.VISIBLE

        // The list shows only the materials for the holder's current type.
        val models =
            testGroupHolder.getMaterialList(
                testGroupHolder.getCurrentType()
            )

        // With no selection, the first material of the current type becomes the default. An
        // existing selection is selected again. Both calls pass setChanged = false. If there is no
        // selection and the list is null or empty, nothing is selected.
        if (testGroupHolder.getSelectedMaterial() == null && !models.isNullOrEmpty()) {
            testGroupHolder.selectMaterial(
                models.first(),
                setChanged = false
            )
        } else if (testGroupHolder.getSelectedMaterial() != null) {
            testGroupHolder.selectMaterial(
                testGroupHolder.getSelectedMaterial()!!,
                setChanged = false
            )
        }
        // The models are assigned after the selection is settled, so the first bind already
        // highlights the selected item.
        viewBinding.rvHaircut.models = models
    }


    /**
     * 收起换发面板
     */

    @SuppressLint("NotifyDataSetChanged")
    fun hidePanel() {
        // Unlike showPanel, this does not check expanded. Calling it while already collapsed still
        // resets the views and invokes onCompleted again.
        if (!isHairChangeEnabled()) {
            return
        }

        expanded = false

        viewBinding.rvHaircut.visibility = View.GONE


        viewBinding.layoutTonySelect.visibility = View.VISIBLE
        viewBinding.layoutLevelSelect.visibility = View.VISIBLE
        viewBinding.tvPanelTitle.text = StringDecoder.decode("")
        viewBinding.tvHaircutTitle.visibility = View.GONE
        viewBinding.haircutListBackground.visibility = View.GONE
        viewBinding.ivHaircutClose.visibility = View.GONE

        // 关闭时 需要通知UI面板关闭
        this.onCompleted?.invoke()
    }


    // 面板收起时调用的回调
    var onCompleted: (() -> Unit)? = null

    /**
     * 启动轻微放大缩小及反复动画
     */
    @SuppressLint("Recycle")
    fun startPulseAnimation() {
        // Animates from 100 to 105 and back over 1500 ms and repeats forever. Each value is
        // divided by 100, so the button scales between 1.0 and 1.05.
        ValueAnimator.ofFloat(100f, 105f, 100f)?.apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                viewBinding.layoutChangeButton.scaleX = scale / 100
                viewBinding.layoutChangeButton.scaleY = scale / 100
            }
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            // Cancels the animator when the activity reaches ON_DESTROY. Each call creates a new
            // animator and registers a new observer.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) cancel() })
        }?.start()
    }

    /**
     * 切换换发级别并刷新对应视图
     */
    fun applyHairLevel(hairLevel: Int) {
        // The level tips are hidden on every call. A value outside 1 to 3 changes nothing else but
        // is still stored in hairLevel.
        viewBinding.levelTip.visibility = View.GONE
        viewBinding.levelTipArrow.visibility = View.GONE

        when (hairLevel) {
            1 -> {
                viewBinding.tvLevelDesc.text = StringDecoder.decode("")
                viewBinding.layoutLevelBackground.setBackgroundResource(R.mipmap.bg_change_hair_level_1)
                viewBinding.ivLevelButton.setImageResource(R.mipmap.bt_change_hair_level_1)
                viewBinding.ivLevelBorder.setBackgroundResource(R.mipmap.img_change_hair_border_level_1)
                // The check icons are restyled only when the feature is disabled, because the
                // enabled setup hides them.
                if (!isHairChangeEnabled()) {
                    viewBinding.ivLevel1Check.setBackgroundResource(R.mipmap.icon_change_hair_sel)
                    viewBinding.ivLevel2Check.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                    viewBinding.ivLevel3Check.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                }

                viewBinding.ivTony1.setImageResource(R.mipmap.tony1_sel)
                viewBinding.ivTony2.setImageResource(R.mipmap.tony2_un_sel)
                viewBinding.ivTony3.setImageResource(R.mipmap.tony3_un_sel)
                // The selected selector image is passed first and the other two follow as
                // unselected views; levels 2 and 3 repeat this pattern with their own image.
                animateSelection(
                    viewBinding.ivTony1,
                    viewBinding.ivTony2,
                    viewBinding.ivTony3
                )
            }

            2 -> {
                viewBinding.tvLevelDesc.text = StringDecoder.decode("")
                viewBinding.layoutLevelBackground.setBackgroundResource(R.mipmap.bg_change_hair_level_2)
                viewBinding.ivLevelButton.setImageResource(R.mipmap.bt_change_hair_level_2)
                viewBinding.ivLevelBorder.setBackgroundResource(R.mipmap.img_change_hair_border_level_2)
                if (!isHairChangeEnabled()) {
                    viewBinding.ivLevel2Check.setBackgroundResource(R.mipmap.icon_change_hair_sel)
                    viewBinding.ivLevel1Check.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                    viewBinding.ivLevel3Check.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                }
                viewBinding.ivTony1.setImageResource(R.mipmap.tony1_un_sel)
                viewBinding.ivTony2.setImageResource(R.mipmap.tony2_sel)
                viewBinding.ivTony3.setImageResource(R.mipmap.tony3_un_sel)
                animateSelection(
                    viewBinding.ivTony2,
                    viewBinding.ivTony1,
                    viewBinding.ivTony3
                )
            }

            3 -> {
                viewBinding.tvLevelDesc.text = StringDecoder.decode("")
                viewBinding.layoutLevelBackground.setBackgroundResource(R.mipmap.bg_change_hair_level_3)
                viewBinding.ivLevelButton.setImageResource(R.mipmap.bt_change_hair_level_3)
                viewBinding.ivLevelBorder.setBackgroundResource(R.mipmap.img_change_hair_border_level_3)
                if (!isHairChangeEnabled()) {
                    viewBinding.ivLevel3Check.setBackgroundResource(R.mipmap.icon_change_hair_sel)
                    viewBinding.ivLevel1Check.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                    viewBinding.ivLevel2Check.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                }
                viewBinding.ivTony1.setImageResource(R.mipmap.tony1_un_sel)
                viewBinding.ivTony2.setImageResource(R.mipmap.tony2_un_sel)
                viewBinding.ivTony3.setImageResource(R.mipmap.tony3_sel)
                animateSelection(
                    viewBinding.ivTony3,
                    viewBinding.ivTony1,
                    viewBinding.ivTony2
                )
            }
        }
        // this is needed because the parameter shadows the field; the level is stored only after
        // the views are updated.
        this.hairLevel = hairLevel
    }

    /**
     * 放大选中视图，还原其余视图的缩放
     */
    private fun animateSelection(selectedView: View, vararg unselectedViews: View) {
        // The selected view animates to 1.2 scale over 150 ms.
        selectedView.animate()
            .scaleXBy(1.0f).scaleYBy(1.0f)
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setDuration(150)
            .start()
        // Unselected views snap back to 1.0 at once without animation, so only one selector image
        // stays enlarged.
        unselectedViews.forEach {
            it.scaleX = 1.0f
            it.scaleY = 1.0f
        }
    }


}
