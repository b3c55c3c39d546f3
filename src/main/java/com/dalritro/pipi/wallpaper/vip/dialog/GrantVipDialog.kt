/*
 * Shows a full-screen popup that offers VIP products over a background video, lets the user pick a
 * product and a pay type, and starts a purchase through PayManager. The companion Launcher creates
 * the popup and holds the click handlers, which take the dialog as an argument and read its
 * private adapter, scene name and pay-type switcher. onCreate works out sceneName before it calls
 * execute, so every tracking event and purchase channel gets a resolved scene. A successful
 * payment sets viewState to GRANT_SUCCESS before it dismisses the popup, and onDestroy uses that
 * state to call either callback.close or callback.onComplete.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.vip.PayFailScene
import com.dalritro.pipi.wallpaper.vip.PayManager
import com.dalritro.pipi.wallpaper.vip.PayViewHelper
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.dalritro.pipi.wallpaper.vip.adapter.VipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AppStateManager
import unnamed.DensityUtils3
import unnamed.DialogHelper
import unnamed.EventTracker2
import unnamed.Executable
import unnamed.FragmentCallback
import unnamed.PayCallback
import unnamed.PayTypeSwitcher
import unnamed.PlaybackManager
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.VipPurchaseHelper

/**
 * 赠送会员弹窗
 */
