/*
 * One toast is kept at a time: every showing path ends in show(Toast), which cancels the previous
 * toast, applies the stored duration and records the new toast in current, so cancel() and
 * addView() can dismiss it. Text requests from setMessage and logFormat go through showText, which
 * puts in the empty-text, consults the filter, and then builds a plain toast, an inflated layout
 * or a bare TextView. Settings persist across toasts until reset(). init must run before anything
 * is shown, since every path uses context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts ({@link ToastUtils2}): Android's own Toast showing a text (formatted with its arguments, the
 * set empty-text for none), a string resource or a view, in the set layout and style, for the set duration; a
 * callback may refuse or rewrite a text. A toast asked for off the main thread is handed over to it, when allowed.
 */
final class ToastImpl implements AdViewKit.WidgetController {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private AdViewKit.TextStyle style;
    private AdViewKit.ViewFilter filter;
    private String emptyText = "";
    private int layoutRes;
    private int duration = Toast.LENGTH_SHORT;
    /**
     * When false, a toast asked for off the main thread is dropped instead of posted;
     * setCancelable sets it.
     */
    private boolean anyThread = true;
    /**
     * The toast last shown. cancel() clears it, so a second cancel does nothing.
     */
    private Toast current;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void reset() {
        // The showing toast is dismissed first; anyThread and context are not reset.
        cancel();
        style = null;
        filter = null;
        emptyText = "";
        layoutRes = 0;
        duration = Toast.LENGTH_SHORT;
    }

    @Override
    public void setTitle(String title) {
        // A null title is stored as empty, so showText's fallback text is never null.
        emptyText = title == null ? "" : title;
    }

    @Override
    public void setMessage(int resId, Object... formatArgs) {
        showText(context.getString(resId, formatArgs));
    }

    @Override
    public void setTimeout(int timeoutMs) {
        // Maps milliseconds onto Android's two durations: 3000 gives LENGTH_LONG, while 2000 or
        // less gives LENGTH_SHORT.
        duration = timeoutMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        anyThread = cancelable;
    }

    @Override
    public void setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void setCallback(AdViewKit.ViewFilter callback) {
        filter = callback;
    }

    @Override
    public void logFormat(String action, Object... values) {
        // With no values the action is shown as it stands, so a '%' in it is not parsed. With
        // values, String.format fills it in.
        showText(values == null || values.length == 0 ? action : String.format(action, values));
    }

    @Override
    public void addView(View view) {
        // Dismisses only when the given view is the one the showing toast holds; any other view is
        // ignored.
        if (current != null && current.getView() == view) cancel();
    }

    @Override
    public void setViewAt(View view, int position) {
        // The position is read as a duration in milliseconds, so setViewAt(view, 5000) shows a
        // long toast and leaves LENGTH_LONG for later toasts too.
        setTimeout(position);
        attachView(view);
    }

    @Override
    public AdViewKit.WidgetController withStyle(AdViewKit.TextStyle style) {
        this.style = style;
        return this;
    }

    @Override
    public void attachView(View view) {
        // The duration is not set here; show() applies it when the toast is actually shown.
        Toast toast = new Toast(context);
        toast.setView(view);
        show(toast);
    }

    @Override
    public AdViewKit.TextStyle getStyle() {
        return style;
    }

    @Override
    public AdViewKit.WidgetController applyStyle() {
        return this;
    }

    @Override
    public void setStyle(AdViewKit.TextStyle style) {
        this.style = style;
    }

    @Override
    public void cancel() {
        if (current != null) current.cancel();
        current = null;
    }

    private void showText(String text) {
        // Empty or null text is replaced before filtering, so the filter sees the substitute.
        if (TextUtils.isEmpty(text)) text = emptyText;
        if (filter != null) {
            // A refused text drops the toast entirely; an accepted one is replaced by the filter's
            // rewrite.
            if (!filter.isEnabledFor(text)) return;
            text = filter.resolveText(text);
        }
        // With neither a layout nor a style, the platform's standard text toast is used.
        if (layoutRes == 0 && style == null) {
            show(Toast.makeText(context, text, duration));
            return;
        }
        TextView message;
        View view;
        if (layoutRes != 0) {
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            // If the layout has no view with android.R.id.message, message is null and the
            // inflated view is still shown, without the text or style.
            message = view.findViewById(android.R.id.message);
        } else {
            message = new TextView(context);
            view = message;
        }
        if (message != null) {
            message.setText(text);
            if (style != null) {
                message.setTextSize(style.getTextSize());
                message.setTextColor(style.getTextColor());
                message.setGravity(style.getTextGravity());
                message.setBackgroundColor(style.getBackgroundColor());
                message.setTypeface(style.getTypeface());
            }
        }
        attachView(view);
    }

    private void show(Toast toast) {
        // The duration is read when this runs, not when the toast was asked for, so a later
        // setTimeout can change a posted toast.
        Runnable show = () -> {
            cancel();
            toast.setDuration(duration);
            current = toast;
            toast.show();
        };
        // On the main thread the toast shows at once. Elsewhere it is posted only when anyThread
        // is true, and otherwise silently dropped.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else if (anyThread) main.post(show);
    }
}
