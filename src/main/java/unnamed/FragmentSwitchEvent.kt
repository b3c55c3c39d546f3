package unnamed

import com.brimelor.wallpaper.base.enum_class.FunctionScene

/** Asks the main page to switch to the tab of the fragment class named, on the function scene given. */
class FragmentSwitchEvent(private val className: String, private val scene: FunctionScene = FunctionScene.UNKNOWN) {
    fun className(): String = className

    fun scene(): FunctionScene = scene
}
