/*
 * A guide screen for first-time users that loads a list of materials, picks one and loops its
 * video as a preview. A loading dialog is shown when the request starts and hidden when it
 * returns. The chosen material is kept in a field, which the make button later needs before it
 * opens the media picker and passes the picked item to MakingAct. The skip button opens either the
 * hair-change page or MainActivity, depending on a marker in the token, and closes this screen.
 * Each step is reported through EventTracker2, tagged with the current material's name.
 */
package com.dalritro.pipi.wallpaper.new_user_guide

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.json.JSONObject
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.JsonCallback
import unnamed.LoadingDialogHelper
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.RequestSender
import unnamed.StringDecoder

class FirstMakeAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_first_make
    }

    private var material: MaterialBean? = null
    /**
     * The player is built with the activity when the activity is created and is released in
     * onDestroy.
     */
    private val player = MyVideoPlayer(this, 1.0f)

    /**
     * The back key does nothing here, so the user has to leave through one of the buttons.
     */
    override fun onBackPressed()=Unit

    override fun onDestroy() {
        super.onDestroy()
        player.release2()
    }

    override fun initData() {
        super.initData()

        AnimationUtils.loadAnimation(this, R.anim.scale_anim).also {
            findViewById<TextView>(R.id.tvMake).startAnimation(it)
        }

        findViewById<TextView>(R.id.tvPass).visibility = View.VISIBLE
    }

    override fun initListeners() {
        super.initListeners()

        // The dialog is hidden in both callbacks, so it does not stay on screen after the request
        // ends.
        LoadingDialogHelper.show()

        RequestSender().requestPathI(object : JsonCallback.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                LoadingDialogHelper.hide()
                // A null body just returns after the dialog is hidden, so no material is set and
                // the make button will only show its toast.
                json ?: return

                // The material list is read from one string field of the response and parsed by
                // Gson as a JSON array.
                val beans = GsonUtils.fromJson<ArrayList<MaterialBean>>(
                    json.optString(StringDecoder.decode("")),
                    GsonUtils.getListType(MaterialBean::class.java)
                )

                playMaterialVideo(beans)
            }

            override fun onFailure(json: JSONObject?) {
                LoadingDialogHelper.hide()
                reportEvent(info = StringDecoder.decode(""))
            }
        })
    }

    @Suppress("NAME_SHADOWING")
    private fun playMaterialVideo(list: MutableList<MaterialBean>) {
        // 优先选用与当前性别一致的素材，没有则取第一个，播放其视频
        var played = false
        // An empty list skips straight to the not-played branch below.
        list.size.takeIf { it > 0 }?.let {
            // The first material whose gender code matches the stored gender wins. For example,
            // with three materials and no match, the index is -1, is reset to 0, and the first
            // material is used.
            var index = list.indexOfFirst {
                it.gender== AppStateManager.getGender().code
            }
            if (index<0)index=0
            // Storing the pick in the field is what later enables startMaking and supplies
            // material_name to every event reported after this.
            val material = list[index].also {
                this.material=it
            }
            // Without a video URL, the material is still stored, but nothing plays and no event is
            // sent.
            material.videoUrl?.let {
                Tag.logAndToast(StringDecoder.decode("")+it)
                val playerView = findViewById<StyledPlayerView>(R.id.playerView)
                player.playUrl(playerView,it)
                played=true

                reportEvent(info = StringDecoder.decode(""))

            }
        }

        // This covers an empty list and a material without a URL.
        if (!played){
            LoadingDialogHelper.hide()
        }
    }

    override fun initObservers() {
        super.initObservers()

        findViewById<TextView>(R.id.tvMake).setOnClickListener {
            reportEvent(StringDecoder.decode(""),StringDecoder.decode(""))
            startMaking()
        }


        findViewById<TextView>(R.id.tvPass).setOnClickListener {
            reportEvent(StringDecoder.decode(""),StringDecoder.decode(""))
            // The marker check decides the landing page. With it, the hair-change page opens with
            // its flag set to true; without it, the user goes to the main screen.
            if (AppStateManager.tokenContainsMarker()){
                openHairChange()
            }else{
                MainActivity.start(this)
            }
            // Both branches end by closing the guide, so it is not left on the back stack.
            finish()
        }
    }

    /** 拉起媒体选择 */
    private fun pickVideo(wu: (LocalMedia) -> Unit) {
        MediaPickHelper.pickMediaWithPermission(this,
            MediaPickHelper.PickParams(FunctionScene.VIDEO_FACE_CHANGE_FIRST_MAKE, PageTag("")),
            object : MediaSelectCallback{
                override fun onMediaSelected(media: LocalMedia) {
                    wu(media)
                }

                // Cancelling the picker does nothing, and the user stays on the guide.
                override fun cancel() {
                }
            }
        )

    }

    private fun openHairChange() {
        HairChangeDetailAct.start(this, PageTag(StringDecoder.decode("")), true)
    }


    /** 拉起制作 */
    private fun startMaking() {
        // Tapping make before a material has loaded shows a toast and does not open the picker.
        material?: let {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        // The material is read inside the callback, after a media item is picked, together with
        // the face-change scene and the first-make-guide business scene.
        pickVideo { media ->
            MakingAct.Launcher.start(this, material!!,media, FunctionScene.VIDEO_FACE_CHANGE,BusinessScene.FIRST_MAKE_GUIDE)
        }
    }


    /**
     * Every event shares one action and area and adds the current material's name, or an empty
     * string before one is loaded.
     */
    private fun reportEvent(moreInfo: String = "", info: String) {

        EventTracker2.report(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                action = StringDecoder.decode(""),
                area = StringDecoder.decode(""),
                more_info = moreInfo,
                info = info,
                material_name = material?.name?: ""

            )
        )
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context,FirstMakeAct::class.java))
        }
    }

}
