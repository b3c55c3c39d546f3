/*
 * Reads listN21Ad_sm from the app config on every invocation, so the value is never cached.
 */
package com.brimelor.base.helper

import unnamed.AppStateManager

/**
 * 列表 N21 广告位置，取远程配置，无配置时为 7
 */
object N21AdPosProvider  : () -> Int {

    override fun invoke(): Int {
        return AppStateManager.getAppConfig()?.listN21Ad_sm?:7
    }
}
