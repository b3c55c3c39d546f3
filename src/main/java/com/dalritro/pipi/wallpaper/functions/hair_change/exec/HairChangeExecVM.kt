/*
 * Drives the hair-change execution screen. It takes the chosen photo, gender and page tag from the
 * launching Intent, uploads the photo once to OSS and reuses that URL, then posts a hairstyle
 * request either by level or by material id. Every successful result goes through applyHairResult,
 * which stores it in one of two holders depending on the experiment flag, records scene statistics
 * and posts the current result to resultLiveData. At most one unlock request is kept in netScope,
 * and cancelUnlock can cancel it. Saving downloads the selected result into the external cache,
 * writes it to the gallery and reports the outcome through saveResultLiveData.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.dialog.MakeSuccess4FirstDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.MemberState
import unnamed.AppOriginManager
import unnamed.DownloadConverter
import unnamed.EventTracker2 as EventTracker
import com.blankj.utilcode.util.FileUtils as FileHelper
import unnamed.HairDataHolder
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean as HairExecResult
import unnamed.JsonConverter
import unnamed.RequestParams
import unnamed.MediaSaver2
import unnamed.OssUploadManager
import unnamed.IntentHelper
import unnamed.StringDecoder
import unnamed.StringUtil
import unnamed.UploadCallback
import unnamed.withIO

/**
 * 功能说明: 换发型执行页 ViewModel，负责加载素材列表、上传图片、发起换发请求，并向 UI 分发执行结果。
 */
class HairChangeExecVM : ViewModel() {
//region 换发型页面获取到的数据
    private var pageTag = PageTag("")//设置进来的tag
    private var selectedMedia: LocalMedia? = null//选择到的图片
    /**
     * Stays UNKNOWN until init or setGender runs. Its code is sent with level requests and event
     * reports.
     */
    private var gender = GenderEnum.UNKNOWN
    /**
     * Once this is non-empty, awaitUploadMedia returns it without uploading again.
     * setSelectedMedia does not clear it.
     */
    private var info: String = ""//上传后的图片地址
//endregion

    private var netScope: AndroidScope? = null//网络请求scope
    /**
     * Stores and caches results while isExperimentEnabled is false.
     */
    private val hairDataHolder = HairDataHolder()
    /**
     * Stores and caches results while isExperimentEnabled is true. It also loads materials and
     * reports unlocks when init runs with the flag on.
     */
    private val testGroupHolder = HairChangeExecTestGroupHolder()
    private var resultLiveData = MutableLiveData<HairExecResult>()//结果数据
    private var saveResultLiveData = MutableLiveData<HairChangeSaveResult>()//保存结果数据
    private var unlockLiveData = MutableLiveData<Pair<MaterialBean, Boolean>>()//解锁发型
    private var loadingLiveData = MutableLiveData<Boolean>() //waiting dialog 自定义dialog
    /**
     * Only stored and read back through setRewarded and isRewarded in this class.
     */
    private var rewarded = false
    private var canSave = false

    companion object {
        /**
         * Used as the cause message when cancelUnlock cancels the running request.
         */
        private val cancelMessage = StringDecoder.decode("")
    }

    /**
     * Used by both unlock paths and by the cache hit path. The result is saved into the active
     * holder before the post at the end, so getCurrentResult or getAppStyle already returns the
     * new result.
     */
    private fun applyHairResult(levelKey: Int, materialId: String, hairResultBean: HairResultBean) {
        if (isExperimentEnabled()) {
            testGroupHolder.saveResult(levelKey, materialId, hairResultBean)
        } else {
            hairDataHolder.saveResult(levelKey, materialId, hairResultBean)
        }
        // region 统计次数
        SpecialEffectsModuleHelper.apply {
            increaseSceneCount(FunctionScene.HAIR_CHANGE)
            val params = MakeEffectsExtParams().apply {
                // Levels 1 to 3 map to fixed keys, and any other level gives an empty id.
                objectId = getLevelKey(levelKey)
                objectState = StringDecoder.decode("")
                activityEnter = hairDataHolder.getResult(levelKey)?.materialId ?: ""
                eventType = StringDecoder.decode("")
                algExpName = hairDataHolder.getResult(levelKey)?.name ?: ""
                // A gender code of -1 is sent as an empty string. Any other code is sent as its
                // decimal text, so code 1 becomes "1".
                nicePayType = if (gender.code != -1) gender.code.toString() else ""
                scene = FunctionScene.HAIR_CHANGE
            }
            trackSceneEvent(params)
            // Hides the loading dialog that the unlock request showed, once statistics are
            // recorded.
            loadingLiveData.postValue(false)
        }
        // endregion 统计次数

        SpecialEffectsModuleHelper.handleFirstDialogParams(
            MakeSuccess4FirstDialog.Params(
                FunctionScene.HAIR_CHANGE
            )
        )
        // Posts the holder's current view of the result rather than the raw bean passed in.
        if (isExperimentEnabled()) {
            resultLiveData.postValue(testGroupHolder.getCurrentResult())
        } else {
            resultLiveData.postValue(hairDataHolder.getAppStyle())
        }
    }

