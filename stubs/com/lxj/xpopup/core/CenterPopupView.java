/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup whose content sits in the middle, no wider than getMaxWidth(). */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        int width = getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
