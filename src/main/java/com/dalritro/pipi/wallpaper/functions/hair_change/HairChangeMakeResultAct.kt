/*
 * Shows a finished hair-change image from a URL passed in the launching intent, and lets the user
 * close the screen, open a sharing app, go to the detail screen, or save the image. The work
 * record does not travel in the intent: start() puts it in the companion's shared
 * currentWorkHolder, and onDestroy clears it. Each action except close, and each onStart, reports
 * an event through shareWork using that record's materialId. Saving disables the save button and
 * shows a non-cancelable loading popup; either callback re-enables the button and dismisses the
 * popup, then shows a follow-up dialog on success or a toast on error.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.SaveLoadingDialog
import com.dalritro.pipi.wallpaper.functions.MakeResultSaveSuccessDialog
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import unnamed.MediaSaver
import unnamed.PopupBuilder
import unnamed.SaveCallback
import unnamed.StringDecoder
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean as WorkEntity

class HairChangeMakeResultAct : BaseActivity() {

    /**
     * A missing extra becomes an empty string, so Glide and MediaSaver always receive a non-null
     * value.
     */
    private val imageUrl by lazy { intent.getStringExtra(StringDecoder.decode(""))?:"" }

    override fun getLayoutId() = R.layout.activity_hair_change_make_result

    override fun initData() {
        super.initData()
        // Loads the URL into the preview with Glide, which is bound to this activity's lifecycle.
        Glide.with(this@HairChangeMakeResultAct)
            .asDrawable()
            .load(imageUrl)
            .into(findViewById(R.id.imageView))
    }

    override fun initObservers() {
        super.initObservers()


        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }


        // Each share button reports first and then only opens the target app; no image is handed
        // to it.
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener {
            shareWork(StringDecoder.decode(""),shareTarget = StringDecoder.decode(""))
            AppLinkHelper.openApp(this@HairChangeMakeResultAct,AppLinkHelper.AppInfo.Wechat)
        }
        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener {
            shareWork(StringDecoder.decode(""),shareTarget = StringDecoder.decode(""))
            AppLinkHelper.openApp(this@HairChangeMakeResultAct,AppLinkHelper.AppInfo.DouYin)
        }
        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener {
            shareWork(StringDecoder.decode(""),shareTarget = StringDecoder.decode(""))
            AppLinkHelper.openApp(this@HairChangeMakeResultAct,AppLinkHelper.AppInfo.KS)
        }

        // Opens the detail screen without finishing this one, so back returns here.
        findViewById<LinearLayout>(R.id.llMain).setOnClickListener {
            shareWork(StringDecoder.decode(""))
            HairChangeDetailAct.start(this@HairChangeMakeResultAct, pageTag = PageTag(StringDecoder.decode("")),)
        }
        findViewById<LinearLayout>(R.id.llSave).setOnClickListener {
            shareWork(StringDecoder.decode(""))
            // Blocks a second save while one is running; both callbacks turn it back on.
            findViewById<LinearLayout>(R.id.llSave).isEnabled = false
            val loadingDialog = SaveLoadingDialog(this@HairChangeMakeResultAct)
            PopupBuilder.Builder(this@HairChangeMakeResultAct)
                .setCancelable(false)
                .setCustomPopup(loadingDialog)
                .show()
            MediaSaver.saveImage(this@HairChangeMakeResultAct, imageUrl, object : SaveCallback {
                override fun onSuccess() {
                    findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                    loadingDialog.dismiss()
                    // The dialog reports back an int: 0 and 1 each report an event with different
                    // arguments, and any other value does nothing.
                    val dialog = MakeResultSaveSuccessDialog(this@HairChangeMakeResultAct) {
                        when (it) {
                            0 -> {
                                shareWork(StringDecoder.decode(""),StringDecoder.decode(""))
                            }
                            1->{
                                shareWork(StringDecoder.decode(""))
                            }
                        }
                    }
                    PopupBuilder.Builder(this@HairChangeMakeResultAct).setCustomPopup(dialog).show()
                }

                // Reaches the same cleanup as onSuccess, so the button and popup never stay stuck
                // after a failure.
                override fun onError(e: MediaSaveError) {
                    findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                    loadingDialog.dismiss()
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }
    }

    // Reports an event for the current work; does nothing unless it is a MineWorkBean.
    private fun shareWork(pageName: String, eventType: String = StringDecoder.decode(""), shareTarget: String = "") {
        (currentWorkHolder?.work as? MineWorkBean)?.apply {
            // Runs only when a holder exists and its work is a MineWorkBean; a null materialId is
            // sent as an empty string.
            EventTracker2.trackEvent(
                StringDecoder.decode(""),
                EventTracker2.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    pageName,
                    eventType,
                    materialId = this.materialId ?: "",
                    shareTarget = shareTarget,
                )
            )
        }?:return
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible, including on return from a sharing app, so
        // the event can repeat.
        shareWork("",StringDecoder.decode(""))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared reference so the work record is not kept after the screen is gone.
        currentWorkHolder = null
    }

    // Carries the work shown on this screen from the caller of start().
    class WorkHolder {
        var work: WorkEntity? = null
    }

    companion object Launcher {
        /**
         * A single static slot: each call to start() replaces the previous holder.
         */
        var currentWorkHolder: WorkHolder? = null

        /**
         * Stores the holder before starting the activity, so it is already set when the new
         * screen's onStart reports.
         */
        fun start(context: Context, workHolder:WorkHolder,imgUrl:String){
            currentWorkHolder = workHolder
            val intent = Intent(context, HairChangeMakeResultAct::class.java)
            intent.putExtra(StringDecoder.decode(""),imgUrl)
            context.startActivity(intent)
        }
    }
}
