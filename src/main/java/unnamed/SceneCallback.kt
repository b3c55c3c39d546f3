package unnamed

import android.app.Activity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import com.pridario.show.mixvideo.mix_video_img.presenter.MixVideoImgResultPresenter

/**
 * A detail list of materials: the item on screen, when it was shown, and making the chosen one ([makeMaterial]).
 */
interface SceneCallback {
    fun getCurrentItem(): MaterialBean?

    fun markShown()

    fun onSceneResult(activity: Activity, bean: MaterialBean, scene: FunctionScene) = makeMaterial(activity, bean, scene)
}

/** Makes a material: a face is picked from the user's pictures (or a new one), the material unlocked if it must be, then made. */
fun makeMaterial(activity: Activity, bean: MaterialBean, scene: FunctionScene) {
    SpecialEffectsModuleHelper.showMyFaceDialog(activity, bean, scene, callback = object : SpecialEffectsModuleHelper.MediaPickCallback {
        override fun onMediaSelected(media: LocalMedia) {
            val params = MakeEffectsExtParams().also {
                it.bean = bean
                it.scene = scene
                it.objectId = bean.materialId.orEmpty()
            }
            SpecialEffectsModuleHelper.showAdUnlockDialog(activity, params, object : SpecialEffectsModuleHelper.DoneCallback {
                // a mix video lays the picture over the material's video on its result page; the others are made by the server
                override fun onDone() = if (scene == FunctionScene.MIX_VIDEO_IMG) {
                    MixVideoImgResultPresenter.start(activity, bean, media.cacheFileName.takeUnless { it.isNullOrEmpty() } ?: media.smartPath)
                } else {
                    MakingAct.start(activity, bean, media, scene)
                }
            })
        }

        override fun onCancel() {}
    })
}