class GrantVipDialog private constructor(
    var mActivity: Activity, var params: VipViewCommon.Params, private var callback: FragmentCallback
) : BaseFullScreenPopupView(mActivity), Executable {

    /**
     * Each VipPurchaseHelper built in pay shares this helper. initData also gives it its own
     * success callback, and onDestroy releases it.
     */
    private val payViewHelper = PayViewHelper(mActivity)
    /**
     * Holds the chosen pay type. Its functionScene goes into the purchase helper and is tracked as
     * materialAttribute.
     */
    private val payTypeSwitcher = PayTypeSwitcher()
    /**
     * The selected product is this adapter's selected position, used as an index into its data by
     * the item-click, purchase and pay-type handlers.
     */
    private var productAdapter = VipProductAdapter()

    private var videoPlayer = MyVideoPlayer(mActivity)
    /**
     * Stays COMMON unless a payment success callback sets GRANT_SUCCESS. onDestroy branches on it.
     */
    private var viewState = VipViewCommon.ViewState.COMMON
    /**
     * Set once in onCreate. It stays empty when the grant scene or function scene is not one of
     * the mapped cases. It is sent as modular in tracking and as the purchase channel.
     */
    private var sceneName = ""

    companion object Launcher {

        /**
         * The constructor is private, so this is the only way to create the dialog.
         */
        fun show(
            activity: Activity, params: VipViewCommon.Params, callback: FragmentCallback
        ) {
            PopupBuilder.Builder(activity)
                .setPopupView(GrantVipDialog(activity, params, callback)).show()
        }

        /**
         * Logs a tracking event and then dismisses. Product name and request code come from
         * params, and the name falls back to empty when bean is null. viewState is not touched, so
         * a back tap after no purchase leaves it COMMON.
         */
        private fun onBackClick(dialog: GrantVipDialog, view: View) {
            val tracker = EventTracker2
            val str = StringDecoder.decode("")

            tracker.track(
                eventName = str,
                params = tracker.buildParams(
                    eventClassificationSubtype = StringDecoder.decode(""),
                    eventClassificationNo = StringDecoder.decode(""),
                    eventObject = StringDecoder.decode(""),
                    eventModule = StringDecoder.decode(""),
                    scNature = AppStateManager.getGender().code,
                    modular = dialog.sceneName,
                    productName = dialog.params.bean?.extName ?: "",
                    requestCode = SceneMapper.toCode(dialog.params.functionScene),
                )
            )
            dialog.dismiss()
        }

        /**
         * Updates the selection and shows that product's description only when the position is
         * inside the current data. notifyDataSetChanged then rebinds every item against the new
         * selection.
         */
        private fun onProductItemClick(
            dialog: GrantVipDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
        ) {
            dialog.productAdapter.also { p ->
                p.setSelectedPosition(position)
                p.data.also { msgs ->
                    if (position < msgs.size) {
                        dialog.showProductDes(msgs[position])
                    }
                }
                p.notifyDataSetChanged()
            }
        }

        private fun onGrantVipClick(dialog: GrantVipDialog, view: View) {
            // DebouncingUtils.isValid rejects a repeat click on the same view within 1000 ms, so a
            // quick double tap cannot start two purchases.
            if (!DebouncingUtils.isValid(dialog.findViewById<RelativeLayout>(R.id.rlGrantVip), 1000L)) {
                return
            }
            // msg stays null when the selected position is past the data (for example position 2
            // with 2 items), and the click then does nothing.
            var msg: VipProductBean? = null
            dialog.productAdapter.data.also { msgs ->
                if (dialog.productAdapter.getSelectedPosition() < msgs.size) {
                    msg = msgs[dialog.productAdapter.getSelectedPosition()]
                }
            }
            if (msg == null) {
                return
            }
            val tracker = EventTracker2
            val str = StringDecoder.decode("")
            // The event is logged before the agreement check, so it is recorded even if the user
            // then backs out of the agreement prompt.
            tracker.track(
                eventName = str,
                params = tracker.buildParams(
                    eventClassificationSubtype = StringDecoder.decode(""),
                    eventClassificationNo = StringDecoder.decode(""),
                    eventObject = StringDecoder.decode(""),
                    eventModule = StringDecoder.decode(""),
                    scNature = AppStateManager.getGender().code,
                    scType = dialog.params.bean?.execId ?: "",
                    modular = dialog.sceneName,
                    materialAttribute = dialog.payTypeSwitcher.functionScene.des,
                    materialTag = msg!!.showGoodsName ?: "",
                    productName = dialog.params.bean?.extName ?: "",
                    requestCode = SceneMapper.toCode(dialog.params.functionScene),
                )
            )
            // pay runs only once the agreement checkbox is ticked, either already or after the
            // user confirms in the prompt.
            dialog.checkProxy {
                dialog.pay(msg!!)
            }
        }

        /**
         * Builds the agreement text from decoded pieces plus the localized gender text and shows
         * it in a dialog.
         */
        private fun onAgreementClick(dialog: GrantVipDialog, view: View) {
            val str = StringDecoder.decode("")
            val am = AppStateManager.getLocalizedGenderText()
            DialogHelper.show(
                dialog.mActivity,
                StringDecoder.decode("") + am + StringDecoder.decode("") + str + StringDecoder.decode("")
            )
        }

        /**
         * Same as the agreement handler, but it mixes in the localized title text instead.
         */
        private fun onAutoRenewAgreementClick(dialog: GrantVipDialog, view: View) {
            val str = StringDecoder.decode("")
            val am = AppStateManager.getLocalizedTitle()
            DialogHelper.show(
                dialog.mActivity,
                StringDecoder.decode("") + am + StringDecoder.decode("") + str + StringDecoder.decode("")
            )
        }

        /**
         * Hides the cover frame and reveals the player view before local playback starts in that
         * same view.
         */
        private fun startVideoPlayback(dialog: GrantVipDialog) {
            dialog.findViewById<FrameLayout>(R.id.flCover).visibility = View.GONE
            dialog.findViewById<StyledPlayerView>(R.id.playerView).visibility = View.VISIBLE
            dialog.videoPlayer.playLocalVideo(dialog.mActivity, dialog.findViewById(R.id.playerView))
        }
    }

    /**
     * Read fresh from params on each access. initViews uses it to choose the background clip.
     */
    private val bgVideoResId: Int
        get() {
            return params.bgVideoResId
        }

    /**
     * When the box is unchecked, the confirmation dialog's callback ticks it and then runs the
     * action, so later taps skip the prompt.
     */
    private fun checkProxy(agreeCallback: () -> Unit) {
        if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
            agreeCallback.invoke()
        } else {
            MakeSureAgree4PayDialog.show(mActivity, callback = {
                findViewById<CheckBox>(R.id.cbAgree).isChecked = true
                agreeCallback.invoke()
            })
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the text's space in the layout, so the surrounding views do
     * not shift when a product has no description.
     */
    private fun showProductDes(msg: VipProductBean) {
        msg.goodsExtDoc.also {
            if (!TextUtils.isEmpty(it)) {
                findViewById<TextView>(R.id.tvProductDes).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvProductDes).text = it
            } else {
                findViewById<TextView>(R.id.tvProductDes).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Builds a purchase request for the chosen product and the switcher's current functionScene.
     * The scene name is the channel, and payViewHelper is shared. On failure nothing changes: the
     * dialog stays open and viewState keeps its value.
     */
    private fun pay(msg: VipProductBean) {
        PayManager.pay(VipPurchaseHelper(mActivity, msg, payTypeSwitcher.functionScene).apply {
            channel = sceneName
            bean = params.bean
            payHelper = payViewHelper
            requestCode = SceneMapper.toCode(params.functionScene)
            listener = object : PayCallback {
                override fun onSuccess() {
                    // The state must be set before dismiss so that onDestroy reports onComplete
                    // instead of close.
                    viewState = VipViewCommon.ViewState.GRANT_SUCCESS
                    dismiss()
                }

                override fun onFailure(scene: PayFailScene) {
                }
            }
        })
    }

    /**
     * Makes the same player release call that onDestroy makes, for callers outside the dialog.
     */
    fun releaseVideo() {
        videoPlayer.release2()
    }

    override fun execute() {
        super.execute()
    }

    /**
     * Stops global playback as soon as dismissal begins.
     */
    override fun onDismissPopup() {
        super.onDismissPopup()
        PlaybackManager.stop()
    }

    override fun postData() {
        // Sorts the fetched products by pay channel and enables only the pay options that have
        // products. It then selects ALI in preference to WX. For example, with only WX products,
        // WX is selected. With neither, nothing is selected.
        PayManager.getProductList { msgs ->
            productAdapter.classifyByPayChannel(msgs)
            payTypeSwitcher.updateAvailability(productAdapter.hasWxProducts(),
                productAdapter.hasAliProducts())

            if (productAdapter.hasAliProducts()) {
                payTypeSwitcher.select(PayType.ALI)
            } else if (productAdapter.hasWxProducts()) {
                payTypeSwitcher.select(PayType.WX)
            }
        }
    }

    override fun initData() {
        // postDelayed with 0 runs the playback switch on a later main-thread message rather than
        // inline during initData.
        findViewById<FrameLayout>(R.id.flCover).postDelayed({ startVideoPlayback(this) }, 0)
        // A second success path through payViewHelper, with the same state change and dismissal as
        // the listener set in pay.
        payViewHelper.setPayCallback(object : PayCallback {
            override fun onSuccess() {
                viewState = VipViewCommon.ViewState.GRANT_SUCCESS
                dismiss()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only COMMON and GRANT_SUCCESS report back. Any other state calls neither method.
        when (viewState) {
            VipViewCommon.ViewState.COMMON -> {
                callback.close()
            }

            VipViewCommon.ViewState.GRANT_SUCCESS -> {
                callback.onComplete()
            }

            else -> {}
        }
        // The player and pay helper are freed after the result has been reported to the callback.
        videoPlayer.release2()
        payViewHelper.release()
    }

    override fun initEvent() {
        // Each listener passes this dialog to the companion handler, because those handlers have
        // no instance of their own.
        this.let { dialog ->
            findViewById<ImageView>(R.id.imgBack).setOnClickListener {
                onBackClick(
                    dialog, it
                )
            }
            productAdapter.setOnItemClickListener { adapter, view, position ->
                onProductItemClick(dialog, adapter, view, position)
            }
            findViewById<RelativeLayout>(R.id.rlGrantVip).setOnClickListener {
                onGrantVipClick(
                    dialog, it
                )
            }
            findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
                onAgreementClick(
                    dialog, it
                )
            }
            findViewById<TextView>(R.id.tvAutoRenewAgreement).setOnClickListener {
                onAutoRenewAgreementClick(dialog, it)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Global playback is paused before it is released.
        PlaybackManager.also {
            it.pause()
            it.release()
        }
        val tracker = EventTracker2
        val str = StringDecoder.decode("")

        // A dismissal event with the same scene, exec id, product name and request code as the
        // purchase click, but without an eventObject.
        tracker.track(
            eventName = str,
            params = tracker.buildParams(
                eventClassificationSubtype = StringDecoder.decode(""),
                eventClassificationNo = StringDecoder.decode(""),
                eventModule = StringDecoder.decode(""),
                scNature = AppStateManager.getGender().code,
                scType = params.bean?.execId ?: "",
                modular = sceneName,
                productName = params.bean?.extName ?: "",
                requestCode = SceneMapper.toCode(params.functionScene),
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Maps the grant scene to a tracking name. FUNCTION_UNLOCK picks its name from
        // params.functionScene, and any unmapped value gives an empty string.
        params.grantScene.also {
            sceneName = when (it) {
                VipViewCommon.GrantScene.FIRST_LAUNCH -> {
                    StringDecoder.decode("")
                }

                VipViewCommon.GrantScene.OTHER_LAUNCH -> {
                    StringDecoder.decode("")
                }

                VipViewCommon.GrantScene.HOME_ENTRY -> {
                    StringDecoder.decode("")
                }

                VipViewCommon.GrantScene.MINE_ENTRY -> {
                    StringDecoder.decode("")
                }

                VipViewCommon.GrantScene.PORTRAIT_DRIVER_ENTRY -> {
                    StringDecoder.decode("")
                }

                VipViewCommon.GrantScene.FUNCTION_UNLOCK -> {
                    params.functionScene.let { scene ->
                        when (scene) {
                            FunctionScene.IMG_FACE_CHANGE -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.VIDEO_FACE_CHANGE -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.AGE_CHANGE_OLD -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.AGE_CHANGE_YOUNG -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.PORTRAIT_DRIVER -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.HAIR_CHANGE -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.IMG_TO_VIDEO -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.DUAL_FACE_IMG -> {
                                StringDecoder.decode("")
                            }

                            FunctionScene.VIP_MAKE_FREE_TRIAL->{
                                StringDecoder.decode("")
                            }

                            FunctionScene.LAST_NAME_AVATAR -> {
                                StringDecoder.decode("")
                            }

                            else -> {
                                ""
                            }
                        }
                    }
                }

                else -> {
                    ""
                }
            }
        }
        // Called only after sceneName is assigned.
        execute()
    }

    override fun initViews() {
        // Starts the scale animation on the purchase button.
        AnimationUtils.loadAnimation(mActivity, R.anim.scale_anim).also { anim ->
            findViewById<RelativeLayout>(R.id.rlGrantVip).startAnimation(anim)
        }
        // Plays the background clip in playerView. startVideoPlayback, posted from initData, later
        // plays a local video into the same view.
        videoPlayer.playResourceId(
            findViewById<StyledPlayerView>(R.id.playerView), this.bgVideoResId
        )
        // Products scroll horizontally in one row.
        findViewById<RecyclerView>(R.id.vipList).layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.vipList).adapter = productAdapter
        findViewById<RecyclerView>(R.id.vipList).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // every item except the first gets a left gap
                if (parent.getChildAdapterPosition(view) != 0) {
                    // 8 dp converted to pixels. With three items, positions 1 and 2 get the gap
                    // and position 0 sits flush.
                    outRect.left = DensityUtils3.dpIntToPxInt(8, context)
                }
            }
        })
        // Binds the two pay-option containers. The listener below keeps the adapter, the icons and
        // the description in step with the chosen type.
        payTypeSwitcher.bind(findViewById(R.id.llWxPay),
            findViewById(R.id.llAliPay),
            object : PayTypeSwitcher.OnPayTypeSelectedListener {
                override fun onSelected(type: PayType) {
                    // Switches the adapter to the chosen channel's products before the
                    // selected-state icons are swapped.
                    productAdapter.selectPayType(type)
                    when (type) {
                        PayType.WX -> {
                            findViewById<ImageView>(R.id.imgPayWx).setImageResource(R.mipmap.ic_pay_type_select)
                            findViewById<ImageView>(R.id.imgPayAli).setImageResource(R.mipmap.ic_pay_type_unselect)
                        }

                        PayType.ALI -> {
                            findViewById<ImageView>(R.id.imgPayWx).setImageResource(R.mipmap.ic_pay_type_unselect)
                            findViewById<ImageView>(R.id.imgPayAli).setImageResource(R.mipmap.ic_pay_type_select)
                        }

                        else -> {}
                    }
                    // The kept selected position may exceed the new channel's product count. The
                    // resulting exception is caught and printed, and the previous description
                    // stays on screen.
                    try {
                        productAdapter.also { adapter ->
                            val position = adapter.getSelectedPosition()
                            showProductDes(adapter.data[position])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_grant_vip_full
    }
}
