package unnamed

import android.app.Activity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

/** A video detail list's action on its items: the chosen material is made ([makeMaterial]). */
interface MaterialActionHandler {
    val currentBean: MaterialBean?

    fun recordViewStart()

    fun preparePlayback(activity: Activity, bean: MaterialBean, scene: FunctionScene) = makeMaterial(activity, bean, scene)

    fun startPlayback(activity: Activity, bean: MaterialBean, scene: FunctionScene, position: Int) =
        preparePlayback(activity, bean, scene)
}
