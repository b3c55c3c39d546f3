package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews

import com.oblato.photo.R
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

class PhotoRemoteViews(context: Context, widgetBean: WidgetBean = WidgetBean()) :
    BaseRemoteViews(context, widgetBean) {

    override fun prepareContent() {
        val pendingIntent: PendingIntent =
            buildLaunchIntent(
                iconResId,
                itemCount
            )
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun refreshContent() {}

    override val layoutId: Int
        get() = 0
    override val itemCount: Int
        get() = widgetBean.colNum
    override val iconResId: Int
        get() = widgetBean.rowNum

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, getLayoutId(
                iconResId, itemCount
            )
        )
    }

    private fun getLayoutId(rowNum: Int, colNum: Int): Int {
        return R.layout.widget_default_22
    }
}
