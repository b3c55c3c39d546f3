/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves. A popup is a full-window view laid over the
 * activity's decor view: a shadow that may dismiss it when touched, and the content inflated from
 * getImplLayoutId(). Hooks run as the callers expect: initPopupContent() and onCreate() once, when first shown;
 * onShow() at each show; doAfterDismiss() and onDismiss() when dismissed. Like XPopup's, a popup is a lifecycle owner:
 * resumed while shown, destroyed when dismissed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    boolean dismissOnTouchOutside = true;
    boolean dismissOnBackPressed = true;
    boolean hasShadowBg = true;
    PopupAnimation popupAnimation;

    private View implView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The inflated content (XPopup's popupImplView); the callers' names for it. */
    public View getContentView() {
        return getImplView();
    }

    public View getPopupImplView() {
        return getImplView();
    }

    public View getImplView() {
        return implView;
    }

    /** Places the inflated content in this popup. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    protected void initPopupContent() {
    }

    protected void doAfterDismiss() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    /** After {@link #onCreate()}: where a popup sets up its views (the callers' other creation hooks). */
    protected void initViews() {
    }

    protected void onViewCreated() {
    }

    /** After {@link #initViews()}: where a popup sets its listeners. */
    protected void initListeners() {
    }

    /** A view of the content by id (the callers' name for a cached lookup). */
    /** The same hooks under the other names the popups use. */
    protected void bindViews() {
    }

    protected void bindListeners() {
    }

    protected void setupClicks() {
    }

    protected void initClickListeners() {
    }

    protected void onCreateContent() {
    }

    protected void onDialogCreated() {
    }

    protected void onOpened() {
    }

    protected void onClosed() {
    }

    protected void afterDismiss() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismissPopup() {
    }

    protected void onDismiss3() {
    }

    protected void onDismiss7() {
    }

    protected void onDismiss10() {
    }

    protected void onDestroy() {
    }

    protected void clearViews() {
    }

    protected void clearViewCache() {
    }

    /** The back key: true when the popup handled it itself. */
    protected boolean onBackPressed() {
        return false;
    }

    public void closeDialog() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    public View findCachedView(int id) {
        return getCachedView(id);
    }

    public View getCachedView(int id) {
        return findViewById(id);
    }

    /** Before the popup goes away (the callers' names for XPopup's beforeDismiss). */
    protected void onBeforeDismiss() {
    }

    protected void onCancel() {
    }

    protected void onDismiss() {
    }

    public void setup(Boolean dismissOnTouchOutside, Boolean dismissOnBackPressed, Boolean hasShadowBg,
                      PopupAnimation popupAnimation) {
        if (dismissOnTouchOutside != null) this.dismissOnTouchOutside = dismissOnTouchOutside;
        if (dismissOnBackPressed != null) this.dismissOnBackPressed = dismissOnBackPressed;
        if (hasShadowBg != null) this.hasShadowBg = hasShadowBg;
        if (popupAnimation != null) this.popupAnimation = popupAnimation;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (!created) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            implView.setClickable(true);
            addView(implView, contentLayoutParams());
            setBackgroundColor(hasShadowBg ? Color.argb(128, 0, 0, 0) : Color.TRANSPARENT);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) dismiss();
            });
            setFocusableInTouchMode(true);
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
                if (!onBackPressed() && dismissOnBackPressed) dismiss();
                return true;
            });
            created = true;
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            initPopupContent();
            onCreate();
            initViews();
            initListeners();
            bindViews();
            bindListeners();
            setupClicks();
            initClickListeners();
            onCreateContent();
            onDialogCreated();
            onViewCreated();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        requestFocus();
        onShow();
        onOpened();
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) return;
        onBeforeDismiss();
        beforeDismiss();
        onCancel();
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        doAfterDismiss();
        onDismiss();
        onClosed();
        onDismissPopup();
        onDismiss3();
        onDismiss7();
        onDismiss10();
        afterDismiss();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
        clearViews();
        clearViewCache();
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) after.run();
    }

    public void dismissWith(Runnable afterDismiss) {
        this.afterDismiss = afterDismiss;
        dismiss();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
