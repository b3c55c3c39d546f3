package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.QuickEntryRemoteViews

/** Makes the views of a home-screen widget from its bean: the quick entry by its code, else the photo widget. */
object RemoteViewsFactory {
    private val quickEntryCode = StringDecoder.decode("")

    fun create(context: Context, bean: WidgetBean): BaseRemoteViews =
        if (bean.code == quickEntryCode) QuickEntryRemoteViews(context, bean) else PhotoRemoteViews(context, bean)
}
