package unnamed

import androidx.annotation.DrawableRes

/** One entry of the nature home list: its cover picture and title. */
data class HomeItem(@DrawableRes val cover: Int, val title: String)
