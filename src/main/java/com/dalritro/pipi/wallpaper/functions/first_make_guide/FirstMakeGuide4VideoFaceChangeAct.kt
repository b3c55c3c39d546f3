/*
 * Runs a first-use guide screen for video face change: it loops a gender-specific demo video,
 * fetches the material list and keeps the material whose gender matches the user's. Tapping make
 * passes that material through a face-photo picker and then through an unlock route (VIP, ad
 * dialog or VIP offer) before starting MakingAct. The selected material is the state shared
 * between the network callback and the click path, so make only works once the request has filled
 * it. Most user steps also send tracking events.
 */
package com.dalritro.pipi.wallpaper.functions.first_make_guide

import android.content.Context
import android.content.Intent
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct
import com.dalritro.pipi.wallpaper.functions.video_face_change.EffectsFaceChangeAdUnlockDialog
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import org.json.JSONObject
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.FragmentCallback
import unnamed.JsonCallback
import unnamed.LoadingDialogHelper
import unnamed.PlaybackManager
import unnamed.RequestSender
import unnamed.StringDecoder

class FirstMakeGuide4VideoFaceChangeAct : BaseActivity() {
    /**
     * Built when the activity is constructed, started in initData and released in onDestroy, so
     * one player instance serves the whole screen.
     */
    private val videoPlayer = MyVideoPlayer(this)

    override fun initData() {
        super.initData()



        // The looping finger hint animation starts as soon as data is initialised, independent of
        // the network request.
        val anim = AnimationUtils.loadAnimation(this, R.anim.anim_effects_guide_dialog_finger)
        findViewById<ImageView>(R.id.imgFinger).startAnimation(anim)

        // 处理视频播放
        val videoId =
            if (AppStateManager.getGender() == GenderEnum.BOY) R.raw.guide_video_boy else R.raw.guide_video_girl
        // The raw clip is chosen by gender: BOY plays the boy video, and every other gender value
        // falls to the girl video.
        videoPlayer.playResourceId(findViewById(R.id.surfaceView), videoId)

    }

    override fun getLayoutId(): Int = R.layout.act_first_make_guide_video_face_change

    override fun initListeners() {
        super.initListeners()

        // The material list is requested when listeners are set up; until it succeeds,
        // selectedMaterial stays null and the make button only shows a toast.
        RequestSender().requestAltPath(object : JsonCallback.ResponseListener {

            override fun onSuccess(response: JSONObject?) {
                LoadingDialogHelper.dismiss()
                response?.run {
                    // The list is read as a JSON string field of the response and parsed by Gson
                    // into MaterialBean objects.
                    val list = GsonUtils.fromJson<ArrayList<MaterialBean>>(
                        optString(StringDecoder.decode("")),
                        GsonUtils.getListType(MaterialBean::class.java)
                    )
                    selectMaterial(list)
                }
            }

            // On failure the dialog is dismissed and nothing is selected, so the make button keeps
            // showing the toast.
            override fun onFailure(error: JSONObject?) {
                LoadingDialogHelper.dismiss()
            }
        })
    }

    private var selectedMaterial: MaterialBean? = null
    private fun selectMaterial(materialList: List<MaterialBean>) {
        val gender = AppStateManager.getGender()
        // The loop does not stop at the first match, so the last matching bean wins: for [girl A,
        // boy B, boy C] and a boy user, C is kept. With no match the field keeps its earlier
        // value, null at first.
        materialList.forEach { bean ->
            if (bean.gender == gender.code) {
                selectedMaterial = bean
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        // Back goes through onBackPressed so it sends the same tracking event as the system back
        // key.
        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.tvMake).setOnClickListener {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    sex = AppStateManager.getGender().code,
                )
            )


            onMakeClick()
        }
    }

    private fun onMakeClick() {
        // Guards the `!!` uses below, which rely on selectedMaterial not being cleared after this
        // check.
        if (selectedMaterial == null) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        // faceNum = 1 asks the picker for a single face image.
        SpecialEffectsModuleHelper.showMyFaceDialog(
            activity = this,
            selectedMaterial!!,
            FunctionScene.VIDEO_FACE_CHANGE,
            faceNum = 1,
            object : SpecialEffectsModuleHelper.MediaPickCallback {
                override fun onMediaSelected(result: LocalMedia) {
                    dispatchUnlock(selectedMaterial!!, result)
                }

                // Cancelling the picker leaves the user on the guide with nothing else done.
                override fun onCancel() {

                }

            })
    }

    private fun dispatchUnlock(material: MaterialBean, localMedia: LocalMedia) {
        // VIP users and already unlocked functions go straight to making
        if (AppStateManager.isVip() || SpecialEffectsModuleHelper.hasPendingScenes()) {
            startMaking(material, localMedia)
        } else if (AppStateManager.isAgreementAccepted()) {
            showAdUnlockDialog(material, localMedia)
        } else if (!SpecialEffectsModuleHelper.canAdUnlock()) {
            showVipGrantDialog(material, localMedia)
        } else {
            showAdUnlockDialog(material, localMedia)
        }
    }

    private fun showVipGrantDialog(material: MaterialBean, localMedia: LocalMedia) {
        PlaybackManager.showVipDialog(
            activity = this,
            params = VipViewCommon.Params(
                grantScene = VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                functionScene = FunctionScene.VIDEO_FACE_CHANGE,
                bean = material
            ),
            callback = object : FragmentCallback {
                // Unlocking via VIP starts making without finishing this screen, unlike the ad
                // path.
                override fun onUnlock() {
                    startMaking(material, localMedia)
                }

                // Closing the VIP offer falls back to the ad unlock dialog instead of leaving.
                override fun close() {
                    super.close()
                    showAdUnlockDialog(material, localMedia)
                }
            }
        )
    }

    private fun showAdUnlockDialog(material: MaterialBean, localMedia: LocalMedia) {
        EffectsFaceChangeAdUnlockDialog.show(
            this,
            EffectsFaceChangeAdUnlockDialog.Params(
                material,
                localMedia,
                EffectsDetailAct.materialListBean?.category?.categoryName ?: "",
                FunctionScene.VIDEO_FACE_CHANGE
            ),
            object : EffectsFaceChangeAdUnlockDialog.Callback {
                // Both outcomes finish the guide; only an unlock also starts making first.
                override fun onUnlock() {
                    startMaking(material, localMedia)
                    finish()
                }

                override fun close() {
                    finish()

                }
            })
    }

    private fun startMaking(material: MaterialBean, localMedia: LocalMedia) {
        // The business scene tags the job as coming from the first-make guide.
        MakingAct.start(context = this,
            item = material,
            localMedia = localMedia,
            emFunction = FunctionScene.VIDEO_FACE_CHANGE,
            emBusiness = BusinessScene.FIRST_MAKE_GUIDE,)

    }

    companion object {
        /**
         * Starts the guide with a bare intent and no extras, so everything it shows is loaded
         * inside the activity.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, FirstMakeGuide4VideoFaceChangeAct::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release2()

    }

    override fun onBackPressed() {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                sex = AppStateManager.getGender().code
            )
        )
        super.onBackPressed()
    }

    /**
     * Tracked on every onStart, so returning to the screen from another activity records the view
     * again.
     */
    override fun onStart() {
        super.onStart()
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventAction = StringDecoder.decode(""),
                sex = AppStateManager.getGender().code
            )
        )
    }


}
