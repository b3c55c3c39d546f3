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

    public static class Builder extends PopupBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
