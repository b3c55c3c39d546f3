/*
 * Shows a dismissible overlay that lists categories as tappable items in a flow layout. Tapping an
 * item marks it selected, passes its index to the listener and hides the overlay, while tapping
 * the background or the close icon only hides it. The layout is inflated in a posted task rather
 * than in the constructor, and setTabs and selectTab find the list by id, so they rely on that
 * inflation having run first.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import com.nex3z.flowlayout.FlowLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.CategorySelectListener

class CategoryPopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val tabs: ArrayList<CategoryBean> = ArrayList()

    /**
     * Holds the last index that selectTab accepted, starting at 0; an out-of-range index leaves it
     * unchanged.
     */
    var position: Int = 0
    var onSelectListener: CategorySelectListener? = null

    init {
        // Deferred with post, so the child views do not exist until the queued task has run.
        post {
            initLayout()
        }
    }

    private fun initLayout() {
        inflateLayout()
        bindCloseButton()
        bindRootClick()
    }

    private fun inflateLayout() {
        val layoutID = R.layout.layout_home_category_pop_list
        LayoutInflater.from(context).inflate(layoutID, this)
    }

    private fun bindCloseButton() {
        findViewById<ImageView>(R.id.imgHomeCategoryClose).setOnClickListener {
            hideView(it)
        }
    }

    private fun bindRootClick() {
        setOnClickListener {
            hideView(it)
        }
    }

    private fun hideView(view: View) {
        visibility = GONE
    }

    private fun onItemClick(index: Int, view: View) {
        selectAndDismiss(index)
    }

    private fun selectAndDismiss(index: Int) {
        // The selection is updated before the listener is called, so position already holds the
        // new index when onSelect runs.
        selectTab(index)
        onSelectListener?.onSelect(index)
        visibility = GONE
    }

    fun setTabs(data: ArrayList<CategoryBean>) {
        tabs.clear()
        tabs.addAll(data)
        // Clearing the list first makes a repeated call replace the items instead of appending,
        // and it drops any earlier selection.
        findViewById<FlowLayout>(R.id.listHomeCategoryPop).removeAllViews()
        data.forEachIndexed { index, bean ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_home_category_pop_list, findViewById(R.id.listHomeCategoryPop), false
            )
            // Each listener captures its own index, so a tap reports that item's position in data.
            view.setOnClickListener {
                onItemClick(index, it)
            }
            view.findViewById<TextView>(R.id.tvHomeCategoryListItem).text = bean.categoryName
            // Only the first item shows the prefix icon.
            if (index == 0) {
                val prefix = view.findViewById<ImageView>(com.oblato.photo.R.id.ivPrefix)
                prefix.setImageResource(R.mipmap.ic_home_tab_hot)
                prefix.visibility = VISIBLE
            }
            findViewById<FlowLayout>(R.id.listHomeCategoryPop).addView(view)
        }

    }

    fun show() {
        visibility = VISIBLE
    }

    fun selectTab(index: Int): CategoryPopLayout {
        // An index outside the current item count, such as -1 or 5 with five items, is ignored and
        // this is still returned for chaining.
        if (index < 0 || index >= findViewById<FlowLayout>(R.id.listHomeCategoryPop).childCount) return this
        position = index
        // Every item is deselected before one is set, so at most one item is selected at a time.
        findViewById<FlowLayout>(R.id.listHomeCategoryPop).children.forEach {
            it.isSelected = false
        }
        findViewById<FlowLayout>(R.id.listHomeCategoryPop).getChildAt(index).isSelected = true
        return this
    }

    /**
     * 设置选择监听器
     */
    fun withSelectListener(t: CategorySelectListener): CategoryPopLayout {
        this.onSelectListener = t
        return this
    }

}
