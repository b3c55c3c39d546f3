/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the animation names callers pass; the stand-in shows popups without animation. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScrollAlphaFromBottom
}
