/*
 * Binds the layout_permission_dialog layout, whose root is a RelativeLayout, to four TextViews:
 * cancel, message, set and title. inflate creates the view tree, attaching it to the parent only
 * on request, and passes it to bind. bind resolves tvCancel, tvMessage, tvSet and tvTitle in
 * sequence, nesting each check inside the previous one. All four must exist for the holder to be
 * built; the first missing one ends the chain with a NullPointerException naming that id.
 */
package com.dalritro.pipi.wallpaper.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.base.R;

import unnamed.StringDecoder;

public final class LayoutPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView setView;

    @NonNull
    public final TextView titleView;

    /**
     * Arguments are assigned by position, so the order cancel, message, set, title here must match
     * the order bind passes them in.
     */
    private LayoutPermissionDialogBinding(@NonNull RelativeLayout layout1,
            @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView textView3) {
        rootLayout = layout1;
        cancelView = textView;
        messageView = textView1;
        setView = textView2;
        titleView = textView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutPermissionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPermissionDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is not forwarded to the inflater; the root is attached by addView instead,
        // which throws if attachToRoot is true and viewGroup is null.
        View root = layoutInflater.inflate(R.layout.layout_permission_dialog, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPermissionDialogBinding bind(@NonNull View rootView) {

        // Each lookup reuses id so the failure path knows which view was missing; for example, a
        // layout lacking tvSet leaves id equal to R.id.tvSet.
        int id = R.id.tvCancel;
        TextView cancelView = rootView.findViewById(id);
        if (cancelView != null) {
            id = R.id.tvMessage;
            TextView messageView = rootView.findViewById(id);
            if (messageView != null) {
                id = R.id.tvSet;
                TextView setView = rootView.findViewById(id);
                if (setView != null) {
                    id = R.id.tvTitle;
                    TextView titleView = rootView.findViewById(id);
                    if (titleView != null) {
                        // The root must be a RelativeLayout, because the unchecked cast throws
                        // ClassCastException for any other view type.
                        return new LayoutPermissionDialogBinding((RelativeLayout) rootView,
                                cancelView, messageView, setView, titleView);
                    }
                }
            }
        }
        // Only reached after a null lookup; the thrown message ends with the resource name that
        // getResourceName produces for the saved id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
