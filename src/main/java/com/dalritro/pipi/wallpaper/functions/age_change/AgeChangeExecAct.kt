/*
 * Shows the picked photo with a row of ages to turn it into, and has the server make the chosen
 * age. A tap first selects the item, then does one of four things: shows the original, shows a
 * result already made, plays a reward ad for a locked age, or uploads the photo and submits the
 * age. AgeChangeTaskListener receives the outcome of a make. The companion's functions let other
 * classes reach the private select and showPhoto, and applyAgeChange shows a result only while its
 * item is still selected.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.event_helper.SaveSuccessEventHelper
import com.brimelor.wallpaper.utils.MediaSaveError
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean
import com.luck.picture.lib.entity.LocalMedia
import org.json.JSONObject
import unnamed.AdController
import unnamed.AdListener2
import unnamed.JsonCallback
import unnamed.LoadingDialogHelper
import unnamed.MediaSaver
import unnamed.OssUploadManager
import unnamed.RequestSender
import unnamed.SaveCallback
import unnamed.StringDecoder
import unnamed.TaskListener
import unnamed.UploadCallback

/**
 * 年龄变化-制作页: the picked photo and the ages it can be turned to; the server makes each age once, a locked age is
 * unlocked by a reward ad first, and the shown result can be saved.
 */
class AgeChangeExecAct : BaseActivity() {

    enum class Type(val code: Int) {
        CHANGE_TO_YOUNG(0),
        CHANGE_TO_OLD(1);

        companion object {
            /**
             * A code that matches no constant falls back to CHANGE_TO_YOUNG, as a missing intent
             * extra does.
             */
            fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: CHANGE_TO_YOUNG
        }
    }

    private val adapter = AgeListAdapterFactory()
    /**
     * Without a media extra an empty LocalMedia is used, so the page has no photo path to show or
     * upload.
     */
    private val media by lazy { intent.getParcelableExtra(KEY_MEDIA) ?: LocalMedia() }
    private val type by lazy { Type.fromCode(intent.getIntExtra(KEY_TYPE, Type.CHANGE_TO_YOUNG.code)) }

    override fun getLayoutId() = R.layout.activity_age_change_exec

    override fun initData() {
        val ages = if (type == Type.CHANGE_TO_OLD) listOf(50, 60, 70) else listOf(5, 12, 18)
        val icon = if (type == Type.CHANGE_TO_OLD) R.mipmap.img_age_change3 else R.mipmap.img_age_change1
        // Item 0 is the original photo, always unlocked, and of the three ages only the first is
        // free (vipStatus 0). For CHANGE_TO_OLD the list is original, 50, 60, 70.
        adapter.setList(listOf(AgeChangeBean(icon, 0, "", itemType = 0, isUnlock = true)) +
            ages.mapIndexed { i, age -> AgeChangeBean(icon, age, age.toString(), vipStatus = if (i == 0) 0 else 1) })
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvAge).also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        showPhoto(media.path)
    }

    override fun initListeners() {
        adapter.setOnItemClickListener { _, _, position -> select(position) }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivSave).setOnClickListener { save() }
    }

    private fun showPhoto(path: String?) {
        Glide.with(this).load(path).into(findViewById(R.id.ivPhoto))
    }

    private fun select(position: Int) {
        val bean = adapter.data[position]
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        // The order of the branches counts: an age already made is shown again before any lock
        // check, so it never replays the ad or submits again. The highlight set above has already
        // moved even if the ad is then not watched.
        when {
            bean.itemType == 0 -> showPhoto(media.path)
            bean.ageChangeTaskBean != null -> applyAgeChange(this, bean)
            bean.vipStatus != 0 && !bean.isUnlock -> AdController.Builder(AdTag.AD_22004)
                .showOnLoad()
                .setListener(object : AdListener2() {
                    override fun onAdRewarded(controller: AdController) {
                        UnlockAgeChangeAction(bean, this@AgeChangeExecAct, position).invoke()
                    }
                })
                .build()
                .load(this)
            else -> makeAge(bean)
        }
    }

    /** Uploads the photo, then asks the server for the photo at the item's age. */
    private fun makeAge(bean: AgeChangeBean) {
        val listener = AgeChangeTaskListener(bean, this)
        LoadingDialogHelper.show(StringDecoder.decode(""))
        OssUploadManager.upload(this, OssParameters().apply {
            ossFilePath = OssUploadManager.UrlConfig.cdnDomain + media.fileName
            contentType = OssUploadManager.UrlConfig.domain
            // The cached copy of the picture is uploaded when there is one, otherwise the original
            // path.
            path = media.cacheFileName ?: media.path
        }, object : UploadCallback {
            // Failures are told apart for the listener: OSS_UPLOAD_ERROR here, TASK_SUBMIT_FAILED
            // when the request fails, and TASK_EXECUTE_FAILED when the answer holds no result.
            override fun onFailure() = listener.onError(TaskError.OSS_UPLOAD_ERROR)

            override fun onSuccess(url: String) {
                val body = JSONObject().put(StringDecoder.decode(""), url).put(StringDecoder.decode(""), bean.age)
                RequestSender().submitAgeChange(body, object : JsonCallback.ResponseListener {
                    override fun onSuccess(obj: JSONObject?) {
                        val result = GsonUtils.fromJson(obj?.optString(StringDecoder.decode("")).orEmpty(), AgeChangeTaskBean::class.java)
                        // An answer that does not parse, or parses with an empty resultUrl, counts
                        // as a failed task, not a failed submit.
                        if (result == null || result.resultUrl.isEmpty()) listener.onError(TaskError.TASK_EXECUTE_FAILED)
                        else listener.onSuccess(result)
                    }

                    override fun onFailure(obj: JSONObject?) = listener.onError(TaskError.TASK_SUBMIT_FAILED)
                })
            }
        })
    }

    private fun save() {
        val bean = adapter.data.getOrNull(adapter.selectedPosition)
        // Nothing happens when no item is selected or the selected one has no result yet, such as
        // the original photo.
        val url = bean?.ageChangeTaskBean?.resultUrl ?: return
        MediaSaver.saveImage(this, url, object : SaveCallback {
            override fun onSuccess() {
                SaveSuccessDialog.show(this@AgeChangeExecAct, SaveSuccessEventHelper().apply { ageId = bean.age.toString() })
            }

            override fun onError(error: MediaSaveError) {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        })
    }

    companion object {
        private const val KEY_MEDIA = "media"
        private const val KEY_TYPE = "type"

        /**
         * The type travels as its code and is read back through Type.fromCode.
         */
        fun handleSelected(context: Context, media: LocalMedia, type: Type) {
            context.startActivity(Intent(context, AgeChangeExecAct::class.java).apply {
                putExtra(KEY_MEDIA, media)
                putExtra(KEY_TYPE, type.code)
            })
        }

        fun unlockItem(act: AgeChangeExecAct, position: Int) {
            // Re-runs the tap on that position. It reaches makeAge only if the item has become
            // free or unlocked; otherwise the ad is shown again.
            act.select(position)
        }

        fun applyAgeChange(act: AgeChangeExecAct, bean: AgeChangeBean) {
            // The identity check against the selected item means a result that arrives after the
            // user moved to another age is not shown over it.
            if (act.adapter.data.getOrNull(act.adapter.selectedPosition) === bean) act.showPhoto(bean.ageChangeTaskBean?.resultUrl)
        }
    }
}
