/*
 * Runs the unlock flow for making effects, stores face pictures and usage counters, and holds
 * feedback options fetched from the server. showAdUnlockDialog is the entry point: it shows unlock
 * dialogs, optionally a free-gift and reward dialog, then a reward ad or a scene ad, and calls the
 * DoneCallback when the user may go on. Picked photos are prepended to one of two JSON lists, one
 * in SPUtils under picturesKey and one in MMKV under faceListKey, and the face dialogs read those
 * lists back. A pending-scene counter in preferences links the reward path to canAdUnlock.
 * goodIdeas and badIdeas stay empty until registerConfigListener, started by preload, receives a
 * successful response.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.bean.AppConfigBean
import com.brimelor.base.bean.BaseBean
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.detail.elment.AdsUnlockedDialog
import com.dalritro.pipi.wallpaper.detail.elment.FreeGiftDialog
import com.dalritro.pipi.wallpaper.detail.elment.MyFaceListDialog
import com.dalritro.pipi.wallpaper.dialog.MakeSuccess4FirstDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.HairChangeFaceListDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.mine.bean.FeedbackConfig
import com.dalritro.pipi.wallpaper.mine.bean.MinePictureBeanWrapper
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AdContainer
import unnamed.AdController
import unnamed.AdListener2
import unnamed.AdTimer
import unnamed.JsonCallback
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.FaceListChangedEvent
import unnamed.LoadingDialogHelper
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.MmkvStore
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.WallpaperApi

object SpecialEffectsModuleHelper {

    /**
     * Analytics event sent from every showSceneAd outcome except a click; only the scene name
     * varies, taken from params.eventType.
     */
    private fun trackSceneAdEvent(params: MakeEffectsExtParams) {
        EventTracker2.track(
            eventName = StringDecoder.decode(""),
            property = EventTracker2.buildEvent(
                currentPageName = StringDecoder.decode(""),
                objectType = StringDecoder.decode(""),
                objectId = StringDecoder.decode(""),
                from = StringDecoder.decode(""),
                sceneName = params.eventType
            )
        )
    }

    /**
     * Same event shape as trackSceneAdEvent, used on the reward-ad path just before the unlock ad
     * is shown.
     */
    fun trackSceneEvent(params: MakeEffectsExtParams) {
        EventTracker2.track(
            eventName = StringDecoder.decode(""),
            property = EventTracker2.buildEvent(
                currentPageName = StringDecoder.decode(""),
                objectType = StringDecoder.decode(""),
                objectId = StringDecoder.decode(""),
                from = StringDecoder.decode(""),
                sceneName = params.eventType
            )
        )
    }

    /**
     * 展示激励广告,结束后继续展示解锁广告
     */
    private fun showRewardAd(
        activity: Activity,
        addCountToUser: Boolean,
        params: MakeEffectsExtParams,
        onDone: DoneCallback
    ) {
        // The loading dialog stays up while the reward ad loads; failure, complete and click
        // dismiss it, and onAdRewarded does not.
        LoadingDialogHelper.show()
        AdController.Builder(AdTag.AD_44005)
            .showOnLoad()
            .setAdContainer(AdContainer())
            .setListener(object : AdListener2() {
                // Guards against showing the unlock ad twice, since both onAdRewarded and
                // onAdComplete can lead to it for one ad.
                private var unlockShown = false

                override fun onAdRewarded(controller: AdController) {
                    // The count is added before the guard, so each rewarded callback adds one
                    // pending scene when addCountToUser is true, even after the unlock ad has
                    // started.
                    if (addCountToUser) addSceneCount(1)
                    if (unlockShown) return
                    unlockShown = true
                    trackSceneEvent(params)
                    showUnlockAd(activity, params, onDone)
                }


                // A failed load still goes on to the unlock ad, so the flow continues without a
                // reward; this path does not check or set unlockShown.
                override fun onAdLoadFailure(controller: AdController) {
                    LoadingDialogHelper.dismiss()
                    trackSceneEvent(params)
                    showUnlockAd(activity, params, onDone)
                }

                override fun onAdComplete(controller: AdController) {
                    LoadingDialogHelper.dismiss()
                    if (unlockShown) return
                    unlockShown = true
                    trackSceneEvent(params)
                    showUnlockAd(activity, params, onDone)
                }

                override fun onAdClick(controller: AdController) {
                    LoadingDialogHelper.dismiss()
                    EventTracker2.track(
                        eventName = StringDecoder.decode(""),
                        property = EventTracker2.buildEvent(
                            currentPageName = StringDecoder.decode(""),
                            objectType = StringDecoder.decode(""),
                            objectId = StringDecoder.decode(""),
                            from = StringDecoder.decode(""),
                            sceneName = params.eventType
                        )
                    )

                }

                override fun onAdVideoFinish(controller: AdController) {
                }


            })
            .build()
            .load(activity)

    }

    /**
     * Loads AD_22008 and shows it as soon as it loads, with no listener attached.
     */
    private fun showUnlockAd(activity: Activity, params: MakeEffectsExtParams, onDone: DoneCallback) {
        AdController.Builder(AdTag.AD_22008)
            .showOnLoad()
            .setAdContainer(AdContainer())
            .build()
            .load(activity)
    }

    /**
     * Passes the configured probability, or the fallback, to AdTimer.runWithChance, which decides
     * whether the AD_22007 block runs.
     */
    private fun showAdOnNoFirstClose4UnLockDialog(activity: Activity, params: MakeEffectsExtParams, onDone: DoneCallback) {
        val appConfig: AppConfigBean? = AppStateManager.getAppConfig()
        // 未配置时按 50 的概率展示
        val probability = appConfig?.close4UnlockDialogProbability_sm ?: 50
        AdTimer.runWithChance(probability) {
            AdController.Builder(AdTag.AD_22007)
                .showOnLoad()
                .setAdContainer(AdContainer())
                .build()
                .load(activity)
        }
    }

    /**
     * When params.adUnlock() is false or canAdUnlock() fails, onDone runs at once and no dialog
     * appears. Otherwise confirming the dialog goes to showSceneAd, which calls onDone, and
     * closing it takes the free-gift or chance-ad branch.
     */
    fun showAdUnlockDialog(activity: Activity, params: MakeEffectsExtParams, onDone: DoneCallback) {
        if (params.adUnlock() && canAdUnlock()) {
            val dialog = AdsUnlockedDialog(activity, params, object : AdsUnlockedDialog.Callback2 {
                override fun onClose() {
                    // The flag is read before it is written, so only the first close ever shows
                    // FreeGiftDialog; every later close goes to the chance-based ad.
                    if (readFirstDialogFlag()) {
                        showAdOnNoFirstClose4UnLockDialog(activity, params, onDone)
                    } else {
                        markFirstDialogShown()
                        val freeGiftDialog = FreeGiftDialog(activity, params, object : FreeGiftDialog.FreeGiftCallback {
                            override fun close() {
                                showAdOnNoFirstClose4UnLockDialog(activity, params, onDone)
                            }

                            // Confirming the gift opens RewardPicture4FreeDialog. Its done()
                            // starts the reward ad with addCountToUser true, and close() starts it
                            // with false, so only done() credits the pending scene.
                            override fun onConfirm() {
                                val rewardPictureResText = StringDecoder.decode("")
                                val rewardTitle = StringDecoder.decode("")
                                val rewardSubTitle = StringDecoder.decode("")
                                // The single reward shown to the user as "1" matches the
                                // addSceneCount(1) made in the reward ad when done() is chosen.
                                val rewardNum = 1
                                PopupBuilder.Builder(activity)
                                    .asCustom(
                                        RewardPicture4FreeDialog(
                                            activity, RewardPicture4FreeDialog.Params(
                                                resText = rewardPictureResText,
                                                title = rewardTitle,
                                                subTitle = rewardSubTitle,
                                                numStr = rewardNum.toString()
                                            ), object : RewardPicture4FreeDialog.Callback {
                                                override fun close() {
                                                    showRewardAd(activity, false, params, onDone)
                                                }

                                                override fun done() {
                                                    showRewardAd(activity, true, params, onDone)
                                                }

                                            }
                                        )
                                    )
                                    .show()
                            }

                        })
                        PopupBuilder.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .asCustom(freeGiftDialog)
                            .show()
                    }
                }

                override fun onConfirm() {
                    showSceneAd(activity, params, onDone)
                }
            })
            PopupBuilder.Builder(activity)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        } else {
            onDone.onDone()
        }
    }

    /** Fetches the module's feedback options as the app starts. */
    fun preload() = registerConfigListener()

    /**
     * True only when AdTimer reports availability and no pending scenes are stored. For example,
     * after the reward path adds 1, the pending count is 1, so the next showAdUnlockDialog skips
     * every dialog and calls onDone directly until decreaseSceneCount brings it back to 0.
     */
    fun canAdUnlock(): Boolean {
        return AdTimer.isAvailable() && !hasPendingScenes()
    }

    /**
     * Reads the MMKV face list. If it has at least faceNum entries, HairChangeFaceListDialog lets
     * the user choose one; otherwise the system picker opens and the picked media is prepended to
     * that list before being passed to the callback.
     */
    fun showFaceSelectDialog(activity: Activity,
                             bean: MaterialBean,
                             scene: FunctionScene,
                             faceNum:Int=1,
                             callback:MediaPickCallback) {
        val faceList = getFaceList()
        // The non-empty check matters only when faceNum is 0: an empty list still goes to the
        // picker. With faceNum 2 and one stored face, the picker opens.
        if (faceList.isEmpty().not()&&faceList.size>=faceNum) {
            HairChangeFaceListDialog.show(
                activity,
                HairChangeFaceListDialog.Params(bean, scene),
                object : HairChangeFaceListDialog.Callback2 {
                    override fun onCancel() {
                        callback.onCancel()
                    }
                    override fun onMediaPicked(media: LocalMedia) {
                        callback.onMediaSelected(media)
                    }

                }
            )
        } else {
            MediaPickHelper.pickMediaWithPermission(activity,
                MediaPickHelper.PickParams(
                    scene,
                    PageTag(StringDecoder.decode(""))
                ),
                object : MediaSelectCallback {
                    override fun cancel() {
                        callback.onCancel()
                    }

                    override fun onMediaSelected(media: LocalMedia) {
                        prependMedia(media)
                        callback.onMediaSelected(media)
                    }
                }
            )
        }
    }

    interface MediaPickCallback {
        fun onMediaSelected(media: LocalMedia)
        fun onCancel()
    }

    /**
     * Both age scenes share AD_44004, and any scene not listed falls back to the video face-change
     * tag AD_44003.
     */
    private fun showSceneAd(activity: Activity, params: MakeEffectsExtParams, onDone: DoneCallback) {
        val adTag = when (params.scene) {
            FunctionScene.VIDEO_FACE_CHANGE -> AdTag.AD_44003
            FunctionScene.IMG_FACE_CHANGE -> AdTag.AD_44011
            FunctionScene.AGE_CHANGE_YOUNG -> AdTag.AD_44004
            FunctionScene.AGE_CHANGE_OLD -> AdTag.AD_44004
            else -> AdTag.AD_44003
        }
        LoadingDialogHelper.show()
        AdController.Builder(adTag)
            .showOnLoad()
            .setToastMessage(StringDecoder.decode(""))
            .setAdContainer(AdContainer())
            .setListener(object : AdListener2() {
                // Set on exposure so onAdComplete does not call onDone a second time. On expose,
                // onDone runs and exposed becomes true; a later complete only dismisses the
                // loading dialog and returns.
                private var exposed = false

                // A failed load still calls onDone, so the user is not blocked when no ad is
                // available.
                override fun onAdLoadFailure(controller: AdController) {
                    LoadingDialogHelper.dismiss()
                    trackSceneAdEvent(params)
                    onDone.onDone()
                }

                override fun onAdComplete(controller: AdController) {
                    LoadingDialogHelper.dismiss()
                    if (exposed) return
                    trackSceneAdEvent(params)
                    onDone.onDone()
                }

                // Closing only tracks the event and shows the AdTimer toast; onDone has already
                // come from exposure or completion.
                override fun onAdClose(controller: AdController) {
                    super.onAdClose(controller)
                    trackSceneAdEvent(params)
                    AdTimer.showToast()
                }

                override fun onAdClick(controller: AdController) {
                    LoadingDialogHelper.dismiss()
                    EventTracker2.track(
                        eventName = StringDecoder.decode(""),
                        property = EventTracker2.buildEvent(
                            currentPageName = StringDecoder.decode(""),
                            objectType = StringDecoder.decode(""),
                            objectId = StringDecoder.decode(""),
                            from = StringDecoder.decode(""),
                            sceneName = params.eventType
                        )
                    )
                }

                override fun onAdExpose(controller: AdController) {
                    super.onAdExpose(controller)
                    exposed = true
                    trackSceneAdEvent(params)
                    onDone.onDone()
                }
            })
            .build()
            .load(activity)
    }

    /**
     * Stores only the enum's code under genderKey; getGender maps it back.
     */
    fun saveGender(ge: GenderEnum) {
        val spUtils = SPUtils.getInstance()
        spUtils.put(genderKey, ge.code)
    }

    interface DoneCallback {
        fun onDone()
    }

    /**
     * When faceNum is 0 and detection found more than one face, the media is not stored. A missing
     * detectResponse or FaceInfos counts as 0 faces, so it is stored. Stored media go to the head
     * of the SPUtils picture list, and listeners are told via FaceListChangedEvent(true).
     */
    fun addMediaToList(media: LocalMedia, faceNum: Int) {
        if (faceNum == 0 && (media.detectResponse?.FaceInfos?.size ?: 0) > 1) return
        // 添加到全局列表
        val list = getPictureList()
        list.add(
            0,
            MinePictureBeanWrapper(media)
        )
        SPUtils.getInstance().put(picturesKey, GsonUtils.toJson(list))
        EventBus.getDefault().post(FaceListChangedEvent(true))
    }

    /**
     * Each call parses the stored JSON into a new list, so callers must write the list back under
     * picturesKey to keep any change.
     */
    fun getPictureList(): ArrayList<MinePictureBeanWrapper> = GsonUtils.fromJson(
        SPUtils.getInstance().getString(picturesKey, StringDecoder.decode("")),
        object : TypeToken<ArrayList<MinePictureBeanWrapper>>() {}.type
    )


    private val picturesKey = StringDecoder.decode("")


    /**
     * Marks exactly the item at index as selected and clears the rest; an out-of-range index
     * clears them all. No change event is posted.
     */
    fun selectFaceAt(index: Int) {
        val list = getPictureList()
        list.forEachIndexed { i, item -> item.isSelected = (i == index) }
        SPUtils.getInstance().put(picturesKey, GsonUtils.toJson(list))
    }

    /**
     * removeAt throws for an index outside the list. The FaceListChangedEvent posted afterwards
     * uses its default argument, unlike addMediaToList.
     */
    fun removeFaceAt(index: Int) {
        val list = getPictureList()
        list.removeAt(index)
        SPUtils.getInstance().put(picturesKey, GsonUtils.toJson(list))
        EventBus.getDefault().post(FaceListChangedEvent())
    }

