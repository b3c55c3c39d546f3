package unnamed

import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper

/** A page of the user's works: it shows a loaded page and hears how a delete ended. */
interface MineWorkView {
    fun showWorkList(workList: ArrayList<MineWorkBeanWrapper>)

    fun onDeleteFinished()

    /** 100: the works could not be loaded; 200: they could not be deleted. */
    fun onDeleteResult(resultCode: Int)
}
