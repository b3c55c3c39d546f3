/*
 * Shows the user's image-to-video works in a two-column grid that pages in from the view model,
 * draws each item by its status code, and opens the result page for finished works. The grid has a
 * toggle (edit) mode in which taps mark items as selected in MineWorkI2VVM instead of opening
 * them. refreshData switches that mode, and the delete button follows it. Deletion asks for
 * confirmation in a dialog, and the view model's deleteResult reloads the list from its first
 * page. While the fragment exists, it keeps a refresh callback in I2VHelper.cancelAction.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.brv.utils.grid
import com.drake.net.utils.scope
import com.brimelor.wallpaper.base.BaseNatureFragment
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.FragmentMineWorkI2vBinding
import com.dalritro.pipi.wallpaper.databinding.ItemMineWorkListI2vBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VResultActivity
import com.dalritro.pipi.wallpaper.mine.dialog.MineWorkDeleteDialog
import com.dalritro.pipi.wallpaper.mine.vm.MineWorkI2VVM
import kotlinx.coroutines.launch
import unnamed.DensityUtils3
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * Image to Video work list
 */
class MineWorkI2VFragment : BaseNatureFragment<FragmentMineWorkI2vBinding, MineWorkI2VVM>() {

    /**
     * Clearing the shared callback stops I2VHelper from reaching this fragment's binding after it
     * is gone. It pairs with the assignment in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Remove cancel listener when page is destroyed
        I2VHelper.cancelAction = null
    }

    override fun initView() {
        setupList()

        // Records the tap, then closes the whole host activity rather than just this fragment.
        getBinding().btnBack.setOnClickListener {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    remark = StringDecoder.decode("")
                )
            )
            requireActivity().finish()
        }
        getBinding().btnDelete.setOnClickListener {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    remark = StringDecoder.decode("")
                )
            )
            // With nothing selected, the tap only records the event and no dialog opens.
            if (!getViewModel().hasSelected()) return@setOnClickListener
            val dialog = MineWorkDeleteDialog(requireContext(), PageTag(StringDecoder.decode(""))) { which ->
                if (which != 0) return@MineWorkDeleteDialog
                getViewModel().deleteSelected()
            }
            PopupBuilder.Builder(requireContext()).asCustom(dialog).show()
        }
        // Observed with viewLifecycleOwner, so the observer stops with the view. After each delete
        // result the list reloads from its first page, which drops the removed items.
        getViewModel().deleteResult().observe(viewLifecycleOwner) {
            getBinding().refreshLayout.refresh()
        }
    }

    /**
     * I2VHelper holds a single callback, so this assignment replaces whatever callback it held
     * before.
     */
    override fun initData() {
        // Set listener when page is created
        I2VHelper.cancelAction = {
            // Run on main thread
            getBinding().refreshLayout.post {
                getBinding().refreshLayout.refresh()
            }
        }
        // This first refresh fires the onRefresh handler set up in setupList, which loads page 1.
        getBinding().refreshLayout.refresh()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineWorkI2vBinding {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return FragmentMineWorkI2vBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the adapter's toggleMode flag, not an item count. It is true while items are
     * selectable.
     */
    fun isListEmpty(): Boolean {
        return getBinding().recyclerView.bindingAdapter.toggleMode
    }

    /**
     * Clears the selection, toggles the list's edit mode and shows the delete button while in it
     */
    fun refreshData() {
        // Selection is cleared first, so entering or leaving edit mode never starts with stale
        // ids.
        getViewModel().clearSelected()
        // toggle() flips the adapter's mode, and the onToggle handler below answers by rebinding
        // rows.
        getBinding().recyclerView.bindingAdapter.toggle()

        // Reads the mode after the flip. Entering edit mode shows the delete button, and leaving
        // it hides the button.
        getBinding().btnDelete.visibility = if (isListEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    /**
     * Jump to result page to view I2V result
     * 
     * @param item I2V work item
     */
    private fun launchResultPage(item: I2VWorkItem) {
        // The coroutine is tied to the view's lifecycle, so the material-name lookup and the
        // launch are cancelled if the view is destroyed first. The result page receives the
        // thumbnail and video URLs plus that name.
        try {
            // Use viewLifecycleOwner to ensure lifecycle matches view lifecycle
            viewLifecycleOwner.lifecycleScope.launch {
                // Get material name
                val materialName = I2VHelper.getMaterialNameById(item.materialId)
                
                // Build I2VTaskResultVideo object
                val resultVideo = I2VTaskResultVideo(
                    item.thumbUrl,
                    item.worksUrl
                )
                
                // Jump to result page
                I2VResultActivity.launch(
                    requireContext(), 
                    resultVideo, 
                    materialName
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupList() {
        // Two columns. The horizontal divider is 8dp and the vertical one 12dp, each converted to
        // pixels with the list's context.
        getBinding().recyclerView.grid(2).divider {
            orientation = DividerOrientation.HORIZONTAL
            setDivider(DensityUtils3.dpIntToPxInt(8, getBinding().recyclerView.context))
        }.divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(DensityUtils3.dpIntToPxInt(12, getBinding().recyclerView.context))
        }.setup {
            addType<I2VWorkItem>(R.layout.item_mine_work_list_i2v)

            // Only the cover image reacts to taps.
            onClick(R.id.iv_cover) {
                getModel<I2VWorkItem>().run {
                    // In edit mode a tap flips the id in the view model's selection and copies the
                    // new state into the adapter's checked state, which fires onChecked below.
                    if (this@setup.toggleMode) {
                        getViewModel().toggleSelected(id)
                        this@setup.setChecked(layoutPosition, getViewModel().isSelected(id))
                    } else {
                        EventTracker2.track(
                            StringDecoder.decode(""),
                            EventTracker2.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                remark = StringDecoder.decode("")
                            )
                        )

                        // Only status 1 opens the result page. Taps on other statuses are recorded
                        // but do nothing else.
                        when (status) {
                            1 -> {
                                // Jump to result page
                                launchResultPage(this)
                            }
                        }
                    }
                }
            }

            // Both handlers just rebind the row, so onBind redraws the selection box from the
            // current mode and view-model state.
            onToggle { position, _, _ ->
                notifyItemChanged(position)
            }

            onChecked { position, _, _ ->
                notifyItemChanged(position)
            }

            onBind {
                getModel<I2VWorkItem>().run {
                    val binding = ItemMineWorkListI2vBinding.bind(itemView)

                    // Rows are recycled, so the pending Glide request and old image are cleared
                    // first. Otherwise a late load could show another item's thumbnail.
                    binding.coverImage.apply {
                        // Clear old image and its pending load
                        Glide.with(context).clear(this)
                        setImageDrawable(null)
                        
                        // Set scale type to scale image to fill view and crop
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        
                        // Set rounded corners using ViewOutlineProvider
                        outlineProvider = object : ViewOutlineProvider() {
                            // Computed on each outline request from the view's current size, so
                            // the 12dp rounded rectangle follows layout changes.
                            override fun getOutline(view: View, outline: Outline) {
                                val cornerRadius = DensityUtils3.dpIntToPxFloat(12, view.context)
                                outline.setRoundRect(
                                    0, 0, view.width, view.height,
                                    cornerRadius
                                )
                            }
                        }
                        // Without clipToOutline the outline only shapes the shadow, and the image
                        // corners stay square.
                        clipToOutline = true
                    }

                    // Status 0 is drawn as processing with a white label, 1 as finished with its
                    // thumbnail, and 2 as failed with a parsed label colour. Any other value only
                    // clears the cover.
                    when (status) {
                        0 -> {
                            binding.stateIcon.visibility = View.VISIBLE
                            binding.stateText.visibility = View.VISIBLE
                            binding.stateIcon.setImageResource(
                                R.mipmap.img_fragment_mine_work_i2v_state_processing
                            )
                            binding.stateText.text = StringDecoder.decode("")
                            binding.stateText.setTextColor(Color.WHITE)
                        }

                        1 -> {
                            binding.stateIcon.visibility = View.GONE
                            binding.stateText.visibility = View.GONE

                            // The thumbnail is requested at 160x120dp converted to pixels, and the
                            // CENTER_CROP set above fills the cell from it.
                            Glide.with(context)
                                .load(thumbUrl)
                                .override(
                                    DensityUtils3.dpIntToPxInt(160, context),
                                    DensityUtils3.dpIntToPxInt(120, context)
                                )
                                .into(binding.coverImage)
                        }

                        2 -> {
                            binding.coverImage.setImageDrawable(null)
                            binding.stateIcon.visibility = View.VISIBLE
                            binding.stateText.visibility = View.VISIBLE
                            binding.stateIcon.setImageResource(
                                R.mipmap.img_fragment_mine_work_i2v_state_fail
                            )
                            binding.stateText.text = StringDecoder.decode("")
                            binding.stateText.setTextColor(
                                Color.parseColor(StringDecoder.decode(""))
                            )
                        }

                        else -> {
                            binding.coverImage.setImageDrawable(null)
                        }
                    }

                    // Box visibility follows the edit mode, and its selected state comes from the
                    // view model, so it stays correct after rows are recycled or toggled.
                    binding.selectBox.visibility = if (this@setup.toggleMode) View.VISIBLE else View.GONE
                    binding.selectBox.isSelected = getViewModel().isSelected(id)
                }
            }
        }

        // Each refresh or load-more runs in a coroutine scope from the Net library. index is the
        // page number the layout tracks, and index == 1 marks the first page.
        getBinding().refreshLayout.onRefresh {
            scope {
                getViewModel().loadPage(index).also {
                    // The empty view shows only when the first page comes back empty. For example,
                    // page 1 with 0 items shows it, while page 3 with 0 items hides it and keeps
                    // the earlier items.
                    getBinding().emptyView.visibility = if (it.first.isEmpty() && index == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The pair's first value is the page's items. Its second value is returned
                    // from the trailing lambda, which addData uses to decide whether more pages
                    // can load.
                    addData(it.first) { it.second }
                }
            }
        }
    }
}
