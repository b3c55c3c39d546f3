/*
 * A record watermark that inflates R.layout.water_record through the base class, caches seven
 * TextViews and uses llContent as the content view. Both the construction-time lookup and later
 * bindData calls hand the bean to setViewData.
 */
package com.brimelor.base.view.stickerview.watermark

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.brimelor.base.view.stickerview.bean.WaterMarkViewBean
import com.dalritro.pipi.wallpaper.base.R

/**
 * 记录相关水印
 */
class RecordWaterView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    waterMarkViewBean: WaterMarkViewBean
) : BaseWaterMarkView(context, attrs, defStyleAttr, waterMarkViewBean) {

    /**
     * These are assigned in initViews during the base constructor; being lateinit with no
     * initializers, they keep those values afterwards.
     */
    private lateinit var tvDate: TextView
    private lateinit var tvBabyName: TextView
    private lateinit var tvBabyAge: TextView
    private lateinit var tvBirrh: TextView
    private lateinit var tvHeight: TextView
    private lateinit var tvWeight: TextView
    private lateinit var tvDiary: TextView

    override fun getLayoutId(): Int {
        return R.layout.water_record
    }

    override fun getContentViewId(): Int {
        return R.id.llContent
    }

    override fun initViews() {
        tvDate = findViewById(R.id.tvDate)
        tvBabyName = findViewById(R.id.tvBabyName)
        tvBabyAge = findViewById(R.id.tvBabyAge)
        tvHeight = findViewById(R.id.tvBabyHeight)
        tvWeight = findViewById(R.id.tvBabyWeight)
        tvBirrh = findViewById(R.id.tvLocation)
        tvDiary = findViewById(R.id.tvDiary)
        // The base property is already set here, because constructor properties are assigned
        // before the base init block runs.
        setViewData(waterMarkViewBean)
    }

    override fun bindData(bean: WaterMarkViewBean) {
        setViewData(bean)
    }


    private fun setViewData(waterMarkViewBean: WaterMarkViewBean) {
    }
}
