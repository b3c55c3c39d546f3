/*
 * Runs one face-change job from submission to result, with a progress animation and a back-press
 * dialog that asks the user to stay. start serializes the material and picked media to JSON and
 * puts it in the intent with both scene enums. initView reads them back into params, functionScene
 * and businessScene, then loadData submits the task through VideoChangeFaceHelper. When the video
 * is ready, proceed either opens the result page directly, or, for a non-VIP user in the
 * first-make guide, downloads the video and shows the VIP grant popup first. Each finishing branch
 * calls finish, so this screen never stays under the page it opens.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.net.Get
import androidx.lifecycle.scopeNetLife
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.core.FaceTaskVideoInfo
import com.dalritro.pipi.wallpaper.core.RequestTaskParams
import com.dalritro.pipi.wallpaper.core.SubmitTaskBean
import com.dalritro.pipi.wallpaper.core.VideoChangeFaceHelper
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.MakingProgressBar
import com.dalritro.pipi.wallpaper.detail.elment.MakingRetainDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.new_user_guide.FirstMakeAct
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import java.io.File
import kotlin.random.Random
import unnamed.AdController
import unnamed.AdContainer
import unnamed.Callback2
import unnamed.EventTracker2 as EventTracker
import unnamed.AppStateManager
import unnamed.FaceTaskTypes
import unnamed.FragmentCallback
import unnamed.PlaybackManager
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.SubmitTaskCallback
import unnamed.TaskFailure
import com.dalritro.pipi.wallpaper.base.TaskError
import unnamed.loadWithPlaceholders

/**
 * 制作页
 */
class MakingAct : BaseActivity() {

    /**
     * Set when the task is submitted in loadData; onBackPressed subtracts it from the current time
     * to report how many whole seconds the user waited.
     */
    private var startTimeMillis = 0L

    /**
     * Stays null until initView parses the intent JSON, so code that can run earlier, such as
     * onPassClick and onBackPressed, reads it null-safely.
     */
    private var params: MakeParams? = null
    private var functionScene: FunctionScene = FunctionScene.UNKNOWN
    private var businessScene: BusinessScene = BusinessScene.COMMON

    companion object Launcher {
        /**
         * The material and media are sent as one JSON string rather than as separate extras, and
         * initView must read them back as MakeParams under the same decoded key. The two scene
         * enums travel as Serializable extras.
         */
        fun start(
            context: Context,
            item: MaterialBean,
            localMedia: LocalMedia,
            emFunction: FunctionScene,
            emBusiness: BusinessScene = BusinessScene.COMMON,
        ) {
            val data = MakeParams(item, localMedia)
            val params = GsonUtils.toJson(data)
            val intent = Intent(context, MakingAct::class.java).apply {
                putExtra(StringDecoder.decode(""), params)
                putExtra(StringDecoder.decode(""), emFunction)
                putExtra(StringDecoder.decode(""), emBusiness)
            }
            context.startActivity(intent)
        }
    }

    data class MakeParams(val material: MaterialBean, val media: LocalMedia)


