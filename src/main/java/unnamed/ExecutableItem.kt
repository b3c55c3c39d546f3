package unnamed

import com.brimelor.wallpaper.base.bean.AuthorBean
import com.chad.library.adapter.base.entity.MultiItemEntity

/** An item of the home lists: an [ExecInfo] shown by a multi-type adapter, with its author's photo if it has one. */
interface ExecutableItem : ExecInfo, MultiItemEntity {
    override val execId: String
        get() = ""
    override val execVipFeatures: Int
        get() = 0
    val execAuthorPhoto: AuthorBean?
        get() = null
}
