/*
 * Handles the user-material response and always posts EXECUTE_AD_AND_GO afterward, on failure too,
 * so the launch reaches the ad step. A body that parses stores its materialName as the token, or
 * an empty string when that is null.
 */
package com.dalritro.pipi.wallpaper.launcher

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.launcher.usermaterial.UserMaterialBean
import org.json.JSONObject
import unnamed.AppStateManager
import unnamed.JsonCallback
import unnamed.AppLog
import unnamed.StringDecoder

internal class UserMaterialCallback(private var p: LauncherPresenter) : JsonCallback.ResponseListener {
    override fun onFailure(o: JSONObject?) {
        LauncherPresenter.sendMsg(p, LaunchMessage.EXECUTE_AD_AND_GO)
    }

    override fun onSuccess(o: JSONObject?) {
        if (o != null) {
            val userMaterialBean: UserMaterialBean? = GsonUtils.fromJson(o.optString(StringDecoder.decode("")), UserMaterialBean::class.java)
            if (userMaterialBean != null) {
                // The token is logged before it is overwritten, so the log shows the previous
                // value.
                AppLog.log(StringDecoder.decode(""), StringDecoder.decode("") + AppStateManager.getToken())
                AppStateManager.setToken(userMaterialBean.materialName ?: "")
            }
        }
        LauncherPresenter.sendMsg(p, LaunchMessage.EXECUTE_AD_AND_GO)
    }
}
