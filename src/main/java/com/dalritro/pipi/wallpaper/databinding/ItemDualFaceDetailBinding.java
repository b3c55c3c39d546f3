/*
 * Binds item_dual_face_detail, a LinearLayout with the TextView tvBtnSet and the ImageView
 * ivPreview. Both inflate overloads finish in bind, which resolves the two children by id and
 * throws on the first one absent. It returns a binding whose root and children are fixed for its
 * lifetime.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_dual_face_detail, written as the build tools write them. */
public final class ItemDualFaceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvBtnSet;

  @NonNull
  public final android.widget.ImageView ivPreview;

  private ItemDualFaceDetailBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvBtnSet, @NonNull android.widget.ImageView ivPreview) {
    this.rootView = rootView;
    this.tvBtnSet = tvBtnSet;
    this.ivPreview = ivPreview;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDualFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDualFaceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_dual_face_detail, parent, false);
    // Attaching is done here, not by the inflater, so a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDualFaceDetailBinding bind(@NonNull View rootView) {
    // tv_btn_set is looked up first, so when both ids are absent the exception names tv_btn_set.
    android.widget.TextView tvBtnSet = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tv_btn_set);
    if (tvBtnSet == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tv_btn_set));
    }
    android.widget.ImageView ivPreview = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivPreview);
    if (ivPreview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivPreview));
    }
    return new ItemDualFaceDetailBinding((LinearLayout) rootView, tvBtnSet, ivPreview);
  }
}