/**
 * Same choice as showFaceSelectDialog, but it uses the SPUtils picture list with MyFaceListDialog.
 * Picked media go through addMediaToList with faceNum 0, so a multi-face photo is returned to the
 * callback but not saved.
 */
fun showMyFaceDialog(activity: Activity,
                     bean: MaterialBean,
                     scene: FunctionScene,
                     faceNum:Int=1,
                     callback:MediaPickCallback) {
    val pictureList = getPictureList()
    if (pictureList.isEmpty().not()&&pictureList.size>=faceNum) {
        MyFaceListDialog.show(
            activity,
            MyFaceListDialog.MaterialParams(bean, scene),
            object : MyFaceListDialog.MediaCallback {
                override fun onCancel() {
                    callback.onCancel()
                }
                override fun onMediaSelected(media: LocalMedia) {
                    callback.onMediaSelected(media)
                }

            }
        )
    } else {
        MediaPickHelper.pickMediaWithPermission(activity,
            MediaPickHelper.PickParams(
                scene,
                PageTag(StringDecoder.decode(""))
            ),
            object : MediaSelectCallback {
                override fun cancel() {
                    callback.onCancel()
                }
                override fun onMediaSelected(media: LocalMedia) {
                    addMediaToList(media, faceNum = 0)
                    callback.onMediaSelected(media)
                }
            }
        )
    }
}

