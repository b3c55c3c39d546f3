/*
 * Gender picker in the new-user flow. A tracking event fires on each onStart. The skip button
 * (tvPass) routes by AppStateManager.tokenContainsMarker(). The confirm button (tvEntrance) stores
 * the checked gender, tracks it and routes by AppStateManager.isVip(). Both paths finish this
 * screen, and Back is ignored, so those two buttons are the only ways out.
 */
package com.dalritro.pipi.wallpaper.new_user_guide

import android.content.Context
import android.content.Intent
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.main.MainActivity
import kotlinx.android.synthetic.main.activity_gender_select.*
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.StringDecoder

/**
 * 选择性别页
 */
class GenderSelectAct : BaseActivity() {

    companion object {
        /**
         * Starts with a plain Intent and no extras, so this screen takes no input from its caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, GenderSelectAct::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gender_select
    }

    override fun onStart() {
        super.onStart()
        // This sits in onStart, not onCreate, so coming back from the background tracks the event
        // again.
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                atpValue = StringDecoder.decode("")
            )
        )
    }

    override fun initData() {
        super.initData()
    }

    override fun initObservers() {
        super.initObservers()

        this.tvPass.setOnClickListener {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Skipping saves no gender. Where the marker check holds, the user goes straight to
            // the hair-change detail page; otherwise to the main screen.
            if (AppStateManager.tokenContainsMarker()) {
                openHairChangeDetail()
            } else {
                MainActivity.start(this)
            }
            // Finishing takes this screen off the stack, so Back on the next page cannot return
            // here.
            finish()
        }
        this.tvEntrance.setOnClickListener {
            saveGenderAndNext()
        }
    }

    private fun saveGenderAndNext() {
        // If neither image is checked, nothing is saved, and the event below sends whatever gender
        // AppStateManager already held.
        when {
            imgGirl.isChecked -> AppStateManager.setGender(GenderEnum.GIRL)
            imgBoy.isChecked -> AppStateManager.setGender(GenderEnum.BOY)
        }
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                mtpValue = AppStateManager.getGender().code
            )
        )
        // VIP users skip FirstMakeAct and go straight to the main screen.
        if (AppStateManager.isVip()) {
            MainActivity.start(this)
        } else {
            FirstMakeAct.start(this)
        }
        finish()
    }

    private fun openHairChangeDetail() {
        // This screen finishes right after this call in the tvPass handler, so it is not left
        // behind the detail page.
        HairChangeDetailAct.start(
            this,
            PageTag(StringDecoder.decode("")),
            backToMain = true
        )
    }

    // 此页屏蔽返回键
    override fun onBackPressed() {
        // Not calling super is what swallows the key.
        return
    }
}