    /**
     * 打点上报
     */
    private fun trackEvent(
        event_name: String = "",
        prop_param_1: String = "",
        prop_param_2: String = "",
        prop_param_3: String = "",
        prop_param_4: String = "",
        prop_param_5: String = "",
    ) {
        /**
         * object_name depends only on whether this run is part of the first-make guide; every
         * other field comes from the arguments or the current scenes.
         */
        val object_name = if (businessScene == BusinessScene.FIRST_MAKE_GUIDE) StringDecoder.decode("")
        else StringDecoder.decode("")

        /**
         * The category comes from EffectsDetailAct's current material list, and is empty when that
         * list or its category is missing.
         */
        val params = EffectsDetailAct.currentMaterialList()
        val category_name = params?.category?.categoryName ?: ""
        // 日志统一上报
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createParams(
                object_key = StringDecoder.decode(""),
                object_name = object_name,
                event_name = event_name,
                prop_param_1 = prop_param_1,
                category_name = category_name,
                prop_param_2 = prop_param_2,
                isVip = AppStateManager.getGender().code,
                prop_param_3 = prop_param_3,
                event_type = SceneMapper.eventName(functionScene),
                prop_param_4 = prop_param_4,
                prop_param_5 = prop_param_5,
                scene_type = SceneMapper.sceneType(functionScene),
            )
        )
    }


    /**
     * 视频下载
     */
    private fun downloadVideo(
        params: MakeParams,
        data: FaceTaskVideoInfo,
    ) {
        // scopeNetLife runs this in a coroutine tied to the activity's lifecycle, and any
        // exception thrown inside reaches the catch block below.
        scopeNetLife {
            val rootPath = getExternalFilesDir(StringDecoder.decode(""))?.absolutePath
            val savePath = "${rootPath}${File.separator}${StringDecoder.decode("")}"
            val file = File(savePath)
            // Any file already at the save path is deleted before the download starts.
            if (file.exists()) {
                file.delete()
            }
            Get<File>(data.videoUrl) {
                setDownloadFileName(StringDecoder.decode(""))
                setDownloadDir(savePath)
            }.await()
            // Reached only after await returns, so the VIP popup appears only once the download
            // has completed without an exception.
            showVipGrant(params, data)
        }.catch {
            // A failed download shows a toast, logs, and closes the screen without ever showing
            // the VIP popup.
            ToastUtils.showShort("${StringDecoder.decode("")}")
            Tag.logAndToast(StringDecoder.decode(""))
            finish()
        }
    }

    /**
     * Opens the result page with the material, its category label and the remote video URL. It
     * does not finish this activity; each caller does that.
     */
    private fun showResult(
        params: MakeParams,
        data: FaceTaskVideoInfo,
    ) {
        // 传递参数
        val item = MakeResultAct.ResultSource()
        item.item = params.material
        val list = EffectsDetailAct.currentMaterialList()
        item.label = list?.category?.categoryName ?: ""

        MakeResultAct.launch(this, item, data.videoUrl, functionScene, businessScene)
    }

    private fun loadData(params: MakeParams) {
        startTimeMillis = System.currentTimeMillis()
        // Missing ids become empty strings, so the request is still built and it is left to the
        // helper to reject it.
        val activityNumber = params.material.activityId ?: ""
        val videoNumber = params.material.videoNo ?: ""
        val objectId = params.material.materialId ?: ""
        // Unknown scenes fall back to the video face-change type, as does VIDEO_FACE_CHANGE
        // itself.
        val faceChangeType = when (functionScene) {
            FunctionScene.VIDEO_FACE_CHANGE -> FaceTaskTypes.videoFaceChangeType()
            FunctionScene.IMG_FACE_CHANGE -> FaceTaskTypes.imgFaceChangeType()
            FunctionScene.PORTRAIT_DRIVER -> FaceTaskTypes.portraitDriverType()
            else -> FaceTaskTypes.videoFaceChangeType()
        }
        VideoChangeFaceHelper.start(
            this,
            RequestTaskParams(
                activityNumber,
                videoNumber,
                objectId,
                faceChangeType
            ),
            params.media,
            functionScene,
            object : SubmitTaskCallback {
                override fun onSubmitted(data: SubmitTaskBean) {
                    // nextInt(100, 300) returns 100 to 299, so the animation length scales with
                    // the server's processTime. For example, processTime 10 gives a value from
                    // 1000 to 2990.
                    val randomTime = Random.nextInt(100, 300)
                    val progressBar = findViewById<MakingProgressBar>(R.id.makingProgressBar)
                    progressBar.startAnimation(data.processTime * randomTime)

                    val prop_param_2 = params.material.unlockType().des
                    val prop_param_3 = params.material.videoNo ?: ""
                    val prop_param_5 = params.material.name ?: ""
                    // 日志
                    trackEvent(
                        prop_param_1 = StringDecoder.decode(""),
                        prop_param_2 = prop_param_2,
                        prop_param_3 = prop_param_3,
                        prop_param_4 = data.processTime.toString(),
                        prop_param_5 = prop_param_5,
                    )
                }

                // The helper delivers the finished video here, and proceed decides which page to
                // show next.
                override fun onVideoReady(data: FaceTaskVideoInfo) {
                    proceed(params, data)
                }

                // Uses the failure's own message when it is non-empty, otherwise a fixed text, and
                // then closes the screen in either case.
                override fun onFailed(e: TaskFailure) {
                    val message = e.message
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message)
                    } else {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                    finish()
                }
            }
        )
    }

    private fun showVipGrant(
        params: MakeParams,
        data: FaceTaskVideoInfo,
    ) {
        // Only the first-make guide maps to a specific grant scene. The function scene is always
        // passed as UNKNOWN.
        val grantScene = when (businessScene) {
            BusinessScene.FIRST_MAKE_GUIDE -> VipViewCommon.GrantScene.FIRST_LAUNCH
            else -> VipViewCommon.GrantScene.UNKNOWN
        }
        val grantFunctionScene = FunctionScene.UNKNOWN
        val grantMaterial = params.material

        PlaybackManager.showVipGrant(
            this@MakingAct,
            VipViewCommon.Params(
                grantScene,
                grantFunctionScene,
                grantMaterial
            ),
            object : FragmentCallback {
                // Closing the popup without a grant skips the result page. The user is sent to
                // HairChangeDetailAct or MainActivity depending on the token marker, the same
                // routing used by the retain dialog in the guide flow.
                override fun close() {
                    if (AppStateManager.tokenContainsMarker()) {
                        HairChangeDetailAct.start(
                            this@MakingAct,
                            PageTag(StringDecoder.decode("")),
                            true
                        )
                    } else {
                        MainActivity.start(this@MakingAct)
                    }
                    finish()
                }

                // Only a granted VIP opens the result page in the guide flow.
                override fun onVipGranted() {
                    showResult(params, data)
                    finish()
                }
            }
        )
    }

    private fun proceed(params: MakeParams, data: FaceTaskVideoInfo) {
        Tag.logAndToast(StringDecoder.decode(""))

        // sendEffectsParams raises the scene count for functionScene just before
        // decreaseSceneCount runs, so both are called once for each finished video.
        sendEffectsParams(params.material)
        SpecialEffectsModuleHelper.decreaseSceneCount()

        // 首次启动阶段
        if (!AppStateManager.isVip() && businessScene == BusinessScene.FIRST_MAKE_GUIDE) {

            Tag.logAndToast(StringDecoder.decode(""))

            downloadVideo(params, data)
        } else {

            Tag.logAndToast(StringDecoder.decode(""))

            showResult(params, data)
            // 制作成功打开了其他页面需要关闭自己
            finish()
        }
    }

    /**
     * Builds the unlock tracking payload. objectId carries the category name and activityEnter
     * carries the video number, both as empty strings when missing.
     */
    private fun sendEffectsParams(material: MaterialBean) {
        SpecialEffectsModuleHelper.increaseSceneCount(functionScene)

        val extParams = MakeEffectsExtParams().also {
            it.bean = material
            val currentMaterialList = EffectsDetailAct.currentMaterialList()
            it.objectId = currentMaterialList?.category?.categoryName ?: ""
            it.activityEnter = material.videoNo ?: ""
            it.eventType = SceneMapper.eventName(functionScene)
            it.scene = functionScene
            it.algExpName = material.name ?: ""
        }

        SpecialEffectsModuleHelper.trackUnlockEvent(extParams)
    }

    /**
     * 跳过
     */
    private fun onPassClick(view: View) {
        // Goes through onBackPressed so that skipping also shows the retain dialog. The skip
        // button is only visible in the guide flow, where onBackPressed adds no dwell event.
        val name = params?.material?.name ?: ""
        trackEvent(
            event_name = StringDecoder.decode(""),
            prop_param_1 = StringDecoder.decode(""),
            prop_param_5 = name
        )
        onBackPressed()
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun loadAd() {
        val builder = AdController
            .Builder(AdTag.AD_55001)
            .showOnLoad()

        val element = AdContainer()
        element.setContainer(findViewById<FrameLayout>(R.id.flAd))
        builder.setAdContainer(element)
            .build()
            .load(this)
    }

    /**
     * Every back press shows the retain dialog instead of leaving at once. Leaving happens only
     * when the dialog confirms.
     */
    override fun onBackPressed() {
        if (businessScene != BusinessScene.FIRST_MAKE_GUIDE) {
            val params = params
            if (params != null) {
                // 打点，停留秒数
                val value = (System.currentTimeMillis() - startTimeMillis) / 1000
                trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    params.material.unlockType().des,
                    params.material.videoNo ?: "",
                    value.toString(),
                    params.material.name ?: ""
                )
            }
        }

        val function = functionScene
        val scene = businessScene
        val material = params?.material
        val materialName = material?.name ?: ""
        val dialog = MakingRetainDialog(
            this,
            function,
            scene,
            materialName,
            object : Callback2<Boolean> {
                override fun call(confirm: Boolean) {
                    // A cancelled dialog does nothing, so the job keeps running and the screen
                    // stays open.
                    if (confirm) {
                        when (businessScene) {
                            BusinessScene.FIRST_MAKE_GUIDE -> {
                                if (AppStateManager.tokenContainsMarker()) {
                                    HairChangeDetailAct.start(
                                        this@MakingAct,
                                        PageTag(StringDecoder.decode("")),
                                        true
                                    )
                                } else {
                                    MainActivity.start(this@MakingAct)
                                }

                                // In the guide flow, the guide's FirstMakeAct is also finished
                                // after the next page is started, so going back does not return
                                // into the guide.
                                ActivityUtils.finishActivity(FirstMakeAct::class.java)
                                super@MakingAct.onBackPressed()
                            }

                            else -> {
                                // 停止请求
                                VideoChangeFaceHelper.cancel()

                                super@MakingAct.onBackPressed()
                            }
                        }
                    }
                }
            })
        PopupBuilder.Builder(this)
            .asCustom(dialog)
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_making
    }

    /**
     * Picks between the skip button and the close icon from businessScene. That value is assigned
     * in initView, so it reflects the intent only if initView has already run.
     */
    override fun initData() {
        super.initData()

        val tvPassView = findViewById<TextView>(R.id.tvPass)
        val ivCloseView = findViewById<ImageView>(R.id.ivClose)
        if (businessScene == BusinessScene.FIRST_MAKE_GUIDE) {
            tvPassView.visibility = View.VISIBLE
            ivCloseView.visibility = View.GONE
        } else {
            tvPassView.visibility = View.GONE
            ivCloseView.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        super.initView()

        // 获取场景
        functionScene = intent.getSerializableExtra(StringDecoder.decode("")) as? FunctionScene
            ?: FunctionScene.UNKNOWN
        businessScene = intent.getSerializableExtra(StringDecoder.decode("")) as? BusinessScene
            ?: BusinessScene.COMMON

        // 数据初始化
        val string = intent.getStringExtra(StringDecoder.decode("")) ?: StringDecoder.decode("")
        // An exception from parsing, loading the thumbnail or submitting the task is printed and
        // ends the activity, so no half-started screen is left open.
        try {
            val params = GsonUtils.fromJson(string, MakeParams::class.java)
            this.params = params

            val imageView = findViewById<ImageView>(R.id.ivImage)
            val src = params.material.thumbUrl
            imageView.loadWithPlaceholders(
                src ?: "",
                R.mipmap.img_defalut_item_placeholder,
                R.mipmap.img_defalut_item_placeholder
            )

            // The task is submitted only after params is stored, so later callbacks and back
            // presses can read the material.
            loadData(params)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun initObservers() {
        super.initObservers()

        /**
         * 关闭
         */
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { v ->
            onCloseClick(v)
        }

        /**
         * 跳过
         */
        findViewById<TextView>(R.id.tvPass).setOnClickListener { v ->
            onPassClick(v)
        }
    }
}