    private fun postSaveSuccess(url: String) {
        saveResultLiveData.postValue(HairChangeSaveResult.Success(url))
    }

    private fun postSaveError(message: String) {
        saveResultLiveData.postValue(HairChangeSaveResult.Failure(message))
    }

    /**
     * Maps only 1, 2 and 3. Every other value, including 0, yields an empty string.
     */
    private fun getLevelKey(levelKey: Int) = when (levelKey) {
        1 -> StringDecoder.decode("")
        2 -> StringDecoder.decode("")
        3 -> StringDecoder.decode("")
        else -> ""
    }


    /**
     * 取消功能
     */
    fun cancelUnlock() {
        // Hides loading first, so the dialog closes even when no request is running.
        loadingLiveData.postValue(false)
        netScope?.cancel(CancellationException(cancelMessage))
    }

    /**
     * Shared by the upload failure and request failure paths. It shows a toast and clears the
     * loading flag.
     */
    private fun showToastAndStopLoading(message: String) {
        ToastUtils.showShort(message)
        loadingLiveData.postValue(false)
    }

    fun onClickSave(context: Context) {
        // Takes the result the user currently has selected from whichever holder the experiment
        // flag picks.
        val hairResultBean = if (isExperimentEnabled()) {
            testGroupHolder.getSelectedResult()
        } else {
            hairDataHolder.getResult(hairDataHolder.getSelectedPosition())
        }
        val resultUrl = hairResultBean?.resultUrl ?: ""
        // The result's name, not its materialId, is what gets reported as sourceFind.
        val materialId = hairResultBean?.name ?: ""
        reportEvent(
            eventName = StringDecoder.decode(""),
            clickObjectId = StringDecoder.decode(""),
            clickObjectState = StringDecoder.decode(""),
            sourceFind = materialId,
            effectGroup = ""
        )
        // With no result URL there is nothing to download, so a failure is posted and no coroutine
        // starts.
        if (resultUrl.isEmpty()) {
            postSaveError(StringDecoder.decode(""))
            return
        }


        // The coroutine runs in viewModelScope, so clearing the ViewModel cancels an unfinished
        // download.
        viewModelScope.launch {
            val cacheFileDirPath = "${context.externalCacheDir?.absolutePath}${File.separator}${StringDecoder.decode("")}"
            // The timestamp in the name keeps repeated saves from writing to the same cache file.
            val cacheFileName = StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("")
            // The directory must exist before the download writes into it.
            FileHelper.createOrExistsDir(FileHelper.getFileByPath(cacheFileDirPath))
            try {
                // DownloadConverter writes the response into the given directory and name. await
                // suspends until the file is complete.
                val cacheFile = Get<File>(resultUrl) {
                    converter = DownloadConverter()
                    setDownloadFileName(cacheFileName)
                    setDownloadDir(cacheFileDirPath)
                }.await()
                // MediaSaver2 returns true or false, and that value alone picks the success or
                // failure post.
                withIO {
                    if (MediaSaver2.saveImageFromPath(context, cacheFile.absolutePath)) {
                        postSaveSuccess(resultUrl)
                    } else {
                        postSaveError(StringDecoder.decode(""))
                    }
                }
                // 保存完成后删除下载的缓存文件
                FileHelper.delete(cacheFile)
            } catch (e: Exception) {
                // Any exception from the download or the gallery write is reported as one generic
                // failure.
                postSaveError(StringDecoder.decode(""))
            }
        }
    }

    //region 解锁
    fun unlockByHairstylist(level: Int) {
        // Cancels a request still in flight, so only the newest unlock can post a result.
        if (netScope?.isActive == true) {
            netScope?.cancel()
        }
        netScope = scopeNetLife {
            // Shows loading before the upload, because the upload and the request both run inside
            // this scope.
            loadingLiveData.postValue(true)
            // An empty path means either that no photo is selected or that the OSS upload failed.
            var imagePath = awaitUploadMedia()
            if (TextUtils.isEmpty(imagePath)) {
                showToastAndStopLoading(StringDecoder.decode(""))
                return@scopeNetLife
            }
            // The body carries the gender code, the level, the uploaded image URL and the photo's
            // face shape.
            val result = Post<HairResultBean>(StringDecoder.decode("")) {
                converter = JsonConverter()
                setBody(
                    RequestParams(
                        StringDecoder.decode("") to gender.code,
                        StringDecoder.decode("") to level,
                        StringDecoder.decode("") to info,
                        StringDecoder.decode("") to selectedMedia?.faceShape
                    )
                )
            }.await()
            // The request's level is used as the storage key, and a fixed string stands in for the
            // material id.
            applyHairResult(level, StringDecoder.decode(""), result)
        }.catch { e ->
            showToastAndStopLoading(e.message ?: StringDecoder.decode(""))
        }
    }

