/*
 * Shows a bottom popup where the user picks boy or girl, or closes without picking. Launcher.show
 * builds it through PopupBuilder, and onCreate sends each image tap to a companion handler that
 * receives the dialog and can set its private gender and selectState. A pick updates both images,
 * passes the gender to AppStateManager.setGender and dismisses. Every onDismiss stores a true flag
 * under prefKey, which isShown reads later.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * 底部性别选择弹窗
 * 展示时记录已展示标记
 */
class GenderSelectDialog(
    context: Activity,
    closeCallback: () -> Unit
) : BaseBottomPopupView(context) {
    companion object Launcher {
        /**
         * Shared by isShown and saveShownFlag, so both read and write the same SPUtils entry.
         */
        private val prefKey = StringDecoder.decode("")
        
        fun show(activity: Activity, closeCallback: () -> Unit) {
            PopupBuilder.Builder(activity).asCustom(
                GenderSelectDialog(activity, closeCallback)
            ).show()
        }
        
        /**
         * Returns false until the key has been written, because false is the default when it is
         * absent.
         */
        fun isShown(): Boolean {
            return SPUtils.getInstance().getBoolean(prefKey, false)
        }

        private fun saveShownFlag() {
            SPUtils.getInstance().put(prefKey, true)
        }

        /**
         * Dismisses without touching gender or selectState, so selectState stays 0.
         */
        private fun onCloseClick(dialog: GenderSelectDialog, view: View?) {
            dialog.dismiss()
        }

        private fun onGirlClick(dialog: GenderSelectDialog, view: View?) {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), nIndex = 1
                )
            )
            dialog.findViewById<ImageView>(R.id.imgBoy).setImageResource(R.mipmap.img_gender_boy_un_sel)
            dialog.findViewById<ImageView>(R.id.imgGirl).setImageResource(R.mipmap.img_gender_girl_sel)
            dialog.gender = GenderEnum.GIRL
            AppStateManager.setGender(dialog.gender)
            // Set before dismiss(), so any onCancel that runs afterwards sees 1 and skips its
            // no-selection tracking call.
            dialog.selectState = 1
            dialog.dismiss()
        }

        /**
         * Mirror of onGirlClick with BOY, nIndex = 0 and swapped image resources; keep the two in
         * step.
         */
        private fun onBoyClick(dialog: GenderSelectDialog, view: View?) {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), nIndex = 0
                )
            )
            dialog.findViewById<ImageView>(R.id.imgBoy).setImageResource(R.mipmap.img_gender_boy_sel)
            dialog.findViewById<ImageView>(R.id.imgGirl).setImageResource(R.mipmap.img_gender_girl_un_sel)
            dialog.gender = GenderEnum.BOY
            AppStateManager.setGender(dialog.gender)
            dialog.selectState = 1
            dialog.dismiss()
        }
    }

    private var gender = GenderEnum.UNKNOWN

    //0 未选 1-已选
    private var selectState = 0

    /**
     * Public and mutable, so a caller can replace it after construction; onCancel invokes
     * whichever one is set then.
     */
    var closeCallback: () -> Unit = closeCallback

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gender_select
    }

    override fun onCancel() {
        super.onCancel()
        // Only a cancel with no pick makes this tracking call; the callback below runs in both
        // cases.
        if(selectState == 0){
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
        }
        val gender = GenderEnum.UNKNOWN
        closeCallback.invoke()
    }


    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, whether by pick or by the close button, so isShown becomes true
        // even when no gender was chosen.
        saveShownFlag()
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""), nElement = StringDecoder.decode("")
            )
        )

    }

    override fun onCreate() {
        super.onCreate()
        // The handlers live in the companion, so each listener passes this dialog in explicitly as
        // it.
        this@GenderSelectDialog.also {
            findViewById<ImageView>(R.id.imgBoy).setOnClickListener { mView->
                onBoyClick(it,mView)
            }
            findViewById<ImageView>(R.id.imgGirl).setOnClickListener { mView->
                onGirlClick(it,mView)
            }
            findViewById<ImageView>(R.id.imgClose).setOnClickListener { mView->
                onCloseClick(it,mView)
            }
        }
    }
}
