package unnamed

import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper

/** The user's styles are works of their own kind: loaded and deleted as [MineWorkPresenter] does. */
class MineStylePresenter(view: MineStyleView) {
    private val works = MineWorkPresenter(object : MineWorkView {
        override fun showWorkList(workList: ArrayList<MineWorkBeanWrapper>) = view.showList(workList)
        override fun onDeleteFinished() = view.onDeleteSuccess()
        override fun onDeleteResult(resultCode: Int) = view.onResultCode(resultCode)
    })

    fun loadData(type: String, page: Int, pageSize: Int) = works.loadWorks(type, page, pageSize)

    fun deleteWorks(list: List<MineWorkBean>) = works.deleteWorks(list)
}
