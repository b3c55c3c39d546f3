/*
 * Hosts the image-sticker editor: category tabs drive a pager of sticker fragments, a chosen
 * sticker's layers are drawn into flBackground and imgMattingView, and the result is saved after
 * storage permission. A sticker passed to start travels as a JSON extra and is parsed back in
 * initView into presenter.selectedSticker. The presenter is bound to this activity when first used
 * and unbound in onDestroy. initListeners asks it to load categories, showCategories builds the
 * tabs and pages, and tab picks go back to presenter.selectCategory. onStickerSelected tags each
 * layout load with taskId so that only the newest load is drawn.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.base.helper.PermissionHelper
import com.brimelor.base.view.stickerview.ImageMattingView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerLayout
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import kotlinx.android.synthetic.main.act_img_sticker_detail.*

import unnamed.ImgStickerLayoutLoader
import unnamed.ImgStickerView
import unnamed.PageStat
import unnamed.StickerElement
import unnamed.StringDecoder

class ImgStickerDetailAct : BaseActivity(), ImgStickerView{

    companion object{
        /**
         * With a null bean no extra is written, so initView finds nothing to parse and leaves
         * presenter.selectedSticker unchanged.
         */
        fun start(context: Context,bean: ImgStickerBean? = null){
            context.startActivity(
                Intent(context, ImgStickerDetailAct::class.java)
                    .apply {
                        bean?.let { putExtra(StringDecoder.decode(""),GsonUtils.toJson(it)) }
                    }
            )
        }
    }

    /**
     * Handed to vpImage in initData; it gets its pages only when showCategories calls
     * setFragments.
     */
    private val adapter : ViewPagerFragmentAdapter by lazy{
        ViewPagerFragmentAdapter(this)
    }

    /**
     * The first access binds this activity as the presenter's callback; onDestroy clears that
     * binding.
     */
    private val presenter : ImgStickerDetailPresenter by lazy{
        ImgStickerDetailPresenter()
            .apply{
                bindStickerCallback(this@ImgStickerDetailAct)
            }
    }

    /**
     * Overwritten on every selection, so only the newest load's callback passes the id check in
     * onLoaded.
     */
    var taskId : String = ""

    override fun getLayoutId(): Int  = R.layout.act_img_sticker_detail

    override fun onStickerSelected(category: CategoryBean, item: ImgStickerBean) {
        taskId = System.currentTimeMillis().toString()

        // The id is copied now so the loader reports back the id it started with, not whatever
        // taskId later becomes.
        val tId = taskId
        ImgStickerLayoutLoader(this, item,tId).load(object : ImgStickerLayoutLoader.LoadCallback{
            override fun onLoaded(layouts: List<ImgStickerLayout>, id: String) {
                // Results of an outdated load are ignored
                if(id != taskId){
                    return
                }

                Tag.logAndToast(id + StringDecoder.decode(""))

                // Splits type-1 layers by their order: before the first type-2 layer they become
                // background ImageViews, after it they go to the matting view as an overlay. For
                // types [1, 2, 1], the first bitmap fills flBackground, the second becomes a
                // sticker element and the third becomes the overlay.
                var hasSetInfoOnElement = false
                // Both containers are emptied first so layers from an earlier selection do not
                // pile up under the new ones.
                imgMattingView.clearElements()
                flBackground.removeAllViews()

                layouts.forEach{ layout ->
                    when(layout.type){
                        1 -> {
                            ImageView(this@ImgStickerDetailAct).apply{
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                scaleType = ImageView.ScaleType.CENTER_CROP
                            }.apply{
                                if(hasSetInfoOnElement){
                                    // In this branch the ImageView is never attached; only its
                                    // bitmap is used, passed on as the overlay.
                                    this@ImgStickerDetailAct.imgMattingView.setOverlayBitmap(layout.bitmap)
                                } else {
                                    this@ImgStickerDetailAct.flBackground.addView(this)
                                }
                                setImageBitmap(layout.bitmap)
                            }
                        }
                        2 -> {
                            // Any other layout type matches no branch and is skipped.
                            imgMattingView.resetSelection()
                            hasSetInfoOnElement = true
                            val fr = StickerElement(this@ImgStickerDetailAct, layout.bitmap, 50f, 50f, false)
                            imgMattingView.addElement(fr, true)
                        }
                    }
                }
            }
        })


    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearStickerCallback()
    }

    override fun initView() {
        super.initView()
        PageStat.report(this)
        // A malformed JSON extra only prints a stack trace, and the screen opens with no
        // preselected sticker.
        try{
            (intent.getStringExtra(
                StringDecoder.decode("")
            ) ?: "").takeIf { it.isNotEmpty() }?.let{
                presenter.selectedSticker = GsonUtils.fromJson(it,ImgStickerBean::class.java)
            }

        }catch(e : Exception){
            e.printStackTrace()
        }
    }

    override fun initData() {
        super.initData()
        vpImage.apply{
            adapter = this@ImgStickerDetailAct.adapter
            // With swiping off, pages change only through the tabs. The limit keeps up to four
            // pages on each side alive.
            isUserInputEnabled = false
            offscreenPageLimit = 4
        }

        imgMattingView.setNeedAutoUnSelect(false)
    }

    override fun initListeners() {
        super.initListeners()
        // The categories come back through showCategories, which needs vpImage's adapter already
        // in place.
        presenter.loadCategories()
    }

    override fun initObservers() {
        super.initObservers()
        imgBack.setOnClickListener {
            finish()
        }

        // Only replace does anything: it puts the picked image into the currently selected
        // element. Pick errors are dropped silently.
        imgMattingView.setOnReplaceClickCallBack(object : ImageMattingView.OnReplaceClickCallBack{
            override fun onReplaceClick() {
                presenter.pickAndUploadMedia(
                    activity = this@ImgStickerDetailAct,
                    sceneHolder = ImgStickerDetailPresenter.SceneHolder(
                        scene = FunctionScene.IMG_STICKER
                    ),
                    callback = object : ImgStickerDetailPresenter.StickerCallback{
                        override fun onSuccess(bitmap: Bitmap) {
                            imgMattingView.setBitmap4CurSelectElement(bitmap)
                        }

                        override fun onError(e: TaskError) {

                        }
                    }
                )
            }

            override fun onCopyClick() {
            }

            override fun onDeleteClick() {
            }

            override fun onEditClick() {
            }

            override fun onOperationChanged(type: Int) {
            }
        })

        tvAddImage.setOnClickListener {
            loadBackgroundImage()
        }

        tvConfirm.setOnClickListener {
            requestPermissionThenCut()
        }

        tbCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // The tab position is also the fragment index, because showCategories builds the
            // fragments in list order.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(null == tab){
                    return
                }

                updateTabState(tab,true)

                presenter.selectCategory(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if(null == tab){
                    return
                }

                updateTabState(tab,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }

    override fun showCategories(list: MutableList<CategoryBean>) {
        val fragments = ArrayList<Fragment>().apply{
            list.forEachIndexed { index, categoryBean ->
                val f = ImgStickerImageFragment().apply{
                    category = categoryBean
                    filterId = index
                    this.presenter = this@ImgStickerDetailAct.presenter
                }
                add(f)
            }
        }

        // For a position outside the list the tab keeps no custom view, so updateTabState later
        // returns early for it.
        TabLayoutMediator(tbCategory,vpImage){tab,postion ->
            if(postion >= list.size){
                return@TabLayoutMediator
            }

            val titleView = LayoutInflater.from(this).inflate(
                R.layout.layout_img_sticker_category_tab,
                null
            )
                ?.apply{
                    list[postion].apply{
                        findViewById<TextView>(R.id.tvTabItem)?.text = categoryName
                    }

                    // The tag holds the tab position.
                    setTag(postion)
                }

            tab.customView = titleView
            // Position 0 starts styled as selected to match the pager's first page.
            updateTabState(tab,postion == 0)
        }.attach()

        // The fragments are set after attach; the change notice makes the mediator rebuild its
        // tabs to match the new page count.
        adapter.setFragments(fragments).notifyDataSetChanged()
    }

    override fun onPositionChanged(position: Int) {
    }

    private fun updateTabState(tab: TabLayout.Tab,isSelected : Boolean){
        // Tabs with no custom view cannot be styled, so they are skipped.
        val titleView = tab.customView ?: return

        titleView.findViewById<TextView>(R.id.tvTabItem).setTextColor(
            if(isSelected){
                Color.parseColor(StringDecoder.decode(""))
            } else {
                Color.parseColor(StringDecoder.decode(""))
            })

        // INVISIBLE rather than GONE keeps the indicator's space, so tab sizes do not change when
        // the selection moves.
        titleView.findViewById<View>(R.id.vTabItem).visibility = if(isSelected){
            View.VISIBLE
        } else{
            View.INVISIBLE
        }
    }

    /**
     * Saving waits for read/write permission; if it is denied, only a short toast is shown.
     */
    private fun requestPermissionThenCut(){
        PermissionHelper.requestPermission4RW(
            activity = this,
            params = PermissionHelper.Params(FunctionScene.UNKNOWN, PageTag("")),
            callback = object : PermissionHelper.PermissionCallback{
                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

                override fun onGranted() {
                    // The matting view is reset first, then flStickerRoot is saved as an image.
                    imgMattingView.reset()
                    presenter.saveViewAsImage(this@ImgStickerDetailAct,flStickerRoot)
                }
            }
        )
    }

    private fun loadBackgroundImage(){
        // A default SceneHolder is used here, while the replace path passes
        // FunctionScene.IMG_STICKER.
        val holder  = ImgStickerDetailPresenter.SceneHolder()
        presenter.pickAndUploadMedia(
            activity = this@ImgStickerDetailAct,
            holder,
            object : ImgStickerDetailPresenter.StickerCallback{
                override fun onSuccess(bitmap: Bitmap) {
                    // The picked image is added to imgMattingView as a new sticker element, not to
                    // flBackground.
                    val fr = StickerElement(this@ImgStickerDetailAct, bitmap, 50f, 50f, false)
                    imgMattingView.addElement(fr, true)
                }

                override fun onError(e: TaskError) {

                }
            }
        )
    }


}
