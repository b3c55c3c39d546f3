/*
 * Binds item_activity_hair_change_exec_haircut_list, a LinearLayout row with two ImageViews,
 * ivHaircut and ivSelected. Every inflation goes through bind. bind resolves both views once and
 * keeps them in final fields, so later updates read fields instead of searching the tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_activity_hair_change_exec_haircut_list, written as the build tools write them. */
public final class ItemActivityHairChangeExecHaircutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivHaircut;

  @NonNull
  public final android.widget.ImageView ivSelected;

  private ItemActivityHairChangeExecHaircutListBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivHaircut, @NonNull android.widget.ImageView ivSelected) {
    this.rootView = rootView;
    this.ivHaircut = ivHaircut;
    this.ivSelected = ivSelected;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityHairChangeExecHaircutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityHairChangeExecHaircutListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is left to parent.addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_activity_hair_change_exec_haircut_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityHairChangeExecHaircutListBinding bind(@NonNull View rootView) {
    // The id is iv_haircut while the field is ivHaircut. The layout must keep this exact id, or
    // bind throws NullPointerException naming the missing id.
    android.widget.ImageView ivHaircut = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.iv_haircut);
    if (ivHaircut == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.iv_haircut));
    }
    android.widget.ImageView ivSelected = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivSelected);
    if (ivSelected == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivSelected));
    }
    // Reached only when both lookups found views; the cast then requires the root element to be a
    // LinearLayout.
    return new ItemActivityHairChangeExecHaircutListBinding((LinearLayout) rootView, ivHaircut, ivSelected);
  }
}
