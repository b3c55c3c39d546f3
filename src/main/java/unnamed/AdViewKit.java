/*
 * Groups three callback interfaces under one holder that cannot be instantiated. WidgetController
 * drives a configurable widget: it is set up with a context, title, message, timeout, layout and
 * views, and can be reset or cancelled. TextStyle supplies the visual attributes that the
 * controller's withStyle, setStyle and applyStyle work with. ViewFilter is handed to the
 * controller through setCallback and answers yes/no and text lookups per trigger, keyword or view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public final class AdViewKit {

    /**
     * The private constructor keeps the class a pure namespace for the nested interfaces.
     */
    private AdViewKit() {
    }

    public interface WidgetController {
        void init(Context context);

        void reset();

        void setTitle(String title);

        /**
         * Takes a string resource id plus format arguments, so the message text is resolved and
         * formatted from resources rather than passed as a literal.
         */
        void setMessage(@StringRes int resId, Object... formatArgs);

        void setTimeout(int timeoutMs);

        void setCancelable(boolean cancelable);

        void setLayout(@LayoutRes int layoutRes);

        void setCallback(ViewFilter callback);

        void logFormat(String action, Object... values);

        void addView(View view);

        void setViewAt(View view, int position);

        /**
         * Returns a WidgetController, as applyStyle does, so style calls can be chained on one
         * expression.
         */
        WidgetController withStyle(TextStyle style);

        void attachView(View view);

        TextStyle getStyle();

        WidgetController applyStyle();

        void setStyle(TextStyle style);

        void cancel();
    }

    public interface TextStyle {
        int getTextSize();

        /**
         * The returned value is a packed ARGB color, not a color resource id; the same holds for
         * getHintColor.
         */
        @ColorInt
        int getTextColor();

        int getTextGravity();

        int getBackgroundColor();

        Typeface getTypeface();

        float getLetterSpacing();

        float getLineSpacing();

        int getPaddingLeft();

        int getPaddingTop();

        int getMinHeight();

        TextUtils.TruncateAt getEllipsize();

        int getMaxLines();

        @ColorInt
        int getHintColor();

        Drawable getBackground();

        int[] getGradientColors();
    }

    public interface ViewFilter {
        boolean isEnabledFor(String trigger);

        String resolveText(String keyword);

        boolean isViewVisible(View view);
    }
}
