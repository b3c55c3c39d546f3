/*
 * Holds the mutable state of one VIP purchase: activity, product, pay type, callback, helper,
 * order id and channel. The companion turns a bean type code and a string into JSON text.
 */
package unnamed

import android.app.Activity

import com.brimelor.base.bean.BaseBean
import com.brimelor.base.bean.BeanType
import com.brimelor.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.PayViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import org.json.JSONObject

class VipPurchaseHelper(mContext: Activity, vipProductBean: VipProductBean, var payType: PayType = PayType.NONE) {

    var listener:PayCallback?=null
    var bean:BaseBean?=null
    var payHelper:PayViewHelper?=null
    /**
     * Stays -1 until a request code is assigned.
     */
    var requestCode: Int = -1
    var channel: String = ""
    var activity: Activity = mContext
    var product: VipProductBean = vipProductBean
    var orderId = ""
    var enabled = true

    companion object {
        /**
         * Puts type.code and str under keys produced by StringDecoder and returns the object as
         * compact JSON text.
         */
        fun buildBeanJson(type: BeanType, str: String): String {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), type.code)
            json.put(StringDecoder.decode(""), str)
            return json.toString()
        }
    }
}
