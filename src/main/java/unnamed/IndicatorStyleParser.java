/*
 * Reads the indicator's XML attributes into an IndicatorConfig and falls back to fixed defaults
 * for any attribute left unset.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhpan.indicator.R;

/**
 * 指示器属性解析类
 */
public class IndicatorStyleParser {
    public static void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs, IndicatorConfig indicatorConfig) {
        // Without an attribute set, the config is left untouched and keeps whatever values it
        // already holds.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            int style = typedArray.getInt(R.styleable.IndicatorView_vpi_style, 0);
            int orientation = typedArray.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
            // Unset colors fall back to fixed defaults, and unset style, orientation and slide
            // mode fall back to 0.
            int normalColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
            int checkedColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
            int slideMode = typedArray.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
            // The default radius is 8dp converted to pixels, and getDimension returns pixels for a
            // set value too.
            float radius = typedArray.getDimension(R.styleable.IndicatorView_vpi_slider_radius, DimensionUtils.dp2px(8.0F));
            indicatorConfig.setCheckedColor(checkedColor);
            indicatorConfig.setNormalColor(normalColor);
            indicatorConfig.setOrientation(orientation);
            indicatorConfig.setIndicatorStyle(style);
            indicatorConfig.setSlideMode(slideMode);
            // Both width arguments get the diameter, so a radius of 8 px gives 16 px for each.
            indicatorConfig.setSliderWidth(radius * 2, radius * 2);
            // Recycled only after every value has been read, since the TypedArray must not be used
            // after recycle.
            typedArray.recycle();
        }
    }
}
