/*
 * Opens the cartoon-change entry screen. The close button finishes it, and the set button starts a
 * media pick through MediaPickHelper.pickMediaWithPermission. A picked item goes straight to
 * CartoonChangeExecAct, which does the processing. A cancelled pick does nothing, so the screen
 * stays open.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.content.Context
import android.content.Intent

import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R

import kotlinx.android.synthetic.main.activity_cartoon_change_detail.*

import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback

class CartoonChangeDetailAct : BaseActivity() {

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, CartoonChangeDetailAct::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_cartoon_change_detail

    override fun initObservers() {
        super.initObservers()
        ivClose.setOnClickListener {
            finish()
        }

        ivSet.setOnClickListener {
            MediaPickHelper.pickMediaWithPermission(
                this, MediaPickHelper.PickParams(fromPage = PageTag("")),
                object : MediaSelectCallback {
                    override fun onMediaSelected(media: LocalMedia) {
                        // This screen is not finished here, so leaving the exec screen comes back
                        // to it.
                        CartoonChangeExecAct.start(this@CartoonChangeDetailAct, media)
                    }

                    override fun cancel() {

                    }
                }
            )
        }
    }
}
