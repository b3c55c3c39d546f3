package com.pridario.show.mixvideo.mix_video_img.presenter

import android.content.Context
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import unnamed.PreviewParams

/** Opens a mix video material: the app's material preview (the effects detail page) for the mix scene. */
object MixVideoImgPresenter {
    data class Params(val scene: FunctionScene)

    fun openPreview(context: Context, previewParams: PreviewParams, params: Params) =
        EffectsDetailAct.start(context, previewParams, EffectsDetailAct.Params(params.scene))
}
