/*
 * Reads listFixedAd_sm from the app config on every invocation, so the value is never cached.
 */
package com.brimelor.base.helper

import unnamed.AppStateManager

/**
 * 列表固定广告位置，取远程配置，无配置时为 3
 */
object FixedAdPosProvider  : () -> Int {
    override fun invoke(): Int {
        return AppStateManager.getAppConfig()?.listFixedAd_sm?:3
    }

}
