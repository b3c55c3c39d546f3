/*
 * Shows one image-to-video style and starts making from it. A tap on make is refused when the user
 * is out of make times. Otherwise a single-picture style opens the picker and goes straight to
 * I2VMakingActivity, while other styles open I2VMultiImgSelectDialog. Lists later set on the view
 * model's selectedMedia also open the making page, and cropped pictures come back through
 * onActivityResult into mediaChanged.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VDetailVM
import com.luck.picture.lib.entity.I2VSampleItem
import com.luck.picture.lib.entity.LocalMedia
import unnamed.ImageLoaderUtils
import unnamed.MediaListCallback
import unnamed.MediaPickHelper
import unnamed.StringDecoder

/**
 * An image-to-video style: its cover and prompt; making one picks the picture the style takes (its samples offered),
 * or for a two-picture style opens the several-picture dialog, and opens the making page with them.
 */
class I2VDetailActivity : BaseActivity() {

    private lateinit var item: I2VListItem
    /**
     * NewInstanceFactory builds I2VDetailVM with its no-argument constructor. The instance lives
     * in this activity's store and outlives a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(I2VDetailVM::class.java)
    }

    override fun getLayoutId() = R.layout.activity_i2v_detail

    override fun initData() {
        // A missing or wrong-typed extra leaves an empty style with default values.
        item = intent.getSerializableExtra(EXTRA_ITEM) as? I2VListItem ?: I2VListItem()
        ImageLoaderUtils.loadAdaptiveUrl(findViewById(R.id.ivCover), item.thumbUrl, 0)
        findViewById<TextView>(R.id.tvPrompt).text = item.prompt
        // LiveData hands its current value to a new observer. The list held before observing, such
        // as one kept across a recreation, is skipped by identity so it does not open the making
        // page a second time.
        val handledMedia = viewModel.selectedMedia.value
        viewModel.selectedMedia.observe(this) { list ->
            if (list === handledMedia) return@observe
            I2VMakingActivity.start(this, I2VHelper.buildRawMaterial(list, item))
        }
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvMake).setOnClickListener { make() }
    }

    private fun make() {
        if (I2VHelper.isOutOfMakeTimes()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        val params = I2VImgSelectParams(
            item.checkFace == 1,
            item.imgType == 0,
            item.phToVodGraphDtos.map { I2VSampleItem(it.graphUrl, it.graphId, it.combinType) }
        )
        // isSingleImgType comes from imgType == 0, so imgType 1 or 2 (TWO or GROUP in
        // I2VUploadImgType) goes to the dialog.
        if (!params.isSingleImgType) {
            I2VMultiImgSelectDialog.show(this, params)
            return
        }
        MediaPickHelper.pickImgToVideo(this, params, false, object : MediaListCallback {
            override fun onSelect(list: List<LocalMedia>) {
                // An empty pick opens nothing.
                if (list.isNotEmpty()) I2VMakingActivity.start(this@I2VDetailActivity, I2VHelper.buildRawMaterial(list, item))
            }

            override fun cancel() {}
        })
    }

    /** A picture cropped for a slot of the several-picture dialog. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != I2VImgCropActivity.REQUEST_CODE || resultCode != RESULT_OK || data == null) return
        val media = data.getParcelableExtra<Parcelable>(I2VImgCropActivity.EXTRA_RESULT_MEDIA) as? LocalMedia ?: return
        // The slot defaults to 1 when the result has no position.
        viewModel.mediaChanged.value = media to data.getIntExtra(I2VImgCropActivity.EXTRA_POSITION, 1)
    }

    companion object {
        private const val EXTRA_ITEM = "item"

        fun start(context: Context, item: I2VListItem) {
            // A context that is not an Activity has no task of its own, so the start needs
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(Intent(context, I2VDetailActivity::class.java).putExtra(EXTRA_ITEM, item)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }
}
