/*
 * Splits VIP products into two per-channel lists and shows one of them at a time. It keeps a
 * remembered goods id for each channel and a shared selectedPosition that subclasses read when
 * binding rows. classifyByPayChannel fills the lists, then selectPayType swaps the shown list and
 * restores that channel's selection. filterAndSelect instead shows a given list directly and picks
 * a default item through the find helpers. selectedPosition is an index into whatever list was
 * last passed to setList, so it is reset whenever the shown list changes.
 */
package com.dalritro.pipi.wallpaper.vip.adapter

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimelor.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.PayManager
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AppStateManager
import unnamed.StringDecoder

abstract class BaseVipProductAdapter(layoutId: Int) :
    BaseQuickAdapter<VipProductBean, BaseViewHolder>(layoutId) {

    /**
     * Remembered showGoodsId per channel; an empty value means no choice yet, so selectPayType
     * picks the first product of that list and stores its id.
     */
    private var wxSelectedGoodsId = "";
    private var aliSelectedGoodsId = "";

    /**
     * Filled only by classifyByPayChannel and never cleared in this class, so a second call
     * appends the same beans again.
     */
    private var wxProducts: MutableList<VipProductBean> = ArrayList();
    private var aliProducts: MutableList<VipProductBean> = ArrayList();

    private var selectedPosition: Int = 0;

    /**
     * 根据支付渠道把商品分到微信、支付宝两个列表
     */
    fun classifyByPayChannel(list: ArrayList<VipProductBean>) {
        // A bean goes into every list whose channel code it carries: one with codes 1 and 2 goes
        // into both lists, and one with two code-1 entries is added to wxProducts twice. Beans
        // with a null payChannel are dropped.
        for (bean in list) {
            val isWxInstall = AppUtils.isAppInstalled(StringDecoder.decode(""));
            val isAliInstall = AppUtils.isAppInstalled(StringDecoder.decode(""));
            bean.payChannel?.forEach { channel ->
                if (channel.channelCode == 1) {
                    if (isWxInstall) wxProducts.add(bean)
                } else if (channel.channelCode == 2) {
                    // Code-2 products are also kept when isWxInstall is false, so if neither check
                    // is true, aliProducts still holds them while wxProducts stays empty.
                    if (isAliInstall || !isWxInstall) aliProducts.add(bean)
                }
            };
        };
    }

    fun selectPayType(payType: PayType) {
        when (payType) {
            PayType.ALI -> {
                if (aliProducts.size == 0) {
                    // An empty channel clears the shown list and leaves selectedPosition and the
                    // stored id unchanged.
                    setList(null);
                    return;
                }
                if (!TextUtils.isEmpty(getAliSelectedGoodsId())) {
                    // If the stored id no longer matches any product, the position falls back to 0
                    // without updating the stored id.
                    selectedPosition =
                        aliProducts.indexOfFirst { it.showGoodsId == getAliSelectedGoodsId() };
                    if (selectedPosition < 0) selectedPosition = 0;
                } else {
                    selectedPosition = 0;
                    setAliSelectedGoodsId(aliProducts[0].showGoodsId);
                }

                // Only when nothing is shown yet does a product with checkStatus true override the
                // choice. For example, [A, B(checked)] with no stored id gives position 0 and id
                // A, then position 1 and id B.
                if (data.isEmpty()) {
                    val index = aliProducts.indexOfFirst { it.checkStatus == true }
                    if (index >= 0) {
                        selectedPosition = index;
                        setAliSelectedGoodsId(aliProducts[index].showGoodsId);
                    }
                }
                setList(aliProducts);
            };
            PayType.WX -> {
                if (wxProducts.size == 0) {
                    setList(null);
                    return;
                }
                if (!TextUtils.isEmpty(getWxSelectedGoodsId())) {
                    selectedPosition =
                        wxProducts.indexOfFirst { it.showGoodsId == getWxSelectedGoodsId() };
                    if (selectedPosition < 0) selectedPosition = 0;
                } else {
                    selectedPosition = 0;
                    setWxSelectedGoodsId(wxProducts[0].showGoodsId);
                }
                // Same first-show override as the ALI branch, applied to wxProducts.
                if (data.isEmpty()) {
                    val index = wxProducts.indexOfFirst { it.checkStatus == true }
                    if (index >= 0) {
                        selectedPosition = index;
                        setWxSelectedGoodsId(wxProducts[index].showGoodsId);
                    }
                }
                setList(wxProducts);
            };
            else -> {
            }
        }
    }

    fun hasWxProducts(): Boolean = wxProducts.isNotEmpty();

    fun hasAliProducts(): Boolean = aliProducts.isNotEmpty();

    fun filterAndSelect(list: ArrayList<VipProductBean>, callback: (VipProductBean) -> Unit) {
        // With the agreement accepted, special commodities are removed into a new list; otherwise
        // the caller's own list is handed to setList.
        val filteredList = if (AppStateManager.isAgreementAccepted()) {
            ArrayList(list.filter { !PayManager.isSpecialCommodity(it) })
        } else {
            list
        }

        selectedPosition = findDefaultIndex(filteredList);
        setList(filteredList);
        // An empty list still gives index 0, which fails this bound, so the callback is not
        // invoked.
        if (selectedPosition >= 0 && selectedPosition < data.size) {
            callback(data[selectedPosition])
        }
    }

    fun getWxSelectedGoodsId(): String {
        return wxSelectedGoodsId
    }

    /**
     * Only stores the index; rows pick it up the next time they are bound.
     */
    fun setSelectedPosition(postion: Int) {
        this.selectedPosition = postion
    }

    fun setWxSelectedGoodsId(id: String) {
        this.wxSelectedGoodsId = id
    }

    fun getAliSelectedGoodsId(): String {
        return aliSelectedGoodsId
    }

    fun setAliSelectedGoodsId(id: String) {
        this.aliSelectedGoodsId = id
    }

    fun getSelectedPosition(): Int {
        return selectedPosition;
    }


    /**
     * Description: 选择默认选中的商品位置
     * 1. PayManager.isTargetAppInstalled() 为真时，依次找特殊商品、支付宝商品、微信商品
     * 2. 否则找微信商品
     * 3. 都找不到时，默认选择第一个
     */
    private fun findDefaultIndex(list: ArrayList<VipProductBean>): Int {
        // Each finder returns -1 when nothing matches, and takeIf turns that into null so the
        // elvis chain moves on to the next rule.
        return if (PayManager.isTargetAppInstalled()) {
            findAvailableIndex(list).takeIf { it != -1 } ?: findAliIndex(list).takeIf { it != -1 }
            ?: findWxIndex(list).takeIf { it != -1 } ?: 0
        } else {
            findWxIndex(list).takeIf { it != -1 } ?: 0
        }
    }

    private fun findWxIndex(list: ArrayList<VipProductBean>): Int {
        return findIndexByPayType(list, PayType.WX)
    }

    private fun findAliIndex(list: ArrayList<VipProductBean>): Int {
        return findIndexByPayType(list, PayType.ALI)
    }

    private fun findIndexByPayType(list: ArrayList<VipProductBean>, payType: PayType): Int {
        // The return inside the inline lambda exits the whole function with the first matching
        // index. A null payChannel makes the any-check null, so that item is skipped.
        list.forEachIndexed { index, item ->
            item.payChannel?.any { channel ->
                channel.channelCode == payType.code
            }.takeIf { it == true }?.let {
                return index
            }
        }
        return -1
    }

    private fun findAvailableIndex(list: ArrayList<VipProductBean>): Int {
        list.forEachIndexed { index, item ->
            if (PayManager.isSpecialCommodity(item)) return index
        }
        return -1
    }
}
