package unnamed

import android.view.View
import com.brimelor.wallpaper.base.enum_class.PayType

/** The pay channel choice of a VIP page: a WeChat and an Alipay button, only those with products shown. */
class PayTypeSwitcher {
    /** The chosen channel. */
    var functionScene: PayType = PayType.NONE
        private set
    private var wxView: View? = null
    private var aliView: View? = null
    private var listener: OnPayTypeSelectedListener? = null

    interface OnPayTypeSelectedListener {
        fun onSelected(type: PayType)
    }

    fun bind(wxView: View, aliView: View, listener: OnPayTypeSelectedListener) {
        this.wxView = wxView
        this.aliView = aliView
        this.listener = listener
        wxView.setOnClickListener { select(PayType.WX) }
        aliView.setOnClickListener { select(PayType.ALI) }
    }

    fun updateAvailability(hasWx: Boolean, hasAli: Boolean) {
        wxView?.visibility = if (hasWx) View.VISIBLE else View.GONE
        aliView?.visibility = if (hasAli) View.VISIBLE else View.GONE
    }

    fun select(type: PayType) {
        functionScene = type
        listener?.onSelected(type)
    }
}
