/*
 * Shows a finished face-change or driven-portrait result from a URL, plays it in a loop with
 * ExoPlayer or loads it with Glide, and offers save, share, change and back-to-main actions.
 * `launch` puts the `ResultSource` in a static companion field and passes the URL and the two
 * scene enums as intent extras. `initView` reads the extras back into fields, and `initData` uses
 * those fields and the static source to pick the preview view and the visible buttons. Saving goes
 * through `MediaSaver` and then into success dialogs. Each click report branches on whether the
 * source item is a `MaterialBean` or a `MineWorkBean`.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.CustomerFeedbackDispleasureDialog
import com.dalritro.pipi.wallpaper.detail.elment.CustomerFeedbackSatisfyDialog
import com.dalritro.pipi.wallpaper.detail.elment.MakeResultSaveSuccessDialog
import com.dalritro.pipi.wallpaper.detail.elment.SaveSuccessCustomerFeedbackDialog
import com.dalritro.pipi.wallpaper.dialog.MakeSuccess4FirstDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.new_user_guide.FirstMakeAct
import org.greenrobot.eventbus.EventBus
import unnamed.AppStateManager
import unnamed.EventTracker2 as EventTracker
import com.bumptech.glide.Glide
import unnamed.LoadingDialogHelper
import unnamed.MediaSaver
import unnamed.PopupBuilder
import unnamed.RefreshEvent
import unnamed.ExecInfo as ResultItem
import unnamed.SaveCallback
import unnamed.SceneMapper
import unnamed.StringDecoder

class MakeResultAct : BaseActivity() {
    /**
     * URL of the produced media, read from the intent in initView; the same value feeds the
     * preview and the save call, so both always show and store the same file.
     */
    private var sourceUrl = ""
    /**
     * Both scene fields keep these defaults when the matching extra is missing or holds another
     * type, because initView reads them with a safe cast.
     */
    private var functionScene: FunctionScene = FunctionScene.VIDEO_FACE_CHANGE
    private var businessScene: BusinessScene = BusinessScene.COMMON
    /**
     * Set to true when a save starts; exitResult reads it.
     */
    private var saving = false

    override fun initView() {
        super.initView()
        // A missing extra becomes an empty string rather than null, so later Uri.parse and Glide
        // calls always receive a String.
        sourceUrl = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        functionScene = intent.getSerializableExtra(StringDecoder.decode("")) as? FunctionScene
            ?: FunctionScene.VIDEO_FACE_CHANGE
        businessScene = intent.getSerializableExtra(StringDecoder.decode("")) as? BusinessScene
            ?: BusinessScene.COMMON
        // Reports page entry; trackClick only sends something when the cached source holds a
        // MaterialBean or MineWorkBean, so other items produce no event.
        trackClick("", StringDecoder.decode(""))
    }

    override fun initObservers() {
        super.initObservers()
        // Close shares exitResult with the back key, so both exits apply the same scene rules.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { exitResult() }
        // Each share button reports a click, then asks AppLinkHelper to open an external app; only
        // the activity and the target app are passed, not the result file.
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener { trackClick(StringDecoder.decode(""), trackEcpmType = StringDecoder.decode("")); AppLinkHelper.open(this, AppLinkHelper.AppInfo.Wechat) }
        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener { trackClick(StringDecoder.decode(""), trackEcpmType = StringDecoder.decode("")); AppLinkHelper.open(this, AppLinkHelper.AppInfo.DouYin) }
        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener { trackClick(StringDecoder.decode(""), trackEcpmType = StringDecoder.decode("")); AppLinkHelper.open(this, AppLinkHelper.AppInfo.KS) }
        findViewById<LinearLayout>(R.id.llChange).setOnClickListener {
            // Report the click, ask for a refresh and close this page
            val item = cachedSource?.item
            // Reports directly instead of through trackClick, taking the category from the source
            // label; for an item that is not a MaterialBean the attribute, ID and name fields fall
            // back to empty strings.
            EventTracker.report(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    pageID = StringDecoder.decode(""),
                    elementCode = StringDecoder.decode(""),
                    type = StringDecoder.decode(""),
                    eventName = StringDecoder.decode(""),
                    effectsCategory = cachedSource?.label ?: "",
                    effectsAttr = (item as? MaterialBean)?.unlockType()?.des ?: "",
                    gender = AppStateManager.getGender().code,
                    effectsID = (item as? MaterialBean)?.videoNo ?: "",
                    effectsName = (item as? MaterialBean)?.name ?: "",
                    type_func = SceneMapper.getSceneName(functionScene),
                    scene = SceneMapper.getSceneCode(functionScene)
                )
            )
            // Posts a RefreshEvent on the default EventBus before finishing, so any registered
            // subscriber can reload after the page is gone.
            EventBus.getDefault().post(RefreshEvent())
            finish()
        }
        findViewById<LinearLayout>(R.id.llMain).setOnClickListener {
            // Closes any open FirstMakeAct first, so the guide page is not left under the next
            // screen.
            ActivityUtils.finishActivity(FirstMakeAct::class.java)
            // When the token check passes, the user goes to HairChangeDetailAct with a fixed
            // PageTag; otherwise MainActivity opens with CLEAR_TOP and NEW_TASK, so an existing
            // MainActivity is brought forward and the activities above it are cleared.
            if (AppStateManager.tokenContainsMarker()) {
                HairChangeDetailAct.start(this, PageTag(StringDecoder.decode("")), true)
            }else{
                MainActivity.start(this){
                    Intent(this, MainActivity::class.java).apply {
                        addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.llSave).setOnClickListener {
            trackClick(StringDecoder.decode(""))
            saveResult()
        }
    }

    override fun initData() {
        super.initData()
        // Logs or toasts the scene description; functionScene has already been set from the intent
        // by this point.
        Tag.logAndToast(StringDecoder.decode("")+functionScene.des)
        // Button rules: the first-make guide shows only the main button, a MaterialBean source
        // shows only the change button, and any other source hides both.
        when (businessScene) {
            BusinessScene.FIRST_MAKE_GUIDE->{
                findViewById<LinearLayout>(R.id.llMain).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llChange).visibility = View.GONE
            }
            else->{
                if (cachedSource?.isMaterial() == true) {
                    findViewById<LinearLayout>(R.id.llMain).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llChange).visibility = View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.llMain).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llChange).visibility = View.GONE
                }
            }
        }
        // Video scenes use the player view and image scenes use the ImageView; any other scene
        // changes neither view, so both stay as the layout defines them.
        when (functionScene) {
            FunctionScene.VIDEO_FACE_CHANGE,FunctionScene.PORTRAIT_DRIVER -> {
                findViewById<StyledPlayerView>(R.id.surfaceView).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imgPreView).visibility = View.GONE
                // Hides the playback controls and zooms the video to fill the view, cropping edges
                // when the aspect ratios differ.
                findViewById<StyledPlayerView>(R.id.surfaceView).useController =false
                findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // First access to the lazy player here builds it and attaches it to the view.
                findViewById<StyledPlayerView>(R.id.surfaceView).player = player
                val mediaItem = MediaItem.fromUri(Uri.parse(sourceUrl))
                player.setMediaItem(mediaItem)
                player.prepare()
                // Combined with REPEAT_MODE_ONE, the clip restarts on its own when it ends.
                player.play()
            }

            FunctionScene.IMG_FACE_CHANGE, FunctionScene.DUAL_FACE_IMG -> {
                findViewById<ImageView>(R.id.imgPreView).visibility = View.VISIBLE
                findViewById<StyledPlayerView>(R.id.surfaceView).visibility = View.GONE
                Glide.with(this)
                    .load(sourceUrl)
                    .into(findViewById<ImageView>(R.id.imgPreView))
            }
            else -> {}
        }
        // Material sources also get a short centred toast, and the first-dialog parameters for
        // this scene are handed to SpecialEffectsModuleHelper.
        if (cachedSource?.isMaterial() == true){
            ToastUtils.make().setGravity(Gravity.CENTER,0,0).setDurationIsLong(false).show(StringDecoder.decode(""))
            SpecialEffectsModuleHelper.handleFirstDialogParams(MakeSuccess4FirstDialog.Params(functionScene))
        }
    }

    /**
     * Built on first access from initData, onStart, onStop or onDestroy, whichever comes first;
     * every later access returns the same instance.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            // Loops the single media item with no end.
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        // Resume playback once the player is ready while it is meant to play
                        if (!player.isPlaying && player.playWhenReady) player.play()
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_result
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Release is wrapped so an exception here cannot stop the static source from being
            // cleared on the next line.
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Drops the static reference so the source does not outlive this page; every later launch
        // must supply a new one.
        cachedSource = null
    }

    override fun onStart() {
        super.onStart()
        // Playback follows visibility: it starts in onStart and pauses in onStop.
        player.play()
    }
    override fun onStop() {
        super.onStop()
        player.pause()
    }

    /**
     * Holder for the result's item and label. The two type checks drive the button visibility, the
     * dialogs and which tracker runs; an item of any other ResultItem type matches neither check.
     */
    class ResultSource {
        var item: ResultItem? = null
        var label: String = ""

        fun isMaterial() = item is MaterialBean
        fun isMineWork() = item is MineWorkBean
    }

    /**
     * Disables the save button and shows loading, then saves as a video or an image depending on
     * the scene. Both callbacks re-enable the button and hide loading; success opens the result
     * dialogs and failure shows a toast. Any other scene only shows a toast.
     */
    private fun saveResult() {
        saving = true
        findViewById<LinearLayout>(R.id.llSave).isEnabled = false
        LoadingDialogHelper.show(StringDecoder.decode(""))
        when (functionScene) {
            FunctionScene.VIDEO_FACE_CHANGE, FunctionScene.PORTRAIT_DRIVER -> {
                // The callback calls findViewById on this activity, so it must run on the main
                // thread while the activity still exists.
                MediaSaver.saveVideo(this, sourceUrl, object : SaveCallback {
                    override fun onSuccess() {
                        findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                        LoadingDialogHelper.hide()
                        showResultDialogs()
                    }
                    override fun onError(error: MediaSaveError) {
                        findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                        LoadingDialogHelper.hide()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
            FunctionScene.IMG_FACE_CHANGE, FunctionScene.DUAL_FACE_IMG -> {
                MediaSaver.saveImage(this, sourceUrl, object : SaveCallback {
                    override fun onSuccess() {
                        findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                        LoadingDialogHelper.hide()
                        showResultDialogs()
                    }
                    override fun onError(error: MediaSaveError) {
                        findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                        LoadingDialogHelper.hide()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
            else -> {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    private fun showResultDialogs() {
        // Material sources report a click before the dialog opens; mine-work sources open it
        // without a report; any other source gets no dialog after a successful save.
        if (cachedSource?.isMaterial() ==true){
            trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            showSaveSuccessDialog()
        }else if (cachedSource?.isMineWork() ==true){
            showSaveSuccessDialog()
        }
    }

    private fun showSaveSuccessDialog() {
        // The dialog view receives the scene, and PopupBuilder shows it as a custom popup over
        // this activity.
        val customView = MakeResultSaveSuccessDialog(this,functionScene)

        PopupBuilder.Builder(this).asCustom(customView).show()
    }

    private fun showFeedbackDialog(isVideo: Boolean) {
        SaveSuccessCustomerFeedbackDialog.show(
            context = this,
            isSuccess = isVideo,
            scene = functionScene,
            feedbackCallback = { aligned ->
                if (aligned) {
                    if (SpecialEffectsModuleHelper.goodIdeas.isEmpty()) {
                        if (!isVideo) finish()
                    } else
                        CustomerFeedbackSatisfyDialog.show(this, functionScene) { confirmed ->
                            if (confirmed && !isVideo) finish()
                        }
                } else {
                    if (SpecialEffectsModuleHelper.badIdeas.isEmpty()) {
                        if (!isVideo) finish()
                    } else
                        CustomerFeedbackDispleasureDialog.show(this, functionScene) { confirmed ->
                            if (confirmed && !isVideo) finish()
                        }
                }
            },
            backCallback = { anyClicked ->
                if (anyClicked && !isVideo) {
                    finish()
                }
            }
        )
    }

    // Helper to produce report event
    private fun trackClick(
        eventType: String,
        event_name: String = StringDecoder.decode(""),
        pageId: String = "",
        elementCode: String = "",
        trackEcpmType: String = ""
    ) {
        // Forwards event_name as s2, which the trackers send as elementCode; s1 keeps its default
        // and is sent as type, and trackEcpmType becomes ecmpType.
        if (cachedSource?.isMaterial() ==true){
            trackMaterialClick(
                eventType, 
                s2 = event_name, 
                s3 = pageId, 
                s4 = elementCode, 
                s5 = trackEcpmType
            )
        }else if (cachedSource?.isMineWork() ==true){
            trackMineWork(
                eventType, 
                s2 = event_name, 
                s3 = pageId, 
                s4 = elementCode, 
                s5 = trackEcpmType
            )
        }

    }
    private fun trackMaterialClick(
        eventType: String,
        s1: String = StringDecoder.decode(""),
        s2: String = StringDecoder.decode(""),
        s3: String = "",
        s4: String = "",
        s5: String = ""
    ) {
        // Returns without reporting unless the cached item is a MaterialBean.
        val item = cachedSource?.item as? MaterialBean ?:return
        // The category comes from the material list held by EffectsDetailAct, not from the source
        // label, and is empty when that list or its category is null.
        val cat = EffectsDetailAct.currentMaterialList()?.category?.categoryName.orEmpty()
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                pageID = StringDecoder.decode(""),
                type = s1,
                elementCode = s2,
                eventName = eventType,
                effectsCategory = cat,
                effectsAttr = item.unlockType().des,
                gender = AppStateManager.getGender().code,
                effectsID = item.videoNo ?: "",
                effectsName = item.name ?: "",
                type_func = SceneMapper.getSceneName(functionScene),
                scene = SceneMapper.getSceneCode(functionScene),
                ecmpType = s5
            )
        )
    }
    private fun trackMineWork(
        eventType: String,
        s1: String = StringDecoder.decode(""),
        s2: String = StringDecoder.decode(""),
        s3: String = "",
        s4: String = "",
        s5: String = ""
    ) {
        // Mine-work events carry fewer fields than material ones: only the material ID identifies
        // the effect.
        val item = cachedSource?.item as? MineWorkBean ?:return
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                pageID = StringDecoder.decode(""),
                type = s1,
                elementCode = s2,
                eventName = eventType,
                effectsID = item.materialId ?: "",
                type_func = SceneMapper.getSceneName(functionScene),
                scene = SceneMapper.getSceneCode(functionScene),
                ecmpType = s5
            )
        )
    }

    private fun exitResult() {
        // In the first-make guide, leaving opens MainActivity before this page finishes, so the
        // user is not left on the guide. Elsewhere, a material source reports the exit first, and
        // every path then finishes.
        when (businessScene) {
            BusinessScene.FIRST_MAKE_GUIDE->{
                com.dalritro.pipi.wallpaper.main.MainActivity.start(this)
                finish()
            }
            else -> {
                if (cachedSource?.isMaterial() ==true){
                    trackClick(StringDecoder.decode(""))
                    if (saving){
                        finish()
                    }else{
                        finish()
                    }
                }else{
                    finish()
                }
            }
        }


    }

    override fun onBackPressed() {
        when (businessScene) {
            // The back key does nothing during the first-make guide; only the close or main
            // buttons can leave the page.
            BusinessScene.FIRST_MAKE_GUIDE->{ }
            else -> {
                exitResult()
            }
        }
    }

    companion object {
        // Result source handed over by launch; cleared in onDestroy
        private var cachedSource: ResultSource? = null
        /**
         * Public accessor for the private static field, so launch and callers outside the class
         * write the same slot that onDestroy clears.
         */
        var cachedMaterial: ResultSource?
            get() = cachedSource
            set(value) {
                cachedSource = value
            }
        fun launch(
            context: Context,
            source: ResultSource,
            sourceUrl: String,
            functionScene: FunctionScene,
            businessScene: BusinessScene = BusinessScene.COMMON
        ) {
            // The source is stored statically because it is not put into the intent; it must be
            // set before startActivity so initData can see it.
            cachedMaterial = source
            val intent = Intent(context, MakeResultAct::class.java)
            // These three keys must match the ones initView reads; the scene enums travel as
            // Serializable extras.
            intent.putExtra(StringDecoder.decode(""), sourceUrl)
            intent.putExtra(StringDecoder.decode(""), functionScene)
            intent.putExtra(StringDecoder.decode(""), businessScene)
            context.startActivity(intent)
        }
    }
}
