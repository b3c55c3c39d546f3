package unnamed

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/** One tab of the main screen: its title, its page and its icons when selected and not. */
class MainTabBean2 {
    var title: String? = null
    var fragment: Fragment? = null
    @DrawableRes var selectedIcon: Int = 0
    @DrawableRes var normalIcon: Int = 0
}
