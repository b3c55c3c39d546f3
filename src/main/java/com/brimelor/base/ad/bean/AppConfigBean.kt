package com.brimelor.base.ad.bean

import androidx.annotation.Keep

/** The app settings the server sends: ad timings (seconds), list ad positions and a dialog probability (percent). */
@Keep
class AppConfigBean(
    var timeForAdVideoFaceChange: Int? = null,
    var timeForAdFirstMakeSuccess: Int? = null,
    var timeForAdTransitionPage: Int? = null,
    var newUserGiftShowAdTime: Int? = null,
    var newUserGiftCloseViewTime: Int? = null,
    var outTime4LoadAd: Int? = null,
    var listFixedAd_sm: Int? = null,
    var listN21Ad_sm: Int? = null,
    var close4UnlockDialogProbability_sm: Int? = null,
    var close4ImgSelectProbability_sm: Int? = null,
)
