/*
 * Lets a view receive tag group lists, either for first display or as an update.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

import java.util.ArrayList

interface TagGroupView : BaseView {
    fun showTagGroups(tagGroupBeans: ArrayList<TagGroupBean>)

    fun updateTagGroups(tagGroupBeans: ArrayList<TagGroupBean>)
}
