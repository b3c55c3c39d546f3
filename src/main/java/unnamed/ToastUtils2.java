package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public final class ToastUtils2 {

    /**
     * 默认实现逻辑
     */
    private static final AdViewKit.WidgetController toastImpl = new ToastImpl();

    private ToastUtils2() {
    }

    /**
     * 显示指定 Resource 的文本内容
     *
     * @param resText  text
     * @param tagModel tagModel
     */
    public static void showResource(@StringRes final int resText, final Object... tagModel) {
        toastImpl.setMessage(resText, tagModel);
    }

    /**
     * 显示一个 View
     *
     * @param view view to show
     */
    public static void showView(final View view) {
        toastImpl.attachView(view);
    }

    /**
     * 定制风格控制器
     *
     * @param style style
     * @return delegateApi
     */
    public static AdViewKit.WidgetController withStyle(final AdViewKit.TextStyle style) {
        return toastImpl.withStyle(style);
    }

    /**
     * 获取当前实现类对应的风格信息
     *
     * @return style
     */
    public static AdViewKit.TextStyle getStyle() {
        return toastImpl.getStyle();
    }


    /**
     * 设置显示前的过滤回调
     *
     * @param callback callback
     */
    public static void setCallback(final AdViewKit.ViewFilter callback) {
        toastImpl.setCallback(callback);
    }

    /**
     * 设置一种风格样式
     *
     * @param style style
     */
    public static void setStyle(final AdViewKit.TextStyle style) {
        toastImpl.setStyle(style);
    }

    /**
     * 初始化
     *
     * @param application application
     */
    public static void init(final Context application) {
        toastImpl.init(application);
    }

    /**
     * 设置是否使用 Handler
     *
     * @param allow 是否使用 Handler
     */
    public static void setHandler(final boolean allow) {
        toastImpl.setCancelable(allow);
    }

    /**
     * 设置一个自定义的弹出布局
     *
     * @param layoutId layoutId
     */
    public static void setLayoutRes(@LayoutRes final int layoutId) {
        toastImpl.setLayout(layoutId);
    }

    /**
     * 取消显示
     */
    public static void cancel() {
        toastImpl.cancel();
    }

    /**
     * 设置按文本长度换算的显示时长
     *
     * @param duration 显示时长
     */
    public static void setLengthConvertDuration(final int duration) {
        toastImpl.setTimeout(duration);
    }

    /**
     * 显示一段文本内容
     *
     * @param text     text
     * @param tagModel tag
     */
    public static void showText(final String text, final Object... tagModel) {
        toastImpl.logFormat(text, tagModel);
    }

    /**
     * 重置自定义信息
     */
    public static void reset() {
        toastImpl.reset();
    }

    /**
     * 设置内容为空时显示的文本
     *
     * @param nullText nullText
     */
    public static void setNullText(final String nullText) {
        toastImpl.setTitle(nullText);
    }

    /**
     * 以指定时长显示一个 View
     *
     * @param view     view
     * @param duration 显示时长
     */
    public static void showViewWithDuration(final View view, final int duration) {
        toastImpl.setViewAt(view, duration);
    }

    /**
     * 取消指定 View 的显示
     *
     * @param view view
     */
    public static void cancelView(final View view) {
        toastImpl.addView(view);
    }


    public static AdViewKit.WidgetController getToastApi() {
        return toastImpl.applyStyle();
    }
}
