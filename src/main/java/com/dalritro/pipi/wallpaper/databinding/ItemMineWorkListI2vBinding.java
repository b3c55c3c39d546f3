/*
 * Binds item_mine_work_list_i2v, a LinearLayout holding three ImageViews (ivCover, coverImage,
 * stateIcon), a TextView stateText and a View selectBox. Both inflate overloads inflate the layout
 * and pass the root to bind. bind resolves the five ids in field order and throws
 * NullPointerException naming the first missing one. The resulting binding holds the root and all
 * five views in public final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_mine_work_list_i2v, written as the build tools write them. */
public final class ItemMineWorkListI2vBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.ImageView stateIcon;

  @NonNull
  public final android.widget.TextView stateText;

  /**
   * A plain View, so any widget in the layout satisfies the lookup; its state is set through View
   * methods or after a cast.
   */
  @NonNull
  public final android.view.View selectBox;

  private ItemMineWorkListI2vBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivCover, @NonNull android.widget.ImageView coverImage, @NonNull android.widget.ImageView stateIcon, @NonNull android.widget.TextView stateText, @NonNull android.view.View selectBox) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.coverImage = coverImage;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
    this.selectBox = selectBox;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineWorkListI2vBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineWorkListI2vBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, the root is added by parent.addView,
    // which then needs parent to be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_mine_work_list_i2v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineWorkListI2vBinding bind(@NonNull View rootView) {
    // The ids differ in style (iv_cover beside coverImage), and each must match the layout
    // exactly. If stateText and selectBox were both absent, the message would name stateText,
    // because it is checked first.
    android.widget.ImageView ivCover = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.iv_cover);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.iv_cover));
    }
    android.widget.ImageView coverImage = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.coverImage);
    if (coverImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.coverImage));
    }
    android.widget.ImageView stateIcon = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.stateIcon);
    if (stateIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.stateIcon));
    }
    android.widget.TextView stateText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.stateText);
    if (stateText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.stateText));
    }
    android.view.View selectBox = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.selectBox);
    if (selectBox == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.selectBox));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after all five lookups.
    return new ItemMineWorkListI2vBinding((LinearLayout) rootView, ivCover, coverImage, stateIcon, stateText, selectBox);
  }
}
