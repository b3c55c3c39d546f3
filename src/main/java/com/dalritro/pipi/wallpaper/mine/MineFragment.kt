/*
 * Shows the user's profile page: VIP status, a list of the user's pictures with an edit mode, a
 * message badge, and rows that open other screens. Setup runs through the BaseFragment hooks
 * initViews and initListeners. EventBus registration lasts from onViewCreated to onDestroyView, so
 * the VIP and picture-list subscribers only touch views while the view exists. Edit mode is held
 * only in the selected flag of the tvMineEdit text view, which toggleEditMode flips and passes to
 * the picture list. Each navigation row reports a tracking event before it opens its screen.
 */
package com.dalritro.pipi.wallpaper.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.AppUtils
import com.noober.background.view.BLView
import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.setThrottledClickListener
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppSdk
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.FragmentCallback
import unnamed.MinePictureEvent
import unnamed.PageNavigator
import unnamed.PlaybackManager
import unnamed.StringDecoder

class MineFragment : BaseFragment() {

    /**
     * Flips the edit button's selected flag, relabels the button, then passes the new flag to the
     * picture list. The flag is the only record of edit mode, so the button and the list stay
     * matched only when changes go through this method.
     */
    private fun toggleEditMode() {
        requireView().findViewById<TextView>(R.id.tvMineEdit).let {
            it.isSelected = !it.isSelected
            it.text = StringDecoder.decode(if (it.isSelected) "" else "")
        }
        val isEditable = requireView().findViewById<TextView>(R.id.tvMineEdit).isSelected
        requireView().findViewById<MinePictureListView>(R.id.minePicList).setEditMode(isEditable)
    }

    private fun checkMessage() {
        // If getFeedService returns null, no observer is attached, so the dot keeps its layout
        // state.
        AppSdk.getFeedService()?.observeMessage { hasMessage -> 
            updateMessageDot(hasMessage) 
        }

        // A throttled click limits repeated taps from opening the message screen more than once in
        // quick succession.
        requireView().findViewById<ImageView>(R.id.ivMessage).setThrottledClickListener {
            AppSdk.getFeedService()?.openMessages(requireContext())
        }
    }

    /**
     * The defaults for page and value let most callers pass only the event key.
     */
    private fun trackEvent(
        eventKey: String,
        page: String = StringDecoder.decode(""),
        eventValue: String = StringDecoder.decode("")
    ) {
        EventTracker2.reportEvent(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                StringDecoder.decode(""),
                page,
                eventKey,
                eventValue
            )
        )
    }

    private fun updateVipState()  {
        // For VIP users the description shows vipDate from the stored user info. It falls back to
        // a decoded text when the info or its date is null.
        if (AppStateManager.isVip()) {
            requireView().findViewById<TextView>(R.id.tvGrantVip).text = StringDecoder.decode("")
            requireView().findViewById<TextView>(R.id.tvVipDes).text = AppStateManager.loadUserInfo()?.vipDate ?: StringDecoder.decode("")
        } else {
            requireView().findViewById<TextView>(R.id.tvGrantVip).text = StringDecoder.decode("")
            requireView().findViewById<TextView>(R.id.tvVipDes).text = StringDecoder.decode("")
        }
    }

    private fun updateMessageDot(hasMessage: Boolean?) {
        // A null value is treated like false, so the dot is visible only when hasMessage is
        // exactly true.
        requireView().findViewById<BLView>(R.id.viewHasMessage).visibility = if (hasMessage == true)View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_mine

    override fun initViews() {
        super.initViews()
        // Configures the list for the MINE scene before any event-driven refresh can reach it.
        requireView().findViewById<MinePictureListView>(R.id.minePicList).setConfig(MinePictureListView.PictureListConfig(MinePictureListView.SceneMode.MINE, FunctionScene.UNKNOWN))
        // The fixed Locale.CHINA keeps the title's formatting the same whatever the device locale
        // is.
        requireView().findViewById<TextView>(R.id.tv_vip_card_title).text = String.format(Locale.CHINA, StringDecoder.decode(""), AppUtils.getAppName())
        updateVipState()
        checkMessage()
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<ConstraintLayout>(R.id.clMineWork).setOnClickListener(::onMineWorkClick)
        requireView().findViewById<ConstraintLayout>(R.id.clMineStyle).setOnClickListener(::onMineStyleClick)
        requireView().findViewById<ConstraintLayout>(R.id.clAbout).setOnClickListener(::onAboutClick)
        requireView().findViewById<ConstraintLayout>(R.id.clSetting).setOnClickListener(::onSettingClick)
        requireView().findViewById<TextView>(R.id.tvMineEdit).setOnClickListener(::onEditClick)
        requireView().findViewById<ConstraintLayout>(R.id.clGrantVip).setOnClickListener(::onGrantVipClick)
    }

    private fun onMineWorkClick(v: View) {
        trackEvent(StringDecoder.decode(""))
        // The event is reported even if the fragment is detached; context?.let then skips only the
        // navigation.
        context?.let { ctx ->
            MineWorkAct.start(ctx)
        }
    }

    private fun onMineStyleClick(v: View) {
        trackEvent(StringDecoder.decode(""))
        context?.let { ctx ->
            MineStyleAct.start(ctx)
        }
    }

    private fun onAboutClick(v: View) {
        trackEvent(StringDecoder.decode(""))
        context?.let { ctx ->
            AboutAct.start(ctx)
        }
    }

    private fun onSettingClick(v: View) {
        trackEvent(StringDecoder.decode(""))
        context?.let { ctx ->
            PageNavigator.openSettings(ctx)
        }
    }

    private fun onEditClick(v: View) {
        // The flag is read before toggleEditMode flips it, so tracking is reported only when
        // entering edit mode.
        if (!requireView().findViewById<TextView>(R.id.tvMineEdit).isSelected) {
            trackEvent(StringDecoder.decode(""))
        }
        toggleEditMode()
    }

    private fun onGrantVipClick(v: View) {
        // The FragmentCallback is empty, so no dialog result is handled here. The VIP labels
        // change only when updateVipState runs, for example on DevicesLoginMessage.
        PlaybackManager.showVipDialog(requireActivity(), VipViewCommon.Params(VipViewCommon.GrantScene.MINE_ENTRY), object : FragmentCallback {})
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // onHiddenChanged fires on show/hide transitions, not on the first display, so this
        // reports each return to a visible state.
        if (!hidden) {
            trackEvent("", eventValue = StringDecoder.decode(""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration pairs with the unregister in onDestroyView, keeping requireView calls
        // in the MAIN-thread subscribers from running without a view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateChange(message: DevicesLoginMessage) {
        updateVipState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMinePictureListChange(event: MinePictureEvent) {
        // The list is refreshed on every event. Edit mode is flipped only when the event is marked
        // editable and the list still reports a selection.
        requireView().findViewById<MinePictureListView>(R.id.minePicList).refresh()
        if (event.isEditable) {
            if (requireView().findViewById<MinePictureListView>(R.id.minePicList).hasSelection()){
                toggleEditMode()
            }
        }
    }
}
