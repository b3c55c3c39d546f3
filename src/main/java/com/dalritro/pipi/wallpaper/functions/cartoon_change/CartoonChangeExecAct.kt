/*
 * Runs the cartoon conversion screen for one picked media item. The item comes in as a parcelable
 * Intent extra and is shown with Glide, while the presenter fills a horizontal list of styles.
 * Tapping a style shows a loading dialog and asks the presenter to convert the media. The
 * presenter answers through the CartoonExecListener callbacks, which swap the preview and move the
 * highlighted item. The presenter is attached in initData and detached in onDestroy.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R

import kotlinx.android.synthetic.main.act_cartoon_change_execute.*

import unnamed.CartoonExecListener
import com.bumptech.glide.Glide
import unnamed.LoadingDialogHelper
import unnamed.StringDecoder

class CartoonChangeExecAct : BaseActivity(), CartoonExecListener {
    companion object Launcher {
        fun start(context: Context, media: LocalMedia) {
            val intent = Intent(context, CartoonChangeExecAct::class.java)
            intent.putExtra(
                StringDecoder.decode(""), media
            )
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.act_cartoon_change_execute

    private val adapter = CartoonListAdapter()

    private val presenter = CartoonChangeExecPresenter()
    /**
     * This reads the same key that start writes. It is null if the extra is missing.
     */
    private val localMedia: LocalMedia? by lazy {
        intent.getParcelableExtra(StringDecoder.decode(""))
    }

    override fun initData() {
        super.initData()
        presenter.attachListener(this)
        cartoonList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        cartoonList.adapter = adapter

        loadPreview()
    }

    private fun loadPreview() {
        try {
            // Any exception from parsing the path or starting the load is printed and swallowed,
            // so the preview stays as it was.
            Glide.with(this).load(Uri.parse(localMedia?.path)).into(imgPreView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        super.initListeners()
        presenter.submitList()
    }

    override fun showList(list: ArrayList<CartoonChangeBean>) {
        adapter.setList(list)
    }

    override fun initObservers() {
        super.initObservers()

        ivClose.setOnClickListener {
            finish()
        }

        btSave.setOnClickListener {
            presenter.saveResult(this)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            //1、点击之后获取结果
            val media = localMedia ?: return@setOnItemClickListener
            LoadingDialogHelper.show()
            presenter.selectItem(this, media, position)

        }
    }

    override fun onCartoonResult(bean: CartoonChangeBean, index: Int, isDefault: Boolean) {
        LoadingDialogHelper.dismiss()
        // The default style shows the original picked media again instead of a result URL.
        if (isDefault) {
            loadPreview()
        } else {
            //放到预览图中展示
            Glide.with(this).load(bean.result?.resultUrl ?: "").into(imgPreView)
        }
        // The highlight moves only when a result arrives. notifyDataSetChanged redraws every row,
        // so the old and new highlights both update.
        adapter.selectedPosition = index
        adapter.notifyDataSetChanged()
    }

    override fun onFailure(reqCode: Int) {
        // Only request code 100 is handled here: it closes the loading dialog and shows a short
        // toast.
        if (reqCode == 100) {
            LoadingDialogHelper.dismiss()
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachListener call in initData.
        presenter.detachListener()

    }

}
