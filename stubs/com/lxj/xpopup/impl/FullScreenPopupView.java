/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup whose content fills the window; 曓嚫嚫渆渆嚫曓() runs when it is first shown. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    protected void 曓嚫嚫渆渆嚫曓() {
    }

    @Override
    protected void 嚫垜曓嚫垜垜() {
        曓嚫嚫渆渆嚫曓();
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
