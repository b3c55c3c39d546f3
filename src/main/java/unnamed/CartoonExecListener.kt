package unnamed

import com.dalritro.pipi.wallpaper.functions.cartoon_change.CartoonChangeBean

/** The cartoon page as its presenter sees it: the styles, a style's result, and failures (by request code). */
interface CartoonExecListener {
    fun showList(list: ArrayList<CartoonChangeBean>)
    fun onCartoonResult(bean: CartoonChangeBean, index: Int, isDefault: Boolean)
    fun onFailure(reqCode: Int)
}
