/*
 * Shows a face-change screen that embeds a HomeFragment for the current scene, a scene-specific
 * title image and a VIP badge that is shown only to non-VIP users. Tapping the badge opens the
 * player through PlaybackManager. The fragment registers with EventBus in initOnce and unregisters
 * in onDestroy, and while registered each DevicesLoginMessage recomputes the badge visibility on
 * the main thread. The scene is read in initViews, so setScene only has an effect when called
 * before that.
 */
package com.dalritro.pipi.wallpaper.functions.video_face_change

import android.view.View
import android.widget.ImageView

import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppStateManager
import com.bumptech.glide.Glide
import unnamed.PlaybackManager

class ChangeFaceFragment : BaseFragment() {

    private var scene = FunctionScene.VIDEO_FACE_CHANGE

    /**
     * Returns the fragment itself, so the call can be chained right after construction.
     */
    fun setScene(scene: FunctionScene) = this.apply {
        this.scene = scene
    }

    //region 事件处理

    private fun onGrantVipClick(view: View) {
        PlaybackManager.openPlayer(requireActivity())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateChange(event: DevicesLoginMessage) {
        // The event's contents are ignored, and visibility is re-derived from
        // AppStateManager.isVip() each time.
        if (AppStateManager.isVip()) {
            requireView().findViewById<ImageView>(R.id.imgGrantVip).apply {
                visibility = View.GONE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.imgGrantVip).apply {
                visibility = View.VISIBLE
            }
        }
    }



    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initOnce, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    //region 初始化

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.imgTag).apply {
            setImageResource(
                when (scene) {
                    // Only IMG_FACE_CHANGE gets the image title, and every other scene, including
                    // the default VIDEO_FACE_CHANGE, falls through to the video title.
                    FunctionScene.IMG_FACE_CHANGE -> {
                        R.mipmap.img_text_img_change_face_title
                    }

                    else -> {
                        R.mipmap.img_text_video_change_face_title
                    }
                }
            )
        }
        requireView().findViewById<ImageView>(R.id.imgGrantVip).apply {
            visibility = if (AppStateManager.isVip()) View.GONE else View.VISIBLE
            // Glide is bound to this fragment, so the badge load follows the fragment's lifecycle.
            Glide.with(this@ChangeFaceFragment)
                .asDrawable()
                .load(R.mipmap.img_home_tab_vip_tag)
                .into(this)
        }

        // Using replace means a repeated initViews swaps the embedded HomeFragment instead of
        // stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.flContainer, HomeFragment().withScene(scene))
            .commit()
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<ImageView>(R.id.imgGrantVip).apply {
            setOnClickListener(::onGrantVipClick)
        }
    }

    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_face
    }

    //endregion
}
