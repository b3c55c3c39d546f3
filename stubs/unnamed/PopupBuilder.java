/* Stand-in for XPopup's builder (com.lxj.xpopup), which no registry serves, under the name the callers use: collects the options and hands them to the popup. */
package unnamed;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class PopupBuilder {

    private Boolean dismissOnTouchOutside;
    private Boolean dismissOnBackPressed;
    private Boolean hasShadowBg;
    private PopupAnimation popupAnimation;

    public PopupBuilder(Context context) {
    }

    public PopupBuilder dismissOnTouchOutside(Boolean value) {
        dismissOnTouchOutside = value;
        return this;
    }

    public PopupBuilder dismissOnBackPressed(Boolean value) {
        dismissOnBackPressed = value;
        return this;
    }

    public PopupBuilder hasShadowBg(Boolean value) {
        hasShadowBg = value;
        return this;
    }

    public PopupBuilder popupAnimation(PopupAnimation value) {
        popupAnimation = value;
        return this;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
        popupView.setup(dismissOnTouchOutside, dismissOnBackPressed, hasShadowBg, popupAnimation);
        return popupView;
    }

    // The same options under the other names callers use.
    public PopupBuilder setDismissOnTouchOutside(Boolean value) { return dismissOnTouchOutside(value); }
    public PopupBuilder setDismissOnBackPressed(Boolean value) { return dismissOnBackPressed(value); }
    public PopupBuilder setCancelable(Boolean value) { return dismissOnBackPressed(value); }
    public PopupBuilder cancelable(Boolean value) { return dismissOnBackPressed(value); }
    public PopupBuilder setHasShadow(Boolean value) { return hasShadowBg(value); }
    public PopupBuilder setHasShadowBg(Boolean value) { return hasShadowBg(value); }
    public PopupBuilder hasShadow(Boolean value) { return hasShadowBg(value); }
    public PopupBuilder setPopupAnimation(PopupAnimation value) { return popupAnimation(value); }

    /** Popups here have no animation and are always taken off the window when dismissed. */
    public PopupBuilder setDuration(int millis) { return this; }
    public PopupBuilder isDestroyOnDismiss(Boolean value) { return this; }
    public PopupBuilder setLayoutMode(int mode) { return this; }

    /** An XPopup option that only changes its logging; nothing here logs. */
    public PopupBuilder devInfo(Boolean value) { return this; }

    public BasePopupView content(BasePopupView popupView) { return asCustom(popupView); }
    public BasePopupView setCustomPopup(BasePopupView popupView) { return asCustom(popupView); }
    public BasePopupView setPopupView(BasePopupView popupView) { return asCustom(popupView); }
    public BasePopupView setCustomView(BasePopupView popupView) { return asCustom(popupView); }
    public BasePopupView withPopup(BasePopupView popupView) { return asCustom(popupView); }
    public BasePopupView dialog(BasePopupView popupView) { return asCustom(popupView); }

    public static class Builder extends PopupBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
