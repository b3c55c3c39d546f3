/*
 * Shows a full-screen popup where the user browses haircut materials in a two-column grid, one
 * server page at a time, and confirms one choice. The dialog builds a page controller around
 * fetchList. fetchList posts a paged request and yields an empty list on any failure. The
 * controller's first, next and previous loads replace the adapter's models, and the paging buttons
 * are then updated. The chosen material lives in selectedMaterial: onBind reads it to draw the
 * highlight, and confirmSelection passes it to the listener after the popup closes. Most
 * interactions also send a tracking event carrying the gender and category.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog.manual

import android.content.Context
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.*
import com.drake.net.Post
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogHairChangeManualBinding
import com.dalritro.pipi.wallpaper.databinding.ItemDialogHairChangeManualListHaircutBinding
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppStateManager
import unnamed.DensityUtils3
import unnamed.EventTracker2
import unnamed.ImageLoaderUtils
import unnamed.PopupBuilder
import unnamed.RequestParams
import unnamed.ResponseConverter
import unnamed.SelectedMaskDrawable
import unnamed.StringDecoder

/**
 * show builds this popup with back-press and outside-touch dismissal turned off. gender is used by
 * both the request and every tracking event, while categoryId goes only into tracking.
 */
class HairChangeManualDialog(
    context: Context,
    private val gender: GenderEnum,
    private val categoryId: Int,
    private val listener: Listener
) : BaseFullScreenPopupView(context) {

    /**
     * onClose runs after the close button's dismissal finishes. onSelect runs after the confirm
     * button's dismissal, and only when a material is selected.
     */
    interface Listener {
        fun onClose()
        fun onSelect(bean: MaterialBean)
    }

    private lateinit var binding: DialogHairChangeManualBinding
    /**
     * Holds the latest page load, so a new page click can cancel one still in progress.
     */
    private var job: Job? = null
    /**
     * Shared by the click handler, onBind and confirmSelection. It is not cleared on a page
     * change, so it can refer to an item on a page no longer shown.
     */
    private var selectedMaterial: MaterialBean? = null
    private lateinit var controller: HairChangeManualPageController<MaterialBean>

    override fun getImplLayoutId() = R.layout.dialog_hair_change_manual

    override fun onCreate() {
        reportEvent(StringDecoder.decode(""))
        binding = DialogHairChangeManualBinding.bind(popupImplView)
        initList()
        binding.ivClose.setOnClickListener {
            reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // The listener is called only after the dismiss animation completes.
            dismissWith {
                listener.onClose()
            }
        }

        binding.btnPrev.setOnClickListener {
            reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            goPrevPage()
        }
        binding.btnNext.setOnClickListener {
            reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            goNextPage()
        }
        binding.btnConfirm.setOnClickListener {
            // Confirm closes the popup first and hands over the selection only after dismissal
            // completes.
            dismissWith {
                confirmSelection()
            }
        }
    }

    companion object {
        /**
         * Sent as the request's page size and given to the controller; in the two-column grid a
         * full page of 18 fills nine rows.
         */
        private const val PAGE_SIZE = 18

        fun show(context: Context, gender: GenderEnum, categoryId: Int, listener: Listener) {
            PopupBuilder.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                .asCustom(
                    HairChangeManualDialog(context, gender, categoryId, listener)
                )
                .show()
        }
    }

    /**
     * Called after each load so the buttons match the controller's state once the page has
     * changed.
     */
    private fun updateButtons() {
        binding.btnNext.isVisible = controller.hasNextPage()
        binding.btnPrev.isVisible = controller.hasPrevPage()
    }

    private fun goNextPage() {
        if (!controller.hasNextPage()) return
        // Cancelling an unfinished load keeps an older response from arriving after a newer one
        // and overwriting the list.
        job?.takeIf { it.isActive }?.cancel()
        job = lifecycleScope.launch {
            val list = controller.loadNextPage()
            updateList(list)
            updateButtons()
        }
    }

    private fun goPrevPage() {
        if (!controller.hasPrevPage()) return
        job?.takeIf { it.isActive }?.cancel()
        job = lifecycleScope.launch {
            val list = controller.loadPrevPage()
            updateList(list)
            updateButtons()
        }
    }

    /** Loads one page; falls back to an empty list when the request fails. */
    private suspend fun fetchList(page: Int): List<MaterialBean> = suspendCoroutine { cont ->
        lifecycleScope.launch {
            // The request runs in its own launched coroutine and hands its result back through the
            // continuation. The caller stays suspended until the success path or the failure path
            // resumes it once.
            try {
                val list = Post<List<MaterialBean>>(StringDecoder.decode("")) {
                    setConverter(ResponseConverter())
                    setBody(
                        RequestParams(
                            StringDecoder.decode("") to page,
                            StringDecoder.decode("") to PAGE_SIZE,
                            StringDecoder.decode("") to StringDecoder.decode(if (gender == GenderEnum.GIRL) "" else ""),
                            StringDecoder.decode("") to StringDecoder.decode("")
                        )
                    )
                }.await()
                cont.resume(list)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including network or conversion errors, resumes with an empty
                // list instead of propagating, so callers see a failure only as an empty page.
                cont.resume(emptyList())
            }
        }
    }

    private fun confirmSelection() {
        // With no selection, nothing is reported and the listener gets no callback.
        selectedMaterial?.let {
            listener.onSelect(it)
            reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), it.name ?: "")
        }
    }

    private fun initList() {
        // The controller must exist before any page loads, because updateButtons and both page
        // handlers read it.
        controller = HairChangeManualPageController<MaterialBean>(
            pageSize = PAGE_SIZE,
            fetcher = { page -> fetchList(page) }
        )
        val rv = binding.rvList
        // Two columns with 9dp gaps, converted to pixels for this context.
        rv.grid(2).divider {
            setDivider(DensityUtils3.dp2px(9, this@HairChangeManualDialog.context))
            orientation = DividerOrientation.GRID
        }.setup {
            addType<MaterialBean>(R.layout.item_dialog_hair_change_manual_list_haircut)
            onClick(R.id.iv_cover) {
                val bean = getModel<MaterialBean>()
                selectedMaterial = bean
                reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), bean.name ?: "")
                // A full rebind makes the item that lost the selection drop its mask too, not just
                // the newly tapped one.
                notifyDataSetChanged()
            }
            onBind {
                val bean = getModel<MaterialBean>()
                val item = ItemDialogHairChangeManualListHaircutBinding.bind(itemView)
                ImageLoaderUtils.loadAdaptiveUrl(item.ivCover, bean.thumbUrl ?: "", DensityUtils3.dp2px(12, context))
                // Matching is by materialId. A null id on the bound item becomes the empty string,
                // so it never matches a selection whose id is null.
                item.ivCover.foreground = if ((bean.materialId ?: "") == selectedMaterial?.materialId) {
                    SelectedMaskDrawable(context)
                } else {
                    null
                }
            }
        }

        // If the first page comes back empty, the grid stays blank, nothing is selected and the
        // buttons are not updated.
        lifecycleScope.launch {
            val list = controller.loadFirstPage()
            if(list.isEmpty()){
                return@launch
            }
            // The first item is preselected, so pressing confirm right away submits it.
            selectedMaterial=list.first()
            rv.models = list
            updateButtons()
        }
    }

    /**
     * Replaces the whole model list rather than appending to it, so only one page is shown at a
     * time.
     */
    private fun updateList(list: List<MaterialBean>) {
        binding.rvList.bindingAdapter.models = list
    }

    /**
     * page and button default to empty for events that need only a name. VIP type, gender code and
     * category id are attached to every event.
     */
    private fun reportEvent(event: String, page: String = "", button: String = "") {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                page,
                event,
                vipType = AppStateManager.getVipType().code,
                p_button = button,
                sex = gender.code.toString(),
                p_category = categoryId.toString()
            )
        )
    }
}
