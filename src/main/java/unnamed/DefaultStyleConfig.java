/*
 * Supplies a fixed set of text-style values through AdViewKit.TextStyle, returning a constant from
 * every getter and null where a Drawable, Typeface or ellipsize mode is asked for.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

public class DefaultStyleConfig implements AdViewKit.TextStyle {
    @Override
    public int[] getGradientColors() {
        // A new array is created on each call, so a caller that changes it does not alter later
        // results.
        return new int[]{25, 10, 25, 10};
    }

    @Override
    public Drawable getBackground() {
        return null;
    }

    @Override
    public int getTextSize() {
        return 0;
    }

    @Override
    public int getTextGravity() {
        return 0;
    }

    @ColorInt
    @Override
    public int getTextColor() {
        // ARGB color int: alpha 0xB2 is 178 of 255, so this is black at roughly 70% opacity.
        return 0xB2000000;
    }

    @Override
    public float getLineSpacing() {
        return 16;
    }

    @Override
    public Typeface getTypeface() {
        return null;
    }

    @Override
    public TextUtils.TruncateAt getEllipsize() {
        return null;
    }

    @Override
    public int getMaxLines() {
        return 0;
    }

    @Override
    public float getLetterSpacing() {
        return 5f;
    }

    @ColorInt
    @Override
    public int getHintColor() {
        // Fully opaque white, with all four ARGB channels at 0xFF.
        return 0xFFFFFFFF;
    }

    @Override
    public int getPaddingTop() {
        return 0;
    }

    @Override
    public int getPaddingLeft() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public int getMinHeight() {
        return 0;
    }
}
