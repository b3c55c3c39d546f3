/*
 * Binds item_dual_face_user_img_lib, a LinearLayout holding a View cslUserImg, two ImageViews
 * (ivBtnDelete and ivUserImg) and a View viewSelected. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves the four ids in field order and stops with a
 * NullPointerException at the first missing one. Otherwise it builds the binding from the cast
 * root and the found views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_dual_face_user_img_lib, written as the build tools write them. */
public final class ItemDualFaceUserImgLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View rather than a layout class, so any element in the layout with this id satisfies
   * the lookup.
   */
  @NonNull
  public final android.view.View cslUserImg;

  @NonNull
  public final android.widget.ImageView ivBtnDelete;

  @NonNull
  public final android.widget.ImageView ivUserImg;

  /**
   * Also a plain View; only View methods such as setVisibility or setSelected are reachable
   * without a cast.
   */
  @NonNull
  public final android.view.View viewSelected;

  private ItemDualFaceUserImgLibBinding(@NonNull LinearLayout rootView, @NonNull android.view.View cslUserImg, @NonNull android.widget.ImageView ivBtnDelete, @NonNull android.widget.ImageView ivUserImg, @NonNull android.view.View viewSelected) {
    this.rootView = rootView;
    this.cslUserImg = cslUserImg;
    this.ivBtnDelete = ivBtnDelete;
    this.ivUserImg = ivUserImg;
    this.viewSelected = viewSelected;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDualFaceUserImgLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDualFaceUserImgLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root joins parent in the addView step, and only
    // when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_dual_face_user_img_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDualFaceUserImgLibBinding bind(@NonNull View rootView) {
    // The order only affects the error: cslUserImg is checked first, so a layout missing both
    // csl_user_img and ivUserImg reports csl_user_img.
    android.view.View cslUserImg = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.csl_user_img);
    if (cslUserImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.csl_user_img));
    }
    android.widget.ImageView ivBtnDelete = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.iv_btn_delete);
    if (ivBtnDelete == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.iv_btn_delete));
    }
    android.widget.ImageView ivUserImg = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivUserImg);
    if (ivUserImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivUserImg));
    }
    android.view.View viewSelected = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.viewSelected);
    if (viewSelected == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.viewSelected));
    }
    // The cast requires a LinearLayout root; any other root type throws ClassCastException after
    // all lookups pass.
    return new ItemDualFaceUserImgLibBinding((LinearLayout) rootView, cslUserImg, ivBtnDelete, ivUserImg, viewSelected);
  }
}
