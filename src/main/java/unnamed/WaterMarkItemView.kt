/*
 * Watermark item that builds its view through WaterMarkViewFactory and, after layout, sizes its
 * margin params to the measured content.
 */
package unnamed

import android.content.Context
import android.view.View
import com.brimelor.base.view.stickerview.bean.WaterMarkViewBean
import com.brimelor.base.view.stickerview.watermark.BaseWaterMarkView

/**
 * 通用view展示
 */
class WaterMarkItemView(private val context: Context, val viewBean: WaterMarkViewBean) :
        BaseWaterMarkItem(context, StringDecoder.decode("")) {

    var waterMarkView: BaseWaterMarkView? = null

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Keeps the created view for postAdjustLayout; the !! throws if the factory returns null.
     */
    override fun createView(): View {
        return WaterMarkViewFactory.create(context, viewBean).also {
            waterMarkView = it
        }!!
    }

    /**
     * Posting defers sizing until the view has been measured; it does nothing before createView
     * has run.
     */
    fun postAdjustLayout() {
        waterMarkView?.post {
            setContentHeight(waterMarkView!!.viewContent.measuredHeight)
            getMarginParams().width = waterMarkView!!.viewContent.measuredWidth
            getMarginParams().height = getContentHeight().toInt()
            refreshLayout()
        }
    }
}
