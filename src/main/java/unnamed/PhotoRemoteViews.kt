/*
 * Builds a home-screen widget's RemoteViews and makes a tap on imgSet fire a launch intent.
 * prepareContent passes widgetBean's rowNum and colNum, read through getIconResId and
 * getItemCount, into buildLaunchIntent.
 */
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
                getIconResId(),
                getItemCount()
            )
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    /**
     * Left empty, so refreshing changes nothing in this widget.
     */
    override fun refreshContent() {}

    /**
     * Returns 0; createRemoteViews uses the private two-argument overload instead.
     */
    override fun getLayoutId(): Int = 0
    override fun getItemCount(): Int = widgetBean.colNum
    override fun getIconResId(): Int = widgetBean.rowNum

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, getLayoutId(
                getIconResId(), getItemCount()
            )
        )
    }

    /**
     * Ignores both arguments and always returns widget_default_22, whatever the grid size.
     */
    private fun getLayoutId(rowNum: Int, colNum: Int): Int {
        return R.layout.widget_default_22
    }
}
