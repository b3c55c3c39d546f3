/*
 * Holds the views of the dialog_permission_pre_tips layout: a BLConstraintLayout root, a
 * BLTextView used as the acknowledge button, and description and title TextViews. Both inflate
 * overloads create the tree and delegate to bind, which resolves tv_btn_known, tv_description and
 * tv_title in that order. bind returns a holder only if all three are present and throws a
 * NullPointerException naming the first absent id otherwise.
 */
package com.dalritro.pipi.wallpaper.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.base.R;

import unnamed.StringDecoder;

public final class DialogPermissionPreTipsBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootLayout;

    @NonNull
    public final BLTextView knowButton;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView titleView;

    private DialogPermissionPreTipsBinding(@NonNull BLConstraintLayout layout1,
            @NonNull BLTextView blTextView, @NonNull TextView textView, @NonNull TextView textView1) {
        rootLayout = layout1;
        knowButton = blTextView;
        descriptionView = textView;
        titleView = textView1;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPermissionPreTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPermissionPreTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is passed only for layout params; the view is added to it afterwards by
        // addView when attachToRoot is true, so a null viewGroup is allowed only with attachToRoot
        // false.
        View root = layoutInflater.inflate(R.layout.dialog_permission_pre_tips, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionPreTipsBinding bind(@NonNull View rootView) {

        // The lookup order decides which id is reported when several are missing: if both
        // tv_description and tv_title are absent, only tv_description appears in the error.
        int id = R.id.tv_btn_known;
        BLTextView knowButton = rootView.findViewById(id);
        if (knowButton != null) {
            id = R.id.tv_description;
            TextView descriptionView = rootView.findViewById(id);
            if (descriptionView != null) {
                id = R.id.tv_title;
                TextView titleView = rootView.findViewById(id);
                if (titleView != null) {
                    // Casting the root to BLConstraintLayout assumes the layout's top element has
                    // that type; any other root throws ClassCastException instead of the
                    // NullPointerException below.
                    return new DialogPermissionPreTipsBinding((BLConstraintLayout) rootView,
                            knowButton, descriptionView, titleView);
                }
            }
        }
        // id still holds the value set just before the failed lookup, which is why each branch
        // assigns it before calling findViewById.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
