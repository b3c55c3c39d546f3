/*
 * Entry screen for one age-change direction, aging or rejuvenation, chosen by an int extra that
 * start() writes. initData reads the direction, and it picks the background image. Tapping the set
 * button opens a permission-checked media picker for the matching scene. A picked item goes to
 * AgeChangeExecAct.handleSelected. Each user action, plus the initial view, is reported through
 * reportTrack.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import unnamed.ImageTransform
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.StringDecoder

/**
 * 年龄变化-老化/返老
 *
 */
class AgeChangeDetailAct : BaseActivity() {

    /**
     * Starts as the young code and is replaced in initData. A missing extra keeps young.
     */
    private var changeType = AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code

    override fun getLayoutId(): Int {
        return R.layout.activity_age_change_detail
    }

    override fun initData() {
        super.initData()
        changeType = intent.getIntExtra(StringDecoder.decode(""), AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code)
        // Only the old code selects img_age_change3. Any other code, unknown ones included, shows
        // img_age_change1.
        Glide.with(this)
            .load(if (changeType == AgeChangeExecAct.Type.CHANGE_TO_OLD.code) R.mipmap.img_age_change3 else R.mipmap.img_age_change1)
            .transform(ImageTransform())
            .into(findViewById<ImageView>(R.id.ivBg))
    }

    override fun initView() {
        super.initView()
        // Reports the page view with an empty event name. It runs in initView, separate from the
        // tap events below.
        reportTrack("", errorMsg = StringDecoder.decode(""))
    }

    override fun initObservers() {
        super.initObservers()
        findViewById<ImageView>(R.id.ivSet).setOnClickListener {
            reportTrack(StringDecoder.decode(""))
            // The scene and the source page tag both follow changeType, so an old-type screen
            // opens the picker under AGE_CHANGE_OLD.
            MediaPickHelper.pickMediaWithPermission(this, MediaPickHelper.PickParams(
                openScene = if (changeType == AgeChangeExecAct.Type.CHANGE_TO_OLD.code) FunctionScene.AGE_CHANGE_OLD else FunctionScene.AGE_CHANGE_YOUNG,
                fromPage = if (changeType == AgeChangeExecAct.Type.CHANGE_TO_OLD.code) PageTag(StringDecoder.decode("")) else PageTag(StringDecoder.decode(""))
            ), object : MediaSelectCallback {

                override fun onMediaSelected(media: LocalMedia) {
                    // Reads the direction again from the intent instead of using changeType.
                    // Type.fromCode maps the code back to the enum that handleSelected expects.
                    val type =  AgeChangeExecAct.Type.fromCode(intent.getIntExtra(StringDecoder.decode(""), AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code))
                    AgeChangeExecAct.handleSelected(this@AgeChangeDetailAct, media, type)
                }

                // Cancelling the picker leaves the screen as it is.
                override fun cancel() {
                }
            })
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            reportTrack(StringDecoder.decode(""))
            finish()
        }
    }

    /**
     * Every event carries a direction label taken from the intent extra, so the label matches the
     * type passed to start().
     */
    private fun reportTrack(event: String, result: String = StringDecoder.decode(""), errorMsg: String = StringDecoder.decode("")) {
        val type = if (intent.getIntExtra(StringDecoder.decode(""), AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code) == AgeChangeExecAct.Type.CHANGE_TO_OLD.code)
            StringDecoder.decode("") else StringDecoder.decode("")
        EventTracker2.track(StringDecoder.decode(""),
            EventTracker2.createEvent(StringDecoder.decode(""), result, event, errorMsg, type))
    }

    companion object {
        /**
         * Launches this screen with the enum's code stored as an int extra. That is the value
         * initData and reportTrack read back.
         */
        fun start(context: Context, type: AgeChangeExecAct.Type) {
            context.startActivity(Intent(context, AgeChangeDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), type.code)
            })
        }
    }
}
