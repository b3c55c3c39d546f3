/*
 * Wraps the dialog_before_to_request_permission layout so callers get its root ConstraintLayout
 * and three TextViews (tvInfo, tvKnow, tvTitle) as final fields. The one-argument inflate passes a
 * null parent to the three-argument inflate, which builds the view tree and hands it to bind. bind
 * looks up each id in a fixed order and builds the holder only when all three are found. Otherwise
 * it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.dalritro.pipi.wallpaper.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.base.R;

import unnamed.StringDecoder;

/**
 * 在请求权限弹窗之前展示提示弹窗的骨架。
 */
public final class DialogBeforeToRequestPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 信息view。
     */
    @NonNull
    public final TextView infoView;

    /**
     * 知道了view。
     */
    @NonNull
    public final TextView knowView;

    /**
     * 标题view。
     */
    @NonNull
    public final TextView titleView;

    private DialogBeforeToRequestPermissionBinding(@NonNull ConstraintLayout layout1,
            @NonNull TextView view, @NonNull TextView view1, @NonNull TextView view2) {
        rootLayout = layout1;
        infoView = view;
        knowView = view1;
        titleView = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogBeforeToRequestPermissionBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogBeforeToRequestPermissionBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then
        // attaches through addView when asked; attachToRoot true therefore requires a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.dialog_before_to_request_permission, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBeforeToRequestPermissionBinding bind(@NonNull View rootView) {

        // id is reassigned before every lookup, so after a null result it still holds the id that
        // failed; for example, if tvInfo and tvKnow resolve but tvTitle does not, the message
        // below names R.id.tvTitle.
        int id = R.id.tvInfo;
        TextView infoView = rootView.findViewById(id);
        if (infoView != null) {
            id = R.id.tvKnow;
            TextView knowView = rootView.findViewById(id);
            if (knowView != null) {
                id = R.id.tvTitle;
                TextView titleView = rootView.findViewById(id);
                if (titleView != null) {
                    // The root is cast without a check, so a root view that is not a
                    // ConstraintLayout fails here with ClassCastException.
                    return new DialogBeforeToRequestPermissionBinding((ConstraintLayout) rootView, infoView, knowView, titleView);
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved int id into
        // its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
