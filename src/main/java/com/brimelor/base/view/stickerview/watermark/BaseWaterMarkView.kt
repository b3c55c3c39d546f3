/*
 * A watermark template base: during construction it inflates a subclass-supplied layout into
 * itself, lets the subclass look up its child views, then stores the subclass-chosen content view
 * in viewContent. Each public bind helper takes a TextView and the bean. Driven by the bean's
 * per-field switches, it sets text with decoded affixes and either shows the view or hides it (or
 * a supplied container) as GONE. Name and city text are cut to 5 and 10 characters, with a decoded
 * suffix added.
 */
package com.brimelor.base.view.stickerview.watermark

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brimelor.base.view.stickerview.bean.WaterMarkViewBean
import unnamed.StringDecoder

/**
 * 水印模板View
 */
abstract class BaseWaterMarkView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val waterMarkViewBean: WaterMarkViewBean
) : FrameLayout(context, attrs, defStyleAttr) {

    // 存储当前的ViewContent
    lateinit var viewContent: View

    /**
     * Character limits for bindShortText and bindLongText. They are declared before init, so they
     * already hold their values when subclass code runs from the constructor.
     */
    private val shortLimit = 5
    private val longLimit = 10

    /**
     * The layout inflated into this view; its hierarchy must contain the id from getContentViewId.
     */
    abstract fun getLayoutId(): Int
    abstract fun getContentViewId(): Int
    /**
     * Runs from the base constructor, before the subclass's own property initializers, so subclass
     * fields assigned here must not have initializers.
     */
    abstract fun initViews()
    abstract fun bindData(bean: WaterMarkViewBean)

    init {
        inflateContent()
    }

    private fun inflateContent() {
        val inflater = LayoutInflater.from(context)
        // attachToRoot true puts the layout's views under this FrameLayout, so findViewById on
        // this view reaches them.
        inflater.inflate(getLayoutId(), this, true)
        initViews()
        viewContent = findViewById<View>(getContentViewId())
    }

    /**
     * 根据身高、体重开关显示或隐藏对应文字
     */
    fun bindDualText(
        first: TextView,
        second: TextView,
        bean: WaterMarkViewBean,
        isShowUnit: Boolean = true,
        firstGone: View? = null,
        secondGone: View? = null
    ) {
        // Each half works on its own. A switched-off field hides firstGone/secondGone when given,
        // or otherwise the TextView, and leaves the old text in place.
        if (bean.heightSwitch) {
            first.text = if (isShowUnit) {
                "${StringDecoder.decode("")}${bean.height}${StringDecoder.decode("")}"
            } else {
                "${bean.height}${StringDecoder.decode("")}"
            }
            (firstGone ?: first).visibility = View.VISIBLE
        } else {
            (firstGone ?: first).visibility = View.GONE
        }

        if (bean.weightSwitch) {
            second.text = if (isShowUnit) {
                "${StringDecoder.decode("")}${bean.weight}${StringDecoder.decode("")}"
            } else {
                "${bean.weight}${StringDecoder.decode("")}"
            }
            (secondGone ?: second).visibility = View.VISIBLE
        } else {
            (secondGone ?: second).visibility = View.GONE
        }
    }

    /**
     * 展示名称文字，超过5个字时按开关截断
     */
    fun bindShortText(tvEvent: TextView, bean: WaterMarkViewBean, isBaseSwitch: Boolean = true) {
        var event = bean.name
        // A 7-character name becomes its first 5 characters plus a decoded suffix, but only when
        // isBaseSwitch is false, or when ageSwitch is on and age is non-empty; otherwise the full
        // name is kept.
        if (!event.isNullOrEmpty() && event.length > shortLimit) {
        if (isBaseSwitch) {
        if (bean.ageSwitch) {
            if (!bean.age.isNullOrEmpty()) {
                event = "${event.subSequence(0, shortLimit)}${StringDecoder.decode("")}"
            }
        }
        } else {
            event = "${event.subSequence(0, shortLimit)}${StringDecoder.decode("")}"
        }
        }
        // Always assigned, so a null or short name is written unchanged; visibility is not touched
        // here.
        tvEvent.text = event
    }

    /**
     * 展示添加前缀的年龄文字
     */
    fun bindPrefixedText(tvEvent: TextView, bean: WaterMarkViewBean, prefix: String = StringDecoder.decode("")) {
        // Requires both a non-empty age and ageSwitch; the prefix defaults to a decoded string.
        if (!bean.age.isNullOrEmpty() && bean.ageSwitch) {
            tvEvent.text = "$prefix${bean.age}"
            tvEvent.visibility = View.VISIBLE
        } else {
            tvEvent.visibility = View.GONE
        }
    }

    /**
     * 展示日期文字, "%{date}"
     */
    fun bindDateText(tvDate: TextView, bean: WaterMarkViewBean, withWeekAlt: Boolean = true) {
        // No switch is checked and visibility is left unchanged; with withWeekAlt the week follows
        // after one space.
        val date = if (withWeekAlt) {
            "${bean.date} ${bean.week}"
        } else {
            bean.date
        }
        tvDate.text = date
    }

    /**
     * 展示单独文字
     */
    fun bindText(tvContent: TextView, bean: WaterMarkViewBean, layoutGone: View? = null) {
        // Only sexSwitch is checked, not whether sex is empty.
        if (bean.sexSwitch) {
            tvContent.text = "${StringDecoder.decode("")}${bean.sex}"
            (layoutGone ?: tvContent).visibility = View.VISIBLE
        } else {
            (layoutGone ?: tvContent).visibility = View.GONE
        }
    }

    /**
     * 展示文字，超过10个字时截断
     */
    fun bindLongText(tvBirth: TextView, bean: WaterMarkViewBean, needAddSort: Boolean = false,
                                  layoutGone: View? = null) {
        var city = bean.city
        if (!city.isNullOrEmpty() && bean.citySwitch) {
            // A 12-character city keeps its first 10 characters plus a decoded suffix; 10 or fewer
            // characters pass unchanged, and needAddSort then adds a decoded prefix.
            if (city.length > longLimit) {
                city = "${city.subSequence(0, longLimit)}${StringDecoder.decode("")}"
            }
            tvBirth.text = if (needAddSort) "${StringDecoder.decode("")}$city" else city
            (layoutGone ?: tvBirth).visibility = View.VISIBLE
        } else {
            (layoutGone ?: tvBirth).visibility = View.GONE
        }
    }

    /**
     * 水印副标题
     */
    fun bindSubtitle(tvSubtitle: TextView, bean: WaterMarkViewBean) {
        // Requires both non-empty content and contentSwitch.
        bean.run {
            if (!content.isNullOrEmpty() && contentSwitch) {
                tvSubtitle.text = this.content
                tvSubtitle.visibility = View.VISIBLE
            } else {
                tvSubtitle.visibility = View.GONE
            }
        }
    }
}