    /**
     * Unlocks one material. It reuses a cached result for the current level or position when one
     * exists, and requests it otherwise.
     */
    fun unlockWithMaterialId(bean: MaterialBean) {
        if (netScope?.isActive == true) {
            netScope?.cancel()
        }
        // 已有缓存结果时直接展示
        if (isExperimentEnabled()) {
            // In the experiment the cache is keyed by the selected level. Otherwise it is keyed by
            // the holder's selected position.
            val applyTestGroup = testGroupHolder.getSelectedLevel()
            if (!testGroupHolder.getCachedResultUrl(applyTestGroup, bean.materialId ?: "").isNullOrEmpty()) {
                val hairResultBean = testGroupHolder.getCachedResult(applyTestGroup, bean.materialId ?: "")
                hairResultBean?.apply {
                    applyHairResult(testGroupHolder.getSelectedLevel(), bean.materialId ?: "", hairResultBean)
                }
                // Returning here skips the network entirely, so loading is never shown for a
                // cached result.
                return
            }
        } else if (!hairDataHolder.getCachedResultUrl(hairDataHolder.getSelectedPosition(), bean.materialId ?: "").isNullOrEmpty()) {
            val hairResultBean = hairDataHolder.getCachedResult(hairDataHolder.getSelectedPosition(), bean.materialId ?: "")
            hairResultBean?.apply {
                applyHairResult(hairDataHolder.getSelectedPosition(), bean.materialId ?: "", hairResultBean)
            }
            return
        }
        netScope = scopeNetLife {
            loadingLiveData.postValue(true)
            var imagePath = awaitUploadMedia()
            if (TextUtils.isEmpty(imagePath)) {
                showToastAndStopLoading(StringDecoder.decode(""))
                return@scopeNetLife
            }
            val result = Post<HairResultBean>(StringDecoder.decode("")) {
                converter = JsonConverter()
                setBody(
                    RequestParams(
                        StringDecoder.decode("") to bean.materialId,
                        StringDecoder.decode("") to info
                    )
                )
            }.await()
            // The result is stored under the same key that the cache lookup above used, so a later
            // tap on the same material hits the cache.
            if (isExperimentEnabled()) {
                applyHairResult(testGroupHolder.getSelectedLevel(), bean.materialId ?: "", result)
            } else {
                applyHairResult(hairDataHolder.getSelectedPosition(), bean.materialId ?: "", result)
            }
        }.catch { e ->
            if (e.message == StringDecoder.decode("")) {
                return@catch
            }
            showToastAndStopLoading(e.message ?: StringDecoder.decode(""))
        }
    }


    /**
     * 已上传过则直接返回图片地址，否则把选中的图片上传到 OSS，失败时返回空串
     */
    private suspend fun awaitUploadMedia(): String = suspendCoroutine { continuation ->
        if (StringUtil.isNotEmpty(info)) {
            continuation.resume(info)
        } else if (selectedMedia == null) {
            continuation.resume("")
        } else {
            val context = Utils.getApp()
            val updateEntity = OssParameters()
            // The null check in the branch above guarantees that selectedMedia is set here.
            val localMedia = selectedMedia!!
            val file = File(localMedia.realPath)
            val fileTyp = file.nameWithoutExtension
            val extension = file.extension
            // A base name with special characters is replaced by a fixed prefix, the current
            // millis and the original extension. For example, "my photo.jpg" becomes prefix +
            // millis + ".jpg". Other names keep the media's fileName.
            val mustRenameFile = StringUtil.hasSpecialChars(fileTyp)
            val ossFilePath: String? = if (mustRenameFile) {
                StringDecoder.decode("") + System.currentTimeMillis() + "." + extension
            } else {
                selectedMedia?.fileName
            }
            // The remote path is the CDN domain from UrlConfig followed by the chosen file name.
            updateEntity.ossFilePath = (OssUploadManager.UrlConfig.cdnDomain + ossFilePath)
            updateEntity.contentType = OssUploadManager.UrlConfig.domain
            // The file that gets uploaded is the media's cacheFileName.
            updateEntity.path = (selectedMedia?.cacheFileName)
            OssUploadManager.upload(context, updateEntity, object : UploadCallback {
                override fun onFailure() {
                    continuation.resume("")
                }

                override fun onSuccess(url: String) {
                    // Stores the URL so that later unlocks reuse it instead of uploading again.
                    setInfo(url)
                    continuation.resume(url)
                }
            })
        }
    }

