/*
 * Runs the VIP purchase flow: pay() sends the order to either the in-app purchase service's pay
 * call or its payByApp call, reports results through tracking events, toasts and popups, and then
 * refreshes login state. A pay call that succeeds shows a success dialog and schedules a device
 * login. A failure first offers one retry dialog and, once that is used or declined, fails through
 * the task's listener. A payByApp result is passed to PayViewHelper as a CheckTask, and
 * checkOrder4Ali later confirms that order with the server. Product lists come from
 * getProductList, and cancelPendingMessages drops a login that is still scheduled.
 */
package com.dalritro.pipi.wallpaper.vip

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.PayType
import com.talratra.guang.base.services.function.FunctionInnerBuy
import com.dalritro.pipi.wallpaper.vip.bean.CheckOrderBean
import com.dalritro.pipi.wallpaper.vip.bean.CheckTask
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.PayFailedDialog
import com.dalritro.pipi.wallpaper.vip.dialog.PaySuccessfulDialog
import org.json.JSONException
import org.json.JSONObject
import unnamed.MemberState
import unnamed.AdError3
import unnamed.AppSdk
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.JsonCallback
import unnamed.PayCallback
import unnamed.PopupBuilder
import unnamed.RequestSender
import unnamed.ResultCallback4
import unnamed.StringDecoder
import unnamed.VipPurchaseHelper

object PayManager {

