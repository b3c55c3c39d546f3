/*
 * Shows a rounded horizontal strip with an add button and a list of user images kept in
 * DualFaceUserImgStore. It lets the user give images to the two face slots of a bound
 * DualFaceTargetBundleView. Picking a new image or tapping a row stores it for the slot the target
 * view reports as selected: the list position goes in selectedIndexMap, the media in
 * selectedMediaMap, and the media is then pushed to the target view. Deleting a row removes it
 * from the store and the local list, then shifts or clears the stored positions. setActivity must
 * be called before the picker can open, and bindTargetBundleView before choices reach any slot.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ItemDualFaceUserImgLibBinding
import unnamed.DualFaceUserImgStore
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.StringDecoder
import unnamed.dpToPx
import unnamed.dpToPxF
import unnamed.loadRoundImage
import unnamed.parseColor

class DualFaceUserImgLibView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BLLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setActivity is called; openPicker returns at once while it is null.
     */
    private var activity: Activity? = null
    private var targetBundleView: DualFaceTargetBundleView? = null
    private val mediaList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Maps slot key 0 or 1 to the list position chosen for that slot, where -1 means the slot has
     * no image; it must track mediaList positions across removals.
     */
    private val selectedIndexMap = HashMap<Int, Int>().apply {
        this[0] = -1 // FirstImg
        this[1] = -1 // SecondImg
    }
    /**
     * Maps slot key to the chosen media itself; a key is absent until that slot is chosen and is
     * removed when its row is deleted.
     */
    val selectedMediaMap = HashMap<Int, LocalMedia>()

    private val addButton: ImageView
    private val recyclerView: RecyclerView

    init {
        background = DrawableCreator.Builder()
            .setSolidColor(StringDecoder.decode("").parseColor())
            .setCornersRadius(16.dpToPxF(context))
            .build()
        gravity = Gravity.CENTER_VERTICAL
        setPadding(12.dpToPx(context), 0, 0, 0)

        // 添加按钮
        addButton = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(48.dpToPx(context), 48.dpToPx(context))
            setImageResource(R.mipmap.ic_activity_dual_face_selecting_user_img_lib_btn_add)
        }
        addView(addButton)
        // The click listener only opens the picker, so registering it before recyclerView is built
        // is fine.
        setupAddButton()

        // 媒体库列表
        recyclerView = RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                48.dpToPx(context)
            ).apply {
                setMargins(12.dpToPx(context), 0, 0, 0)
            }
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        addView(recyclerView)

        initLibList()
    }

    private fun setupAddButton() {
        addButton.setOnClickListener {
            openPicker()
        }
    }

    private fun openPickerIfEmpty() {
        // Opens the picker only when the store holds no images, so a first visit leads straight to
        // choosing one.
        if (DualFaceUserImgStore.getMediaList().isEmpty()) {
            openPicker()
        }
    }

    private fun openPicker() {
        val act = activity ?: return
        MediaPickHelper.pickMediaWithPermission(
            activity = act,
            pickParams = MediaPickHelper.PickParams(
                openScene = FunctionScene.DUAL_FACE_IMG,
                fromPage = PageTag(StringDecoder.decode("")),
            ),
            callback = object : MediaSelectCallback {
                // The media goes into the store first so that selectMedia's reload includes it;
                // resetSecondSlot then moves focus to slot 1 if that slot is still empty.
                override fun onMediaSelected(media: LocalMedia) {
                    DualFaceUserImgStore.addMedia(media)
                    selectMedia(media)
                    resetSecondSlot()
                }

                override fun cancel() {}
            },
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectMedia(media: LocalMedia) {
        // Reloads the list from the store rather than appending, so list order matches the store
        // and indexOf returns the new media's real position.
        mediaList.clear()
        mediaList.addAll(DualFaceUserImgStore.getMediaList())
        recyclerView.models = mediaList
        // Without a bound target view, the choice goes to slot 0.
        val i = targetBundleView?.getSelectedIndex() ?: 0
        selectedMediaMap[i] = media
        selectedIndexMap[i] = mediaList.indexOf(media)
        targetBundleView?.setUserMedia(media)
        recyclerView.bindingAdapter.notifyDataSetChanged()
    }

    private fun resetSecondSlot() {
        val secondImgIndex = 1
        // If slot 1 already has a position, nothing changes; otherwise the target view is told to
        // focus slot 1. For example, with {0→2, 1→-1} after a first choice, slot 1 becomes
        // focused.
        val location = selectedIndexMap[secondImgIndex]
        if (location != -1) {
            return
        }
        this.targetBundleView?.selectIndex(secondImgIndex)
    }

    private fun initLibList() {
        mediaList.clear()
        mediaList.addAll(DualFaceUserImgStore.getMediaList())
        recyclerView.linear(RecyclerView.HORIZONTAL).divider {
            orientation = DividerOrientation.HORIZONTAL
            setDivider(12.dpToPx(context))
            includeVisible = true
        }.setup {
            addType<LocalMedia>(R.layout.item_dual_face_user_img_lib)
            R.id.csl_user_img.onClick {
                // Taps are ignored in edit mode, where rows show delete buttons instead.
                if (isEditing) return@onClick
                val position = layoutPosition
                targetBundleView?.getSelectedIndex()?.let { targetIndex ->
                    val oldIndex = selectedIndexMap[targetIndex]
                    selectedIndexMap[targetIndex] = position
                    selectedMediaMap[targetIndex] = getModel()
                    // Both the old and new rows are redrawn so the selection marker moves.
                    this@setup.notifyItemChanged(oldIndex ?: 0)
                    this@setup.notifyItemChanged(position)
                    targetBundleView?.setUserMedia(getModel())
                    // A choice for slot 1 does not move focus, since resetSecondSlot would only
                    // reselect slot 1.
                    if(targetIndex != 1){
                        // 如果是是第一个被选中，则可能第二个（也就是index=1）需要重选
                        resetSecondSlot()
                    }
                }
            }
            R.id.iv_btn_delete.onClick{
                removeMediaAt(layoutPosition, getModel())
            }
            onBind {
                val binding = ItemDualFaceUserImgLibBinding.bind(itemView)
                val media = getModel<LocalMedia>()
                binding.ivUserImg.loadRoundImage(media.cacheFileName, 24.dpToPx(context))
                
                val targetIndex = targetBundleView?.getSelectedIndex() ?: 0
                // The marker reflects only the slot currently focused in the target view.
                val isSelected = selectedIndexMap[targetIndex] == layoutPosition
                val isEdit = this@setup.toggleMode
                binding.viewSelected.isVisible = isSelected && !isEdit
                binding.ivBtnDelete.isVisible = isEdit
            }
            onChecked { pos, _, _ ->
                notifyItemChanged(pos)
            }
        }.models = mediaList
    }

    private fun removeMediaAt(position: Int, media: LocalMedia) {
        DualFaceUserImgStore.removeMedia(media)
        // The item is removed and reported before the indices shift; then rows from position to
        // the end are rebound with the shifted values. For example, deleting row 1 of 4 while slot
        // 0 holds 3 moves slot 0 to 2, and rows 1 to 2 (3 − 1 = 2 rows) are rebound.
        mediaList.removeAt(position)
        recyclerView.bindingAdapter.notifyItemRemoved(position)
        shiftIndicesAfterRemoval(position)
        recyclerView.bindingAdapter.notifyItemRangeChanged(position, mediaList.size - position)
    }

    private fun shiftIndicesAfterRemoval(position: Int) {
        selectedIndexMap.forEach { (key, value) ->
            if (value == position) {
                // A slot whose image was deleted is emptied both here and in the target view.
                selectedIndexMap[key] = -1
                targetBundleView?.clearUserImage(key)
                selectedMediaMap.remove(key)
            } else if (value > position) {
                selectedIndexMap[key] = value - 1
            }
        }
    }

    val isEditing: Boolean
        get() = recyclerView.bindingAdapter.toggleMode

    fun refreshMedia() {
        // Flips the adapter's toggle mode, switching rows between select and delete display; it
        // does not reload from the store.
        recyclerView.bindingAdapter.toggle()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindTargetBundleView(targetView: DualFaceTargetBundleView) {
        this.targetBundleView = targetView
        // 监听选中项变化
        targetView.onSelectionChangedListener = { _ ->
            recyclerView.bindingAdapter.notifyDataSetChanged()
        }
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
        openPickerIfEmpty()
    }

}
