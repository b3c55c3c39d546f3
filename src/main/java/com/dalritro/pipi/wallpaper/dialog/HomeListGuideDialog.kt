/*
 * Shows a full-screen guide over a sized material thumbnail with an animated finger, and reports a
 * tap on the thumbnail through GuideCallback. The constructor stores bean and callback. onCreate
 * sizes and loads the preview and wires the two click targets. onDismiss stores the flag that
 * GuidePrefs.isShown reads, and closeState tells onCancel whether the guide ended by the preview
 * tap.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.DensityUtils3
import unnamed.EventTracker2
import unnamed.ImageLoaderUtils
import unnamed.StringDecoder

class HomeListGuideDialog(context: Context, bean: MaterialBean, callback: GuideCallback) :
    BaseFullScreenPopupView(context) {
    var bean: MaterialBean
    private val callback: GuideCallback

    //0未选 1-已关闭
    var closeState = 0

    init {
        this.bean = bean
        this.callback = callback
    }

    /**
     * Shared by all instances; saveShownFlag is public and is also called from onDismiss, so the
     * flag is set after any guide is first dismissed.
     */
    companion object  GuidePrefs {
        private val prefKey = StringDecoder.decode("")
        fun isShown(): Boolean {
            return SPUtils.getInstance().getBoolean(prefKey, false)
        }

        fun saveShownFlag() {
            SPUtils.getInstance().put(prefKey, true)
        }
    }

    override fun onCancel() {
        super.onCancel()

        // Skipped after a preview tap, which sets closeState to 1 before dismissing; a tap on
        // vRoot leaves it 0.
        if(closeState == 0){
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    nMaterialId1 = bean.materialId.toString(),
                    nMaterialName = bean.name.toString(), nFaceType = bean.faceType
                )
            )
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                nElement = StringDecoder.decode(""),
                nMaterialId1 = bean.materialId.toString(),
                nMaterialName = bean.name.toString(), nFaceType = bean.faceType
            )
        )


        saveShownFlag()
    }

    override fun onCreate() {
        super.onCreate()

        // 设置item 宽度
        val itemWidth =
            (ScreenUtils.getScreenWidth() - DensityUtils3.dpIntToPxInt(40, context)) / 2
        val params = findViewById<CardView>(R.id.cdView).layoutParams
        params.width = itemWidth
        findViewById<CardView>(R.id.cdView).layoutParams = params

        // The preview image is given the same width as the card, and the params are assigned back
        // so the change is applied.
        val imgParams = findViewById<ImageView>(R.id.imgPreView).layoutParams
        imgParams.width = itemWidth
        findViewById<ImageView>(R.id.imgPreView).layoutParams = imgParams

        ImageLoaderUtils.loadWithPlaceholders(findViewById(R.id.imgPreView), bean.thumbUrl ?: "",
            R.mipmap.img_defalut_item_placeholder,
            R.mipmap.img_defalut_item_placeholder)

        //动画
        val fingerAnim =
            AnimationUtils.loadAnimation(context, R.anim.anim_home_list_guide_dialog_finger)
        findViewById<ImageView>(R.id.imgFinger).startAnimation(fingerAnim)



        this@HomeListGuideDialog.also { me ->
            findViewById<ImageView>(R.id.imgPreView).setOnClickListener {
                EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        nMaterialId1 = me.bean.materialId.toString(),
                        nMaterialName = me.bean.name.toString(), nFaceType = me.bean.faceType
                    )
                )
                // closeState is set before dismiss() so onCancel skips its tracking call, and the
                // callback runs only after dismiss() has been called.
                me.closeState = 1
                me.dismiss()
                me.callback.onGuidePreviewClicked()
            }

            // A tap on the root dismisses without calling the callback and without changing
            // closeState.
            findViewById<View>(R.id.vRoot).setOnClickListener {
                me.dismiss()
            }
        }
    }

    /**
     * Implemented by the opener; its one method is called only from the preview click.
     */
    interface GuideCallback {
        fun onGuidePreviewClicked()
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_home_list_guide
}
