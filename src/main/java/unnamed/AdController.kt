/*
 * Wraps one ad placement in a controller that the nested Builder configures and that load()
 * starts. load() checks eligibility, hides the container and creates an AdLoadController whose
 * callback object moves the controller through AdStateEnum states and forwards each event to the
 * optional AdListener2. show() delegates to the loader made by load(), so load() must run first,
 * unless showOnLoad makes a successful load call show() itself. An optional main-thread timeout
 * can end a pending load, after which late load results are ignored. Show and close events also
 * feed AdStatistics.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.ad.AdStateEnum
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.AdType
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.constants.Tag

/**
 * The constructor is private, so instances come only from Builder.build(), which sets the
 * remaining fields right after construction.
 */
class AdController private constructor(
    private var adId: String, private var adDes: String, private var adType: AdType
) {
    /**
     * Captured when the ad is shown and read on close to pick the rewarded or not-rewarded
     * callback; it stays null if no show event arrived.
     */
    private var adInfo: AdInfo2? = null
    private var adContainer: AdContainer? = null
    var extra: Any? = null
        private set
    private var showOnLoad = false
    private var needTimeout = false
    private val logTag = StringDecoder.decode("")
    private var toastMessage = ""
    private var forceShow = false
    /**
     * Readable from outside but changed only by the loader callbacks and the timeout handler.
     */
    var state = AdStateEnum.INITIAL
        private set
    /**
     * Set to true by the timeout handler; from then on onAdLoaded and onAdFailed return early,
     * while show, close and finish callbacks still run.
     */
    var destroyed = false
    private var listener: AdListener2? = null
    var currentActivityName = ""
    /**
     * Null until load() passes canShowAd(); show() before that does nothing because the call on it
     * is null-safe.
     */
    private var adLoader: AdLoadController? = null

    /**
     * Starts one load attempt; when canShowAd() is false the listener gets onAdFailed at once and
     * state is left unchanged.
     */
    fun load(activity: Activity) {
        if (this.canShowAd()) {
            // The container stays hidden until onAdLoaded makes it visible, and is hidden again on
            // close or show failure.
            this.adContainer?.container?.visibility = View.GONE
            this.adLoader = AdLoadController(
                activity,
                AdRequest(this.adId!!),
                this.adContainer,
                object : AdLoadListener2 {
                    override fun onAdLoaded() {
                        if (destroyed) return

                        // Clears the pending timeout message so a load that finished in time
                        // cannot later be turned into TIMEOUT.
                        handler.removeCallbacksAndMessages(null)


                        state = AdStateEnum.LOADED
                        Tag.logAndToast(
                            adDes + StringDecoder.decode(
                                ""
                            ) + adId + StringDecoder.decode(
                                ""
                            ), logTag
                        )

                        adContainer?.container?.visibility = View.VISIBLE

                        listener?.onAdLoaded(this@AdController)
                        // The auto-show path reuses the activity passed to load(), with no
                        // container argument.
                        if (showOnLoad) {
                            show(activity)
                        }
                    }

                    override fun onAdShowed() {
                        state = AdStateEnum.SHOWED
                        Tag.logAndToast(
                            adDes + StringDecoder.decode(
                                ""
                            ) + adId + StringDecoder.decode(""),
                            logTag
                        )
                        if (toastMessage.isNotEmpty()) {
                            ToastUtils.showLong(toastMessage)
                        }

                        // Read after the show event so reward information reflects the ad actually
                        // displayed.
                        adInfo = adLoader?.getAdInfo()
                        // Only full, insert and motivational types are counted as shown; other
                        // types skip the statistics record.
                        if (adType == AdType.FULL || adType == AdType.INSERT || adType == AdType.MOTIVATIONAL) {
                            AdStatistics.recordShow(adId, this@AdController)
                        }

                        listener?.onAdShowed(this@AdController)
                    }

                    override fun onAdClosed() {
                        state = AdStateEnum.CLOSE
                        Tag.logAndToast(
                            adDes + StringDecoder.decode(
                                ""
                            ) + adId + StringDecoder.decode(""),
                            logTag
                        )
                        AdStatistics.recordClose(adId)

                        adContainer?.container?.visibility = View.GONE

                        listener?.onAdClosed(this@AdController)

                        // Exactly one of the two reward callbacks follows onAdClosed; a missing
                        // adInfo counts as not rewarded.
                        if (adInfo != null && adInfo!!.isRewardable) {
                            listener?.onAdClosedRewarded(this@AdController)
                        } else {
                            listener?.onAdClosedNotRewarded(this@AdController)
                        }
                    }

                    override fun onAdShowFailed() {
                        state = AdStateEnum.SHOW_FAILED
                        Tag.logAndToast(
                            adDes + StringDecoder.decode(
                                ""
                            ) + adId + StringDecoder.decode(""),
                            logTag
                        )
                        adContainer?.container?.visibility = View.GONE

                        listener?.onAdShowFailed(this@AdController)
                    }

                    override fun onAdFailed(msg: String) {
                        if (destroyed) return

                        // Same cancellation as on success, so a failure reported in time is not
                        // followed by a second failure from the timeout.
                        handler.removeCallbacksAndMessages(null)

                        state = AdStateEnum.LOAD_FAILED
                        Tag.logAndToast(
                            adDes + StringDecoder.decode(
                                ""
                            ) + adId + StringDecoder.decode(
                                ""
                            ), logTag
                        )

                        listener?.onAdFailed(this@AdController)
                    }

                    override fun onAdShowFailed(adError: AdError3?) {
                        state = AdStateEnum.SHOW_FAILED
                        Tag.logAndToast(
                            adDes + StringDecoder.decode(
                                ""
                            ) + adId + StringDecoder.decode(""),
                            logTag
                        )

                        adContainer?.container?.visibility = View.GONE

                        listener?.onAdShowFailed(this@AdController)
                    }

                    override fun onAdFinished() {
                        state = AdStateEnum.FINISH
                        Tag.logAndToast(
                            adDes + StringDecoder.decode(
                                ""
                            ) + adId + StringDecoder.decode(""),
                            logTag
                        )

                        // For the FULL type, finishing also records a close, in addition to any
                        // close recorded by onAdClosed.
                        if (adType == AdType.FULL) {
                            AdStatistics.recordClose(adId)
                        }

                        listener?.onAdFinished(this@AdController)
                    }
                })



            // resetState() runs only when the new loader reports a non-empty ad unit id.
            if (!TextUtils.isEmpty(adLoader?.adUnitId)) {
                adLoader?.resetState()
            }
            if (needTimeout) {
                // Timeout in seconds from app config, falling back to 10 when no value is
                // available; 10 becomes 10 * 1000 = 10000 ms of delay.
                var sec = AppStateManager.appConfig?.outTime4LoadAd ?: 10
                handler.sendEmptyMessageDelayed(4096, sec * 1000L)
            }
        } else {
            listener?.onAdFailed(this)
        }
    }

    /**
     * Clears the views inside the container without changing state or listener.
     */
    fun removeAdViews() {
        adContainer?.container?.removeAllViews()
    }

    // Fires when loading takes longer than the configured timeout; the load then counts as failed
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Any message on this handler counts as a timeout, since the message code is not checked;
        // it marks the controller destroyed so a late load result is dropped.
        override fun handleMessage(it: Message) {
            destroyed = true
            state = AdStateEnum.TIMEOUT
            listener?.onAdFailed(this@AdController)
        }
    }

    /**
     * The container argument is passed only to showAd() and does not replace the one configured
     * through the Builder.
     */
    fun show(activity: Activity, adContainer: AdContainer? = null) {
        // Records the class name of the top activity at show time, or an empty name when there is
        // none.
        currentActivityName = BaseActivity.topActivity?.javaClass?.name ?: ""

        Tag.logAndToast(
            adDes + StringDecoder.decode("") + adId + StringDecoder.decode(
                ""
            ) + currentActivityName, logTag
        )

        adLoader?.showAd(activity, adContainer)
    }

    /**
     * Returns false while AdTimer reports unavailable or the user is VIP; in every other case it
     * returns true.
     */
    private fun canShowAd(): Boolean {
        if (!AdTimer.isAvailable()) {
            return false
        }

        if (AppStateManager.isVip()) {
            return false
        }

        if (forceShow) {
            return true
        }

        return true
    }

    /**
     * Collects settings and copies them into a new AdController in build(); the same builder can
     * build several controllers that share its listener and container.
     */
    class Builder {
        private var listener: AdListener2? = null

        private var needTimeout = false

        private var adId: String
        private var adDes: String
        private var adType: AdType
        private var showOnLoad = false
        private var adContainer: AdContainer? = null
        private var extra: Any? = null

        private var forceShow = false
        private var toastMessage: String

        constructor(adId: String, adDes: String, adType: AdType) {
            this.adId = adId
            this.adDes = adDes
            this.adType = adType
            toastMessage = ""
        }

        /**
         * Takes id, description and type from an AdTag and starts with an empty toast message.
         */
        constructor(adTag: AdTag) : this(
            adId = adTag.adCode,
            adDes = adTag.adDes,
            adType = adTag.adType
        )

        fun setListener(listener: AdListener2): Builder {
            this.listener = listener
            return this
        }

        fun needTimeout(): Builder {
            this.needTimeout = true
            return this
        }

        fun showOnLoad(): Builder {
            showOnLoad = true
            return this
        }

        /**
         * Same as showOnLoad().
         */
        fun autoShow(): Builder = showOnLoad()

        /** The ad may come from the loaded-ad caches. */
        fun enableCache(): Builder {
            // Reuses an existing container or creates one, then enables it; a later
            // setAdContainer() call replaces this container, so call order matters.
            adContainer = (adContainer ?: AdContainer()).also { it.setEnabled(true) }
            return this
        }

        fun setAdContainer(adContainer: AdContainer): Builder {
            this.adContainer = adContainer
            return this
        }

        fun setExtra(extra: Any?): Builder {
            this.extra = extra
            return this
        }

        fun forceShow(): Builder {
            this.forceShow = true
            return this
        }

        fun setToastMessage(toastMessage: String): Builder {
            this.toastMessage = toastMessage
            return this
        }

        /**
         * Copies every builder field into the new controller; nothing is loaded until load() is
         * called on the result.
         */
        fun build(): AdController {
            val adController = AdController(adId, adDes, adType)
            adController.extra = extra
            adController.adContainer = adContainer
            adController.listener = listener
            adController.showOnLoad = showOnLoad
            adController.forceShow = forceShow
            adController.toastMessage = toastMessage
            adController.needTimeout = needTimeout
            return adController
        }
    }
}
