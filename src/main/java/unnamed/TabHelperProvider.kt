package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.route.service.INatureTabHelper

/** Finds the nature pages' tab helper among ARouter's services; null when none is registered. */
object TabHelperProvider {
    fun getNatureTabHelper(): INatureTabHelper? = ARouter.getInstance().navigation(INatureTabHelper::class.java)
}
