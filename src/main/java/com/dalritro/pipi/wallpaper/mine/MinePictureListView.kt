/*
 * Shows the user's saved face pictures as a grid of square cells, four to a row. They are read and
 * changed through loadItems, removeItem and selectItem, which a subclass can override. A tap in
 * edit mode deletes the picture, reloads, tells the callback and posts a MinePictureEvent.
 * Otherwise a tap selects the picture in the store, reloads, and in MAKE mode hands the picture to
 * the callback. Each change reloads the whole list through reset, so the selection shown is
 * whatever loadItems reports. Until setConfig is called, the mode is MINE.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.databinding.ViewMinePictureListBinding
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.mine.bean.MinePictureBeanWrapper
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import unnamed.MinePictureEvent

/**
 * The user's saved face pictures as a grid. Tapped, a picture is picked (to make with, in [SceneMode.MAKE]) or
 * selected; in edit mode a tapped picture is deleted. "Has selection" is asked as "is the list empty", as its callers do.
 */
open class MinePictureListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class SceneMode { MINE, MAKE }

    data class PictureListConfig(val mode: SceneMode, val scene: FunctionScene)

    interface PictureListCallback {
        fun onItemPicked(media: LocalMedia)
        fun onSelectionChanged()
    }

    private val binding = ViewMinePictureListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The default config is MINE with an unknown scene, so no tap reaches onItemPicked before a
     * MAKE config is set.
     */
    private var config = PictureListConfig(SceneMode.MINE, FunctionScene.UNKNOWN)
    private var callback: PictureListCallback? = null
    private var editable = false
    private var items = ArrayList<MinePictureBeanWrapper>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            // Each cell's side is the screen width divided by SPAN. For example, 1080 px / 4 gives
            // 270 px, so four squares fill a row.
            val size = parent.resources.displayMetrics.widthPixels / SPAN
            image.layoutParams = ViewGroup.LayoutParams(size, size)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            val item = items[position]
            Glide.with(image).load(item.media.path).into(image)
            // A selected picture is inset 6 px at the left and top over an orange background,
            // which shows as a border on those two sides.
            image.setPadding(if (item.isSelected) 6 else 0, if (item.isSelected) 6 else 0, 0, 0)
            image.setBackgroundColor(if (item.isSelected) Color.parseColor("#FF5722") else Color.TRANSPARENT)
            // In edit mode every cell is dimmed to 0.6, not only the selected one.
            image.alpha = if (editable) 0.6f else 1f
            // The position is read when the click happens, not when the cell is bound, so it
            // follows later inserts and removals. It can be -1 while the adapter is changing.
            image.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(context, SPAN)
        binding.recyclerView.adapter = adapter
        // Loads the pictures during construction, so the grid has content before any caller acts.
        reset()
    }

    protected open fun loadItems(): ArrayList<MinePictureBeanWrapper> = SpecialEffectsModuleHelper.getPictureList()

    protected open fun removeItem(index: Int) = SpecialEffectsModuleHelper.removeFaceAt(index)

    protected open fun selectItem(index: Int) = SpecialEffectsModuleHelper.selectFaceAt(index)

    private fun onItemClick(index: Int) {
        // Drops clicks whose index is outside the list, such as -1 during an update.
        if (index !in items.indices) return
        // The media is taken before the store changes, because reset replaces items and, after a
        // removal, the same index can hold another picture.
        val media = items[index].media
        when {
            editable -> {
                removeItem(index)
                reset()
                // The callback and the EventBus event come after reset, so a listener sees the
                // reloaded list.
                callback?.onSelectionChanged()
                EventBus.getDefault().post(MinePictureEvent(true))
            }
            else -> {
                selectItem(index)
                reset()
                // Only MAKE hands the picture on. In MINE a tap only selects it.
                if (config.mode == SceneMode.MAKE) callback?.onItemPicked(media)
            }
        }
    }

    fun setConfig(config: PictureListConfig) {
        this.config = config
    }

    fun setEventCallback(callback: PictureListCallback) {
        this.callback = callback
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // Redraws every cell, because the edit-mode alpha applies to all of them.
        adapter.notifyDataSetChanged()
    }

    fun setEditMode(editable: Boolean) = setEditable(editable)

    fun isEditMode() = editable

    fun isAllSelected() = isEditMode()

    fun isEmpty() = items.isEmpty()

    fun hasSelection() = isEmpty()

    /**
     * Returns the first item flagged selected, or null if none is flagged or the list is empty.
     */
    fun getSelectedItem(): LocalMedia? = items.firstOrNull { it.isSelected }?.media

    /** Reads the pictures again from their store; a store that holds none yet cannot be read and gives none. */
    fun reset() {
        // Any exception from loadItems gives an empty list, so construction and refreshes go on
        // without pictures.
        items = runCatching { loadItems() }.getOrDefault(ArrayList())
        adapter.notifyDataSetChanged()
    }

    fun refresh() = reset()

    fun resetSelection() = reset()

    fun clearSelection() {
        // Clears only the in-memory flags. A later reset shows whatever selection loadItems
        // reports again.
        items.forEach { it.isSelected = false }
        adapter.notifyDataSetChanged()
    }

    fun loadMaterial(material: MaterialBean) = reset()

    companion object {
        // Number of grid columns, and the divisor for each cell's side.
        private const val SPAN = 4
    }
}
