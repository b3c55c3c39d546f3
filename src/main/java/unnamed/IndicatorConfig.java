/*
 * Holds the indicator's colors, orientation, style, slide mode and the slider widths for the
 * normal and checked states, each filled through its own setter.
 */
package unnamed;

/** The page indicator's look, as IndicatorStyleParser reads it from a view's attributes. */
public class IndicatorConfig {
    private int checkedColor;
    private int normalColor;
    private int orientation;
    private int indicatorStyle;
    private int slideMode;
    /**
     * Slider width for unchecked positions; sliderWidthChecked is the width for the selected one.
     */
    private float sliderWidthNormal;
    private float sliderWidthChecked;

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    /**
     * Sets both widths in one call, so the normal and checked widths are always assigned together.
     */
    public void setSliderWidth(float normalWidth, float checkedWidth) {
        sliderWidthNormal = normalWidth;
        sliderWidthChecked = checkedWidth;
    }
}
