package unnamed

import android.app.Activity
import android.content.Intent
import com.brimelor.base.my_enum.GenderEnum
import com.dalritro.pipi.wallpaper.launcher.TransitionPageAct
import com.dalritro.pipi.wallpaper.new_user_guide.GenderSelectAct

/**
 * Where the launcher goes once the app is ready: a new user who has not chosen a gender starts the guide; else the
 * transition page once a day (not for members); else the main page.
 */
object PageRouter {
    fun route(activity: Activity) {
        when {
            AppStateManager.isFirstLaunch() && AppStateManager.getGender() == GenderEnum.UNKNOWN ->
                GenderSelectAct.start(activity)
            !AppStateManager.isVip() && !TransitionPageAct.isShownToday() -> TransitionPageAct.launch(activity)
            else -> activity.startActivity(Intent().setClassName(activity, AppInfo.getMainActivityClassName()))
        }
    }
}
