/*
 * Exposes the layout_permission_warning_dialog layout's ConstraintLayout root together with an
 * ImageView and two TextViews. The short inflate overload calls the long one with no parent, and
 * the long one inflates the tree and hands it to bind. bind checks iv1, then tv1, then tvMessage,
 * and builds the holder only when every lookup succeeds. Any miss throws a NullPointerException
 * whose message ends with that view's resource name.
 */
package com.dalritro.pipi.wallpaper.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.base.R;

import unnamed.StringDecoder;

public final class LayoutPermissionWarningDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 图标view。
     */
    @NonNull
    public final ImageView iconView;

    /**
     * 第一个文本view。
     */
    @NonNull
    public final TextView firstTextView;

    /**
     * 信息view。
     */
    @NonNull
    public final TextView messageView;

    /**
     * The constructor only stores references; the views it receives are the ones bind found under
     * the same root, so all fields share one view tree.
     */
    private LayoutPermissionWarningDialogBinding(@NonNull ConstraintLayout layout1,
            @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView1) {
        rootLayout = layout1;
        iconView = imageView;
        firstTextView = textView;
        messageView = textView1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutPermissionWarningDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPermissionWarningDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with attachToRoot false and attaching manually lets bind receive the inflated
        // root itself; with attachToRoot true the inflater would return the parent instead.
        View root = layoutInflater.inflate(R.layout.layout_permission_warning_dialog, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPermissionWarningDialogBinding bind(@NonNull View rootView) {

        // id is updated before each findViewById, so on failure it identifies the first missing
        // view; if iv1 is found but tv1 is not, the error names R.id.tv1.
        int id = R.id.iv1;
        ImageView iconView = rootView.findViewById(id);
        if (iconView != null) {
            id = R.id.tv1;
            TextView firstTextView = rootView.findViewById(id);
            if (firstTextView != null) {
                id = R.id.tvMessage;
                TextView messageView = rootView.findViewById(id);
                if (messageView != null) {
                    // The unchecked cast requires the layout's top element to be a
                    // ConstraintLayout; otherwise it throws ClassCastException.
                    return new LayoutPermissionWarningDialogBinding((ConstraintLayout) rootView,
                            iconView, firstTextView, messageView);
                }
            }
        }
        // getResourceName converts the saved numeric id into a readable name, making the
        // NullPointerException point at the specific layout element.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
