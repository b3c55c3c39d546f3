/*
 * Stand-in for drake BRV's BindingAdapter (not served): a RecyclerView adapter over [models], one layout per model
 * type ([addType]), with bind and click hooks and a toggle (edit) mode with checked items.
 */
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = mutableMapOf<Class<*>, Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clicks = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    private var toggleListener: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    private val checked = mutableSetOf<Int>()
    private var checkedListener: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    lateinit var context: Context
    var toggleMode = false
        private set

    var models: List<Any?>? = null
        set(value) {
            field = value
            checked.clear()
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        ids.forEach { clicks[it] = block }
    }

    /** [onClick] on a view id, as its receiver. */
    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(this, block = block)

    /** Hears each item when the toggle mode changes ([toggle]). */
    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        toggleListener = block
    }

    /** Hears an item checked or unchecked ([setChecked]). */
    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        checkedListener = block
    }

    fun toggle() {
        toggleMode = !toggleMode
        if (!toggleMode) checked.clear()
        val count = itemCount
        for (i in 0 until count) toggleListener?.invoke(i, toggleMode, i == count - 1)
    }

    fun setChecked(position: Int, checked: Boolean) {
        if (checked) this.checked.add(position) else this.checked.remove(position)
        notifyItemChanged(position)
        checkedListener?.invoke(position, checked, this.checked.size == itemCount)
    }

    val checkedCount get() = checked.size

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]!!
        return typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("no layout added for ${model.javaClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        return BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.item = models!![position]
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item: Any? = null
        val context: Context get() = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        /**
         * This equals layoutPosition because the stub has no header rows, unlike BRV, which
         * subtracts the header count.
         */
        val modelPosition: Int get() = layoutPosition

        init {
            clicks.forEach { (id, block) -> itemView.findViewById<View>(id)?.setOnClickListener { block(this, id) } }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = item as M

        /** The item's view binding, made by the binding class's own bind(View). */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified B : ViewBinding> getBinding(): B =
            B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
    }
}