fun handleFirstDialogParams(params: MakeSuccess4FirstDialog.Params) {

}

    /**
     * Written once, when the first close of the unlock dialog shows the free gift.
     */
    private fun markFirstDialogShown() {
        SPUtils.getInstance().put(firstDialogFlagKey, true)
    }

    private val firstDialogFlagKey = StringDecoder.decode("")
    private fun readFirstDialogFlag() =
        SPUtils.getInstance().getBoolean(firstDialogFlagKey, false)

    private val legacyGenderKey = StringDecoder.decode("")

    private val genderKey = StringDecoder.decode("")


    /**
     * Blankj SPUtils.getInt without a default returns -1 for a missing key, which triggers the
     * read of the legacy key. Codes matching neither BOY nor GIRL, including -1 when both keys are
     * absent, give UNKNOWN.
     */
    fun getGender(): GenderEnum {
        var genderCode: Int = SPUtils.getInstance().getInt(genderKey)
        if (genderCode == -1) {
            // 未保存时读取旧的 key,并迁移到新的 key
            genderCode = SPUtils.getInstance().getInt(legacyGenderKey)
            if (genderCode != -1) {
                // Copies the legacy value to the new key so later calls skip the legacy read; the
                // legacy key is left in place.
                SPUtils.getInstance().put(genderKey, genderCode)
            }
        }
        return when (genderCode) {
            GenderEnum.BOY.code -> GenderEnum.BOY
            GenderEnum.GIRL.code -> GenderEnum.GIRL
            else -> {
                GenderEnum.UNKNOWN
            }
        }
    }

    /**
     * Holds a JSON map from FunctionScene code to the number of times that scene was used.
     */
    private val sceneCountsKey = StringDecoder.decode("")


    /**
     * Blank or unparsable stored data starts from an empty map, so corrupt data is replaced on
     * this write. For example, a stored count of 2 for a scene becomes 3, and a scene not yet in
     * the map gets 1.
     */
    fun increaseSceneCount(scene: FunctionScene) {
        val dataMapStr = SPUtils.getInstance().getString(sceneCountsKey)
        val dataMap: HashMap<Int, Int> = try {
            if (dataMapStr.isNullOrEmpty()) {
                hashMapOf<Int, Int>()
            } else {
                GsonUtils.fromJson<HashMap<Int, Int>>(
                    dataMapStr,
                    object : TypeToken<HashMap<Int, Int>>() {}.type
                )
            }
        } catch (e: Exception) {
            hashMapOf<Int, Int>()
        }
        val sceneCode = scene.code
        if (dataMap.keys.contains(sceneCode)) {
            val count = dataMap[sceneCode]
            if (count == null) {
                dataMap[sceneCode] = 1
            } else {
                dataMap[sceneCode] = count + 1
            }
        } else {
            dataMap[sceneCode] = 1
        }
        Tag.logAndToast(StringDecoder.decode("") + dataMap)
        SPUtils.getInstance().put(sceneCountsKey, GsonUtils.toJson(dataMap))

    }

    /**
     * True as soon as any map has been written, whatever its counts are.
     */
    fun hasSceneCounts(): Boolean {
        return SPUtils.getInstance().getString(sceneCountsKey).isNullOrEmpty().not()
    }

    /**
     * Adds up all scene counts, for example 2 and 3 give 5; blank or unparsable data gives 0.
     */
    private fun sumSceneCounts(): Int {
        val dataMapStr = SPUtils.getInstance().getString(sceneCountsKey)
        return try {
            if (dataMapStr.isNullOrEmpty()) {
                0
            } else {
                var total = 0
                val countMap: Map<Int, Int> = GsonUtils.fromJson(
                    dataMapStr,
                    object : TypeToken<Map<Int, Int>>() {}.type
                )
                countMap.values.forEach {
                    total += it
                }
                total
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Only VIDEO_FACE_CHANGE and IMG_FACE_CHANGE entries count, with a null value taken as 0. For
     * example, video 2, image 1 and age 4 give 3.
     */
    fun getFaceChangeCount(): Int {
        val dataMapStr = SPUtils.getInstance().getString(sceneCountsKey)
        return try {
            if (dataMapStr.isNullOrEmpty()) {
                0
            } else {
                var changeCount = 0
                val countMap: Map<Int, Int?> = GsonUtils.fromJson(
                    dataMapStr,
                    object : TypeToken<Map<Int, Int>>() {}.type
                )
                countMap.forEach { (t, u) ->
                    val scene = t
                    when (scene) {
                        FunctionScene.VIDEO_FACE_CHANGE.code,
                        FunctionScene.IMG_FACE_CHANGE.code -> {
                            changeCount += u ?: 0
                        }
                    }
                }
                changeCount
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * A failure only logs, so any earlier feedbackConfig is kept. On success a string field of the
     * response is parsed as FeedbackConfig, and a null response or null parse result leaves the
     * field unchanged.
     */
    fun registerConfigListener() {
        WallpaperApi.setConfigListener(object : JsonCallback.ResponseListener {
            override fun onFailure(response: JSONObject?) {
                Tag.logAndToast(StringDecoder.decode(""))
            }

            override fun onSuccess(response: JSONObject?) {
                val config = response?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson<FeedbackConfig>(it, FeedbackConfig::class.java) }
                if (config != null) {
                    feedbackConfig=config
                }
            }
        })
    }

    /**
     * Null until the first successful config response; read through isFeedbackConfigMissing,
     * goodIdeas and badIdeas.
     */
    private var feedbackConfig: FeedbackConfig? = null

    fun isFeedbackConfigMissing() = feedbackConfig == null

    /**
     * Falls back to an empty list while no config has arrived.
     */
    val goodIdeas get() = feedbackConfig?.goodIdeas ?: emptyList<String>()

    val badIdeas get() = feedbackConfig?.badIdeas ?: emptyList<String>()

    /**
     * Any non-zero value counts as pending, so a negative stored count would also block
     * canAdUnlock.
     */
    fun hasPendingScenes(): Boolean {
        val count = getPendingCount()
        return count != 0
    }

    private fun getPendingCount(): Int {
        return SPUtils.getInstance().getInt(StringDecoder.decode(""), 0)
    }

    /**
     * Adds to the stored pending count with no upper bound, then logs the old value, the amount
     * added and the new value.
     */
    fun addSceneCount(count: Int) {
        val originCount = getPendingCount()
        val newCount = originCount + count
        Tag.logAndToast(
            StringDecoder.decode("") + originCount
                    + StringDecoder.decode("") + count
                    + StringDecoder.decode("") + newCount
        )
        SPUtils.getInstance().put(StringDecoder.decode(""), newCount)
    }

    /**
     * Never goes below zero: 1 becomes 0, and 0 stays 0.
     */
    fun decreaseSceneCount() {
        val originCount = getPendingCount()
        if (originCount > 0) {
            SPUtils.getInstance().put(StringDecoder.decode(""), originCount - 1)
        }
    }

    /**
     * The MMKV face list is separate from the SPUtils picture list under picturesKey; the two are
     * read and written independently.
     */
    private val faceListKey = StringDecoder.decode("")
    /**
     * Unlike removeFaceAt, no FaceListChangedEvent is posted, and an out-of-range index throws.
     */
    fun removeFaceFromStore(index: Int) {
        val list = getFaceList()
        list.removeAt(index)
        MmkvStore.putString(faceListKey, GsonUtils.toJson(list))
    }

    /**
     * Adds the media at the head with no face-count check and posts no event, then writes the
     * whole list back to MMKV.
     */
    fun prependMedia(media: LocalMedia) {
        val wrapper = MinePictureBeanWrapper(media)
        getFaceList().apply {
            add(
                0,
                wrapper
            )
            MmkvStore.putString(faceListKey, GsonUtils.toJson(this))
        }
    }

    fun getFaceList(): ArrayList<MinePictureBeanWrapper> = GsonUtils.fromJson(
        MmkvStore.getStringOrDefault(
            faceListKey,
            StringDecoder.decode("")
        ),
        object : TypeToken<ArrayList<MinePictureBeanWrapper>>() {}.type
    )

    /**
     * Builds the path as external cache dir, separator, a fixed folder, separator, materialId and
     * a fixed suffix; nothing is created on disk. If externalCacheDir is null, the ?. chain is
     * interpolated as the text null.
     */
    fun getMaterialCachePath(context: Context, bean: MaterialBean): String =
        "${context.externalCacheDir?.absolutePath}${File.separator}${StringDecoder.decode("")}${File.separator}${bean.materialId}${StringDecoder.decode("")}"



    /**
     * materialType uses objectState unless it is empty, then the bean's unlockType description
     * when the bean is a BaseBean, and otherwise an empty string. Gender here comes from
     * AppStateManager, not from getGender.
     */
    fun trackUnlockEvent(params: MakeEffectsExtParams) {
        EventTracker2.track(
            eventName = StringDecoder.decode(""),
            property = EventTracker2.buildEvent(
                currentPageName = StringDecoder.decode(""),
                objectType = StringDecoder.decode(""),
                from = StringDecoder.decode(""),
                materialId = params.objectId,
                materialType = params.objectState.ifEmpty { (params.bean as? BaseBean)?.unlockType()?.des ?: "" },
                activityEnter = params.activityEnter,
                sceneName = SceneMapper.getSceneName(params.scene),
                algExpName = params.algExpName,
                gender = AppStateManager.getGender().code,
                nicePayType = params.nicePayType,
                sceneCode = SceneMapper.getSceneCode(params.scene),

            )
        )
    }


}