    //endregion

    //region 埋点
    /**
     * 上报事件统计
     */
    fun reportEvent(
        eventName: String, clickObjectId: String = "", clickObjectState: String,
        sourceFind: String = "", effectGroup: String = ""
    ) {
        // Fills the shared fields from page state, which lets callers pass only the event-specific
        // values.
        val trackKey = StringDecoder.decode("")
        val activityOrigin = AppOriginManager.getOrigin().code
        val activityEnter = pageTag.info
        val enterExcludeApp = gender.code.toString()
        // A missing photo or face shape is reported as -1.
        val resultGroup = (selectedMedia?.faceShape ?: -1).toString()
        EventTracker.track(
            trackKey,
            EventTracker.buildParams(
                page = StringDecoder.decode(""),
                eventName = eventName,
                clickObjectId = clickObjectId,
                clickObjectState = clickObjectState,
                activityOrigin = activityOrigin,
                activityEnter = activityEnter,
                sourceFind = sourceFind,
                enterExcludeApp = enterExcludeApp,
                effectGroup = effectGroup,
                resultGroup = resultGroup
            )
        )
    }
    //endregion

    fun reportLevelSwitch(eventName: String, clickObjectId: String, clickObjectState: String, sourceFind: String, effectGroup: String) =
        reportEvent(eventName, clickObjectId, clickObjectState, sourceFind, effectGroup)

    /**
     * The Intent must carry a GenderEnum extra. Without one, the cast throws.
     */
    fun init(intent: Intent) {
        selectedMedia = intent.getParcelableExtra(StringDecoder.decode(""))
        gender = intent.getSerializableExtra(StringDecoder.decode("")) as GenderEnum
        pageTag =
            IntentHelper.getPageTag(intent) ?: PageTag("")
        // Only the experiment path registers the unlock listener and loads materials. With the
        // flag off, neither happens.
        if (isExperimentEnabled()) {
            testGroupHolder.setOnUnlockListener { materialBean, success ->
                unlockLiveData.postValue(Pair(materialBean, success))
            }
            viewModelScope.launch {
                testGroupHolder.loadMaterials(gender)
            }
        }
    }

    /**
     * Reads the member state on each call without caching it, so every check sees the current
     * value.
     */
    fun isExperimentEnabled(): Boolean {
        return MemberState.app_kotlinKsMember()
    }

    fun setInfo(info: String) {
        this.info = info
    }

    fun setSelectedMedia(local: LocalMedia?) {
        selectedMedia = local
    }

    fun setCanSave(canSave: Boolean) {
        this.canSave = canSave
    }

    fun isCanSave(): Boolean = canSave

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    fun isRewarded(): Boolean = rewarded

    fun setGender(gender: GenderEnum) {
        this.gender = gender
    }

    fun getGender() = gender

    fun setPageTag(pageTag: PageTag) {
        this.pageTag = pageTag
    }

    fun getPageTag() = pageTag

    fun getSelectedMedia(): LocalMedia? = selectedMedia

    fun getInfo(): String = info

    fun getHairDataHolder(): HairDataHolder = hairDataHolder

    fun getTestGroupHolder(): HairChangeExecTestGroupHolder = testGroupHolder

    fun getResultLiveData(): MutableLiveData<HairExecResult> = resultLiveData

    fun getSaveResultLiveData(): MutableLiveData<HairChangeSaveResult> = saveResultLiveData

    fun getUnlockLiveData(): MutableLiveData<Pair<MaterialBean, Boolean>> = unlockLiveData

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingLiveData

    fun getNetScope(): AndroidScope? = netScope

    /**
     * Replacing a LiveData leaves observers of the old instance without any later posts. The same
     * holds for the setters below.
     */
    fun setResultLiveData(resultLiveData: MutableLiveData<HairExecResult>) {
        this.resultLiveData = resultLiveData
    }

    fun setSaveResultLiveData(saveResultLiveData: MutableLiveData<HairChangeSaveResult>) {
        this.saveResultLiveData = saveResultLiveData
    }

    fun setUnlockLiveData(unlockLiveData: MutableLiveData<Pair<MaterialBean, Boolean>>) {
        this.unlockLiveData = unlockLiveData
    }

    fun setLoadingLiveData(loadingLiveData: MutableLiveData<Boolean>) {
        this.loadingLiveData = loadingLiveData
    }

    /**
     * Replacing the scope here means the next unlock call and cancelUnlock act on the new scope
     * instead of the old one.
     */
    fun setNetScope(netScope: AndroidScope?) {
        this.netScope = netScope
    }

}
