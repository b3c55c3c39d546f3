/*
 * Collects picker options through a chained builder; forResult then adds a headless [PickFragment]
 * that launches a GET_CONTENT picker, turns each returned Uri into a [LocalMedia] and passes the
 * list to deliver. pickIntent and deliver read the builder fields through the fragment's reference
 * to this selector, so the options must be set before forResult is called.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.luck.picture.lib.MediaExecuteHelper
import com.luck.picture.lib.entity.I2VSampleItem
import com.luck.picture.lib.entity.LocalMedia

/**
 * The picture selector the app opens (its fork's `create(activity).openGallery(...)...forResult(...)` API).
 * The fork's own gallery pages are not in the first commit: the pick is made in the system's picture picker, so
 * there is no preview page and the preview intercept is kept but never reached. A picked picture is handed back as
 * a [LocalMedia]; when faces are to be checked it first goes through [MediaExecuteHelper] for its scene.
 */
class MediaSelector private constructor(private val activity: Activity) {

    private var mimeType = MediaMimeType.ofImage()
    private var sceneInfo: SelectorSceneInfo? = null
    private var functionScene = FunctionScene.UNKNOWN
    private var maxSelectNum = 1
    private var previewImage = false
    private var imageSpanCount = 4
    private var directReturnSingle = false
    private var selectorOpenType = ""
    private var checkFace = true
    private var singleImg = true
    private var samples: List<I2VSampleItem> = emptyList()
    private var imgToVideoMode = false
    private var previewInterceptListener: ((Fragment, Int, Int) -> Unit)? = null

    companion object {
        @JvmStatic
        fun create(activity: Activity) = MediaSelector(activity)
    }

    fun openGallery(mimeType: Int) = apply { this.mimeType = mimeType }
    fun setImageEngine(engine: SelectorImageEngine) = this
    fun setSceneInfo(info: SelectorSceneInfo) = apply { sceneInfo = info }
    fun setFunctionScene(scene: FunctionScene) = apply { functionScene = scene }
    fun setMaxSelectNum(num: Int) = apply { maxSelectNum = num }
    fun isPreviewImage(enabled: Boolean) = apply { previewImage = enabled }
    fun setImageSpanCount(count: Int) = apply { imageSpanCount = count }
    fun isDirectReturnSingle(enabled: Boolean) = apply { directReturnSingle = enabled }
    fun setSelectorOpenType(type: String) = apply { selectorOpenType = type }
    fun setCheckFace(check: Boolean) = apply { checkFace = check }
    fun setSelectConfig(isSingleImgType: Boolean) = apply { singleImg = isSingleImgType }
    fun setExtraConfig(sampleList: List<I2VSampleItem>) = apply { samples = sampleList }
    fun isImgToVideoMode(enabled: Boolean) = apply { imgToVideoMode = enabled }
    fun setPreviewInterceptListener(listener: (Fragment, Int, Int) -> Unit) = apply { previewInterceptListener = listener }

    /** Opens the picker; [listener] hears the picked media or the cancel. */
    fun forResult(listener: SelectResultListener<LocalMedia?>) {
        // The cast needs the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        val manager = (activity as FragmentActivity).supportFragmentManager
        val fragment = PickFragment()
        fragment.selector = this
        fragment.listener = listener
        // commitNow runs the transaction at once rather than posting it, so the fragment's
        // onCreate, which launches the picker, is not put off.
        manager.beginTransaction().add(fragment, PickFragment::class.java.name).commitNowAllowingStateLoss()
    }

    internal fun pickIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType(if (mimeType == MediaMimeType.ofVideo()) "video/*" else "image/*")
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1 && !singleImg)

    internal fun toMedia(uri: Uri): LocalMedia {
        val media = LocalMedia()
        media.path = uri.toString()
        // query may return null, and then name and size stay unset; a column index of -1 means the
        // provider has no such column.
        activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val size = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (name >= 0) media.fileName = cursor.getString(name)
                if (size >= 0) media.size = cursor.getLong(size)
            }
        }
        if (media.fileName == null) media.fileName = uri.lastPathSegment
        // the fork hands back the picture's file: its own, or the picker's content copied into the cache
        media.realPath = com.blankj.utilcode.util.UriUtils.uri2File(uri)?.absolutePath
        return media
    }

    internal fun deliver(medias: ArrayList<LocalMedia?>, listener: SelectResultListener<LocalMedia?>) {
        val media = medias.firstOrNull()
        // Face checking is skipped when checkFace is off, when the list is empty or when more than
        // one item was picked; the listener then gets the list as it is.
        if (!checkFace || media == null || medias.size > 1) {
            listener.onResult(medias)
            return
        }
        val params = MediaExecuteHelper.Params(media, functionScene, selectorOpenType, sceneInfo?.fromPage ?: PageTag(""))
        MediaExecuteHelper.execMedia(activity, params, object : MediaExecCallback {
            override fun onSuccess(detectResponse: DetectResponse) {
                media.detectResponse = detectResponse
                listener.onResult(medias)
            }

            override fun onFailed(mediaExecError: MediaExecError) {
                // A failed check reports a cancel, not an empty result, so the caller takes the
                // same path as for a dismissed picker.
                listener.onCancel()
            }
        })
    }

    /** The headless page that starts the system picker and hears its answer. */
    class PickFragment : Fragment() {
        internal var selector: MediaSelector? = null
        internal var listener: SelectResultListener<LocalMedia?>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment recreated by the system has no selector, since the field is not saved, so
            // it starts nothing.
            val selector = selector ?: return
            @Suppress("DEPRECATION")
            startActivityForResult(selector.pickIntent(), 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The fragment removes itself first, so it is gone from the manager whatever the
            // outcome.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val selector = selector ?: return
            val listener = listener ?: return
            val uris = ArrayList<Uri>()
            // clipData holds a multi-item pick; a single pick may come only as data.data, which is
            // read when clipData gave nothing.
            data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
            if (uris.isEmpty()) data?.data?.let { uris.add(it) }
            // A result other than OK, e.g. the user backing out, or one with no Uri at all, counts
            // as a cancel.
            if (resultCode != Activity.RESULT_OK || uris.isEmpty()) {
                listener.onCancel()
                return
            }
            selector.deliver(ArrayList(uris.map { selector.toMedia(it) }), listener)
        }
    }
}
