/*
 * Reports each list item id once, when the item becomes fully visible after scrolling stops.
 * attach stores a DataAdapter and a callback, then registers scrollListener on the adapter's
 * RecyclerView. When scrolling settles to idle, reportVisibleItems walks the completely visible
 * positions and asks the adapter for each bean id. It invokes the callback only for ids not yet in
 * sentIds. clearSentIds allows ids to be reported again, and unbind removes the scroll listener.
 */
package com.brimelor.wallpaper.base

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DataAdapter
import unnamed.StringDecoder

class ListDataEventHelper {
    @Keep
    data class EventBean(var beanId:String){

        override fun toString(): String {
           return StringDecoder.decode("") + beanId + ")"
        }
    }
    var callback: (EventBean) -> Unit = {}
    /**
     * Ids already passed to the callback; repeats are skipped until clearSentIds empties this
     * list.
     */
    var sentIds = ArrayList<String>()  //列表id
    var adapter: DataAdapter?=null

    /**
     * 开始监听
     */
    fun attach(
        adapter: DataAdapter,
        callback: (EventBean) -> Unit
    ) {
        this.adapter = adapter
        this.callback = callback
        adapter.getRecyclerView()?.addOnScrollListener(scrollListener)
    }

    /**
     * 解绑
     */
    fun unbind(){
        adapter?.getRecyclerView()?.removeOnScrollListener(scrollListener)
    }

    var scrollListener: RecyclerView.OnScrollListener = object :RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动停止
                reportVisibleItems()
            }
        }
    }
    /**
     * 上报当前可见的item
     */
    fun reportVisibleItems() {
        // Any exception from the adapter lookups or the callback is printed and ends the loop, so
        // the remaining positions are not reported on this pass.
        try {
            val layoutManager = adapter?.getRecyclerView()?.layoutManager //获取当前屏幕可见Item的布局管理器
            if (layoutManager is LinearLayoutManager) {
                val firstVisible =
                    layoutManager.findFirstCompletelyVisibleItemPosition()  //第一个完全可见的item位置
                val lastVisible =
                    layoutManager.findLastCompletelyVisibleItemPosition()  //最后一个完全可见的item位置
                // Both ends are inclusive, so first 3 and last 5 give lookups for positions 3, 4
                // and 5.
                for (i in firstVisible..lastVisible) {
                    // A missing adapter or a null id becomes an empty string, which the emptiness
                    // check below rejects.
                    val id =  adapter?.getBeanId(i)?:""
                    if (!sentIds.contains(id) && !TextUtils.isEmpty(id)) {
                        sentIds.add(id)
                        callback.invoke(EventBean("$id"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //清空已上报的id
    fun clearSentIds(){
        sentIds.clear()
    }



}