    /**
     * Built lazily on the main looper; every message it receives runs loginByDevice whatever its
     * what value, so the 4096 sent in onPaySuccess only matters for the delay it carries.
     */
    private val postLoginHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                AppStateManager.loginByDevice()
            }
        }
    }

    /**
     * 支付失败 重新支付 对话框
     *
     * @param callback 支付结果回调
     */
    private fun showPayFailedDialog(
        payTask: VipPurchaseHelper,
        callback: (Int) -> Unit
    ) {
        // Touching outside does not dismiss the dialog, so the user must choose; close maps to 0
        // and onRetain to 1, the codes onSignPayResult branches on.
        PopupBuilder(payTask.activity)
            .dismissOnTouchOutside(false)
            .asCustom(PayFailedDialog(payTask, object : PayFailedDialog.PayResultCallback {
                override fun close() {
                    callback(0)
                }

                override fun onRetain() {
                    callback(1)
                }
            }))
            .show()
    }

    //支付宝支付
    private fun startAliPay(payTask: VipPurchaseHelper) {
        execCommonPayTask(payTask)
    }

    /**
     * Success path of the pay call: tracks the event, logs the result message, schedules a login
     * refresh and shows the success dialog; the listener's onSuccess fires only once that dialog
     * closes, not when payment completes.
     */
    private fun onPaySuccess(
        payTask: VipPurchaseHelper,
        payCallback: PayCallback?,
        result: FunctionInnerBuy.PayResult
    ) {
        // 支付成功
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.copy(
                eventPage = StringDecoder.decode(""),
                eventModule = StringDecoder.decode(""),
                eventState = StringDecoder.decode(""),
                gender = AppStateManager.getGender().code,
                execId = payTask.bean?.execId ?: "",
                goodsId = payTask.product.showGoodsId,
                payType = payTask.payType.des,
                extName = payTask.bean?.extName ?: "",
                goodsName = payTask.product.showGoodsName ?: "",
                requestCode = payTask.requestCode
            )
        )
        Tag.logAndToast(StringDecoder.decode("") + result.message)
        // A one second delay before loginByDevice; cancelPendingMessages can still drop it within
        // that window.
        postLoginHandler.sendEmptyMessageDelayed(4096, 1000)
        showPaySuccessDialog(payTask) { payCallback?.onSuccess() }
    }

    /**
     * Contract payment through payByApp; no listener is called here, and the outcome is resolved
     * later through the order check.
     */
    private fun startSignPay(payTask: VipPurchaseHelper) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.copy(
                eventPage = StringDecoder.decode(""),
                eventModule = StringDecoder.decode(""),
                eventAction = StringDecoder.decode(""),
                eventState = StringDecoder.decode(""),
                gender = AppStateManager.getGender().code,
                execId = payTask.bean?.execId ?: "",
                goodsId = payTask.product.showGoodsId,
                extName = payTask.bean?.extName ?: "",
                goodsName = payTask.product.showGoodsName ?: "",
                requestCode = payTask.requestCode
            )
        )
        // Success goes to handlePayResult, which starts the order check; failure only goes to
        // logPaySuccess, which logs a fixed decoded message and ignores the error.
        AppSdk.getInnerBuyService()?.payByApp(createPayParams(payTask),
            { result -> handlePayResult(payTask, result) },
            { error -> logPaySuccess(error) })
    }

    // 开始发起支付
    private fun execCommonPayTask(payTask: VipPurchaseHelper) {
        // enabled is read before paying because a retry sets payTask.enabled to false, and the
        // failure handler must see the value from the start of this attempt.
        val payCallback = payTask.listener
        val bean = payTask.product
        val activity = payTask.activity
        val type = payTask.payType

        val enabled = payTask.enabled

        val params: FunctionInnerBuy.PayParams = createPayParams(payTask)

        // 发起支付
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.copy(
                eventPage = StringDecoder.decode(""),
                eventModule = StringDecoder.decode(""),
                eventAction = StringDecoder.decode(""),
                eventState = StringDecoder.decode(""),
                gender = AppStateManager.getGender().code,
                execId = payTask.bean?.execId ?: "",
                goodsId = payTask.product.showGoodsId,
                payType = type.des,
                extName = payTask.bean?.extName ?: "",
                goodsName = bean.showGoodsName ?: "",
                requestCode = payTask.requestCode
            )
        )

        // The pay channel travels as type.code here, separate from params.payType; success and
        // failure both keep the same payTask and listener.
        AppSdk.getInnerBuyService()?.pay(
            activity, type.code, params,
            { result -> onPaySuccess(payTask, payCallback, result) },
            { error -> onSignPayResult(enabled, payTask, payCallback, error) }
        )
    }

    /**
     * signType 1 uses contract payment for any payType; signType 2 works only with PayType.ALI;
     * any other case shows a toast and never calls the task's listener.
     */
    private fun dispatchPay(payTask: VipPurchaseHelper) {
        val bean = payTask.product
        if (bean.signType == 1) {
            // 支持签约支付
            startSignPay(payTask)
        } else if (bean.signType == 2 && payTask.payType == PayType.ALI) {
            // 支持签约支付 -- 支付宝
            startAliPay(payTask)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    fun isVip(): Boolean = MemberState.isVip()

    fun isSpecialCommodity(bean: VipProductBean): Boolean {
        // True only when commodityProperty equals one decoded constant; a null property is never
        // equal to it.
        return bean.commodityProperty == StringDecoder.decode("")
    }

    private fun showPaySuccessDialog(
        payTask: VipPurchaseHelper,
        callback: () -> Unit
    ) {
        // Like the failure dialog it ignores outside touches, and the callback runs only from
        // close.
        PopupBuilder(payTask.activity)
            .dismissOnTouchOutside(false)
            .asCustom(PaySuccessfulDialog(payTask, object : PaySuccessfulDialog.Callback2 {
                override fun close() {
                    callback()
                }
            })) //弹窗构建者层
            .show()
    }

    /**
     * Sends a two-field JSON body and ignores both responses; pay() does not wait for it.
     */
    private fun requestPayConfig() {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), 1)
        RequestSender()
            .postWithBodyD(json, object : JsonCallback.ResponseListener {
                override fun onSuccess(json: JSONObject?) {
                }

                override fun onFailure(json: JSONObject?) {
                }
            })
    }

    private fun createPayParams(payTask: VipPurchaseHelper): FunctionInnerBuy.PayParams {
        val params: FunctionInnerBuy.PayParams = FunctionInnerBuy.PayParams()
        params.goodsId = resolveGoodsId(payTask.product)
        // Always 1, whatever the task's payType; the real channel goes separately into pay().
        params.payType = 1
        return params
    }

    private fun resolveGoodsId(bean: VipProductBean): String? {
        val discountList = bean.discountList
        // Example: a discountList of two entries yields entry 0's actualGoodsId; a null or empty
        // list falls back to showGoodsId.
        return if (null != discountList && discountList.size > 0) discountList[0].actualGoodsId else bean.showGoodsId
    }

    private fun logPaySuccess(error: AdError3?) {
        Tag.logAndToast(StringDecoder.decode(""))
    }

    private fun onSignPayResult(
        enabled: Boolean,
        payTask: VipPurchaseHelper,
        payCallback: PayCallback?,
        error: AdError3?
    ) {
        // When enabled is true the user may retry; choosing retry sets enabled to false and runs
        // execCommonPayTask again, so a second failure takes the else branch unless something
        // resets enabled.
        if (enabled) {
            showPayFailedDialog(payTask) { retain ->
                if (retain == 0) {
                    // Closing the dialog ends the attempt as a failure with PayFailScene.UNKNOWN.
                    payCallback?.onFailure(PayFailScene.UNKNOWN)
                } else if (retain == 1) {
                    payTask.enabled = false
                    execCommonPayTask(payTask)
                }
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode("") + error!!.message)
            payCallback?.onFailure(PayFailScene.UNKNOWN)
        }
    }

    private fun handlePayResult(payTask: VipPurchaseHelper, result: FunctionInnerBuy.PayResult) {
        Tag.logAndToast(StringDecoder.decode("") + result.message)
        // Without a payHelper the result is only logged; no check task is assigned and nothing
        // reaches the listener.
        val helper = payTask.payHelper
        if (null != helper) {
            PayViewHelper.assignCheckTask(helper, CheckTask(payTask, result))
        }
    }

    /**
     * 验证指定应用是否安装
     */
    fun isTargetAppInstalled(): Boolean {
        return AppUtils.isAppInstalled(StringDecoder.decode(""))
    }

    @Throws(JSONException::class)
    fun checkOrder4Ali(
        activity: Activity,
        task: CheckTask,
        commonCallBack: ResultCallback4<Int, Int>?
    ) {
        val payTask = task.payTask
        val message = task.orderResult.message
        // An empty order message returns at once, and commonCallBack is never invoked.
        if (TextUtils.isEmpty(message)) {
            return
        }
        val params = JSONObject()
        params.put(StringDecoder.decode(""), message)
        RequestSender()
            .postWithBodyM(params, object : JsonCallback.ResponseListener {
                override fun onSuccess(json: JSONObject?) {
                    // onSuccess(0) fires as soon as the server answers, before parsing; if json or
                    // the parsed bean is null, that is the only callback delivered.
                    commonCallBack?.onSuccess(0)
                    if (json != null) {
                        val bean = GsonUtils.fromJson(
                            json.optString(StringDecoder.decode("")),
                            CheckOrderBean::class.java
                        )
                        bean?.run {
                            // When checkStatus is true, onSuccess(200) follows after the dialog
                            // closes; when it is false, onFailure(0) follows the earlier
                            // onSuccess(0).
                            if (checkStatus) {
                                // 支付成功
                                EventTracker2.track(
                                    StringDecoder.decode(""),
                                    EventTracker2.copy(
                                        eventPage = StringDecoder.decode(""),
                                        eventModule = StringDecoder.decode(""),
                                        eventState = StringDecoder.decode(""),
                                        gender = AppStateManager.getGender().code,
                                        execId = payTask.bean?.execId ?: "",
                                        goodsId = payTask.product.showGoodsId,
                                        extName = payTask.bean?.extName ?: "",
                                        goodsName = payTask.product.showGoodsName ?: "",
                                        requestCode = payTask.requestCode
                                    )
                                )
                                // 成功
                                showPaySuccessDialog(payTask) {
                                    commonCallBack?.onSuccess(200)
                                }
                                // The login refresh runs at once here, unlike the delayed one in
                                // onPaySuccess.
                                AppStateManager.loginByDevice()
                            } else {
                                commonCallBack?.onFailure(0)
                            }
                        }
                    }
                }

                override fun onFailure(json: JSONObject?) {
                    commonCallBack?.onFailure(0)
                }
            })
    }

    /**
     * 移除待发送消息
     */
    fun cancelPendingMessages() {
        // A null token removes every pending message and callback on this handler, including a
        // scheduled post-payment login.
        postLoginHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 获取会员商品列表
     */
    fun getProductList(
        failCallback: () -> Unit = {},
        successCallback: (ArrayList<VipProductBean>) -> Unit = {},
    ) {
        val param = JSONObject()
        // The request carries a single flag saying whether the app checked by isTargetAppInstalled
        // is present.
        param.put(StringDecoder.decode(""), isTargetAppInstalled())
        RequestSender()
            .postWithBodyN(param, object : JsonCallback.ResponseListener {
                override fun onSuccess(json: JSONObject?) {
                    // A null response or a failed parse gives null and goes to failCallback; an
                    // empty parsed list still counts as success.
                    val listData = json?.let {
                        GsonUtils.fromJson<ArrayList<VipProductBean>>(
                            it.optString(StringDecoder.decode("")),
                            GsonUtils.getListType(VipProductBean::class.java)
                        )
                    }
                    if (null != listData) {
                        successCallback(listData)
                    } else {
                        failCallback()
                    }
                }

                override fun onFailure(json: JSONObject?) {
                    failCallback()
                }
            })
    }

    /**
     * 支付入口
     */
    fun pay(payTask: VipPurchaseHelper) {
        Tag.logAndToast(StringDecoder.decode("") + payTask.payType.des)
        // canPay returns true for every task, so each call continues.
        if (canPay(payTask)) {
            // The config request goes out first, but payment starts without waiting for it.
            requestPayConfig()
            // Special commodities are routed by signType through dispatchPay; all others go
            // straight to the normal pay call.
            if (isSpecialCommodity(payTask.product)) {
                // 特殊权益支付
                dispatchPay(payTask)
            } else {
                execCommonPayTask(payTask)
            }
        }
    }

    private fun canPay(payTask: VipPurchaseHelper): Boolean {
        return true
    }
}
