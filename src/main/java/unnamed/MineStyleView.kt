package unnamed

import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper

/** The page of the user's styles: it shows a loaded page and hears how a delete ended. */
interface MineStyleView {
    fun showList(list: ArrayList<MineWorkBeanWrapper>)

    fun onDeleteSuccess()

    /** 100: the styles could not be loaded; 200: they could not be deleted. */
    fun onResultCode(code: Int)
}
