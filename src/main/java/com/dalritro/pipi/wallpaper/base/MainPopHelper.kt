/*
 * Drives the ad and popup flow for MainActivity by answering the activity's lifecycle events and
 * EventBus messages with an ad load, the exit dialog or the new-user gift dialog. On creation it
 * initializes AdManager and may load a welcome ad. On each later start it may load an ad when
 * AdManager is ready, skipping the first start after creation through the shared popEnabled flag.
 * The exit path in showPop can route through a forced ad whose close, load failure or error all
 * still end at ExitDialog. On destruction it unregisters from EventBus and releases AdManager.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.message.CloseImgSelectMessage
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.dialog.ExitDialog
import com.dalritro.pipi.wallpaper.dialog.NewUserGiftDialog
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdContainer
import unnamed.AdController
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AppEvent
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.IntTag
import unnamed.LoadingDialogHelper
import unnamed.PopupBuilder
import unnamed.StringDecoder

class MainPopHelper(var activity: MainActivity) : LifecycleObserver {

    private val logPrefix = StringDecoder.decode("")

    /**
     * Constructing an instance is enough to hook it up: this block subscribes it to both the
     * lifecycle and EventBus, and only onDestroy undoes the EventBus registration.
     */
    init {
        // A lifecycle registry replays the events already passed to a newly added observer, so
        // onCreate still runs if the activity was created before this helper.
        activity.lifecycle.addObserver(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Shows a loading dialog, then loads and force-shows an ad. Whether the ad is closed, fails to
     * load or errors, the user still reaches the exit dialog. The loading dialog is hidden as soon
     * as the ad shows or fails.
     */
    private fun showStartupAd(activity: Activity) {
        LoadingDialogHelper.show()
        AdController.Builder(AdTag.AD_44012)
            .showOnLoad()
            .forceShow()
            .setListener(object : AdListener2() {
                override fun onAdClose(controller: AdController) {
                    showExitDialog(activity)
                }

                override fun onAdLoadFailed(controller: AdController) {
                    LoadingDialogHelper.hide()
                    showExitDialog(activity)
                }

                override fun onAdError(controller: AdController) {
                    LoadingDialogHelper.hide()
                    showExitDialog(activity)
                }

                override fun onAdShow(controller: AdController) {
                    LoadingDialogHelper.hide()
                }

            })
            .build()
            .load(activity)
    }

    private fun maybeShowCloseAd() {
        // Acts only when some other activity sits above MainActivity.
        if (ActivityUtils.getTopActivity() != activity) {
            val config = AppStateManager.appConfig
            // A missing config or field falls back to 50, read as a percent against a roll of
            // 0..99. With 50, a roll of 37 loads the ad and a roll of 50 does not. A probability
            // of 0 never loads it, and 100 or more always does.
            val probability = config?.close4ImgSelectProbability_sm ?: 50
            val randomValue = (Math.random() * 100).toInt()
            Tag.logAndToast(StringDecoder.decode("") + randomValue + StringDecoder.decode("") + probability)
            if (randomValue < probability) {
                AdController.Builder(AdTag.AD_22005)
                    .showOnLoad()
                    .build()
                    .load(activity)
            }
        }
    }

    private fun showAdOrExit(activity: Activity) {
        // This is the same gate showPop uses: the first launch with no scene counts gets the
        // forced ad, and every other case goes straight to the exit dialog.
        if (AppStateManager.getLaunchCount() == 1 && !SpecialEffectsModuleHelper.hasSceneCounts()) {
            LoadingDialogHelper.show()
            AdController.Builder(AdTag.AD_22010)
                .showOnLoad()
                .forceShow()
                .setAdContainer(AdContainer())
                .setListener(object : AdListener2() {
                    override fun onAdClose(controller: AdController) {
                        showExitDialog(activity)
                    }

                    override fun onAdLoadFailed(controller: AdController) {
                        LoadingDialogHelper.hide()
                        showExitDialog(activity)
                    }

                    override fun onAdError(controller: AdController) {
                        LoadingDialogHelper.hide()
                        showExitDialog(activity)
                    }

                    override fun onAdShow(controller: AdController) {
                        LoadingDialogHelper.hide()
                    }

                })
                .build()
                .load(activity)
        } else {
            showExitDialog(activity)
        }
    }

    /**
     * This follows the same flow as showStartupAd, but with a different ad tag and an explicit
     * AdContainer.
     */
    private fun showFallbackAd(activity: Activity) {
        LoadingDialogHelper.show()
        AdController.Builder(AdTag.AD_22009)
            .showOnLoad()
            .forceShow()
            .setAdContainer(AdContainer())
            .setListener(object : AdListener2() {
                override fun onAdClose(controller: AdController) {
                    showExitDialog(activity)
                }

                override fun onAdLoadFailed(controller: AdController) {
                    LoadingDialogHelper.hide()
                    showExitDialog(activity)
                }

                override fun onAdError(controller: AdController) {
                    LoadingDialogHelper.hide()
                    showExitDialog(activity)
                }

                override fun onAdShow(controller: AdController) {
                    LoadingDialogHelper.hide()
                }

            })
            .build()
            .load(activity)
    }


    private fun showTopActivityAd() {
        // The ad is loaded into whatever activity is on top, which need not be MainActivity.
        val topActivity = ActivityUtils.getTopActivity()
        Tag.logAndToast(StringDecoder.decode(""))
        AdController.Builder(AdTag.AD_22002)
            .showOnLoad()
            .build()
            .load(topActivity)
    }


    private fun showOnStartAd() {
        if (activity.isFinishing) {
            return
        }
        // The first start after creation is skipped.
        if (!popEnabled) {
            Tag.logAndToast(logPrefix + StringDecoder.decode(""))
            // Re-arming the flag here means every later start, until the next onCreate, goes on to
            // the checks below.
            popEnabled = true
            return
        }
        doNothing()
        // VIP users get no start ad.
        if (AppStateManager.isVip()) {
            return
        }
        // The ad is requested only when AdManager reports ready; otherwise the start passes with
        // no ad.
        val isMethod =AdManager.isReady()
        if (isMethod) {
            Tag.logAndToast(logPrefix + StringDecoder.decode(""))
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            AdController.Builder(AdTag.AD_22003)
                .showOnLoad()
                .setAdContainer(AdContainer())
                .setListener(object : AdListener2() {
                    override fun onAdShow(controller: AdController) {
                        EventTracker2.track(
                            StringDecoder.decode(""),
                            EventTracker2.createEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        // AdManager.show is called only after this ad has shown and its show event
                        // has been tracked.
                        AdManager.show()
                    }

                })
                .build()
                .load(activity)
        }
    }


    private fun showWelcomeAd() {
        Tag.logAndToast(logPrefix + StringDecoder.decode(""))
        AdController.Builder(AdTag.AD_22001)
            .showOnLoad()
            .build()
            .load(activity)
    }

    private fun doNothing() {

    }


    private fun release() {
        EventBus.getDefault().unregister(this)
        // Undoes the registration made in init; otherwise EventBus would keep holding this helper,
        // and through it the activity, after destruction.
        AdManager.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        Tag.logAndToast(logPrefix + StringDecoder.decode(""))
        AdManager.initialize()
        // The flag is cleared so that showOnStartAd swallows the ON_START that follows this
        // creation.
        popEnabled = false
        // The welcome ad is skipped on the first launch.
        if (AppStateManager.getLaunchCount() > 1) {
            showWelcomeAd()
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Tag.logAndToast(logPrefix + StringDecoder.decode(""))
        release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppEvent) {
        Tag.logAndToast(logPrefix + StringDecoder.decode(""))
        showTopActivityAd()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Tag.logAndToast(logPrefix + StringDecoder.decode(""))
        showOnStartAd()
    }

    fun showPop(activity: Activity) {
        // Once the agreement is accepted, the exit dialog opens directly. Before that, the first
        // launch with no scene counts takes the startup ad and any other launch takes the fallback
        // ad, and both end at the exit dialog.
        if (AppStateManager.isAgreementAccepted()) {
            showExitDialog(activity)
        } else {
            if (AppStateManager.getLaunchCount() == 1 && !SpecialEffectsModuleHelper.hasSceneCounts()) {
                showStartupAd(activity)
            } else {
                showFallbackAd(activity)
            }
        }
    }


    fun showExitDialog(activity: Activity) {
        // This is the common end point of every exit path above, called from ad callbacks as well
        // as from showPop.
        PopupBuilder.Builder(activity)
            .setPopupView(ExitDialog(activity))
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: CloseImgSelectMessage) {
        Tag.logAndToast(logPrefix + StringDecoder.decode(""))
        maybeShowCloseAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IntTag) {
        Tag.logAndToast(logPrefix + StringDecoder.decode(""))
        // A tag of 1 selects one ad tag for the gift dialog's listener, and every other value,
        // including unexpected ones, selects the default.
        val tagId = when (event.tag) {
            1 -> AdTag.AD_44015
            else -> AdTag.AD_44001
        }
        NewUserGiftDialog.show(activity, NewUserGiftDialog.Listener(tagId))
    }


    companion object {
        /**
         * The flag lives in the companion object, so it is shared by every instance and outlives
         * any single helper.
         */
        var popEnabled = true
    }

}
