/*
 * Gives a dialog typed, null-checked access to six views of one layout. The inflate overloads
 * create the tree and defer to bind. bind looks up each view by id under the given root and fails
 * fast, naming the first absent id. It then stores the views in final fields, whose order must
 * match the constructor parameters. getRoot returns the outer LinearLayout for use as the dialog's
 * content.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_hair_change_detect_result, written as the build tools write them. */
public final class DialogHairChangeDetectResultBinding implements ViewBinding {
  /**
   * Outer view, checked as a LinearLayout only by the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvHaircuts;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvFaceShape;

  /**
   * A TextView subclass from the background library. Its id must resolve to that class, not a
   * plain TextView, or bind throws ClassCastException.
   */
  @NonNull
  public final com.noober.background.view.BLTextView tvConfirm;

  /**
   * Three TextViews (tvTitle, tvHaircuts, tvFaceShape) and two ImageViews share types. A
   * reordering mistake here or at the call in bind compiles cleanly but binds views to the wrong
   * fields.
   */
  private DialogHairChangeDetectResultBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvHaircuts, @NonNull android.widget.ImageView ivPhoto, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvFaceShape, @NonNull com.noober.background.view.BLTextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvHaircuts = tvHaircuts;
    this.ivPhoto = ivPhoto;
    this.ivClose = ivClose;
    this.tvFaceShape = tvFaceShape;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHairChangeDetectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHairChangeDetectResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_hair_change_detect_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHairChangeDetectResultBinding bind(@NonNull View rootView) {
    android.widget.TextView tvTitle = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvTitle));
    }
    android.widget.TextView tvHaircuts = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvHaircuts);
    if (tvHaircuts == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvHaircuts));
    }
    android.widget.ImageView ivPhoto = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivPhoto);
    if (ivPhoto == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivPhoto));
    }
    android.widget.ImageView ivClose = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivClose));
    }
    android.widget.TextView tvFaceShape = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvFaceShape);
    if (tvFaceShape == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvFaceShape));
    }
    com.noober.background.view.BLTextView tvConfirm = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvConfirm);
    if (tvConfirm == null) {
      // getResourceName turns the integer id into a package:id/entry string, so the message shows
      // the missing entry by name.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvConfirm));
    }
    // All six views were found. The final cast throws ClassCastException only if the top element
    // is not a LinearLayout.
    return new DialogHairChangeDetectResultBinding((LinearLayout) rootView, tvTitle, tvHaircuts, ivPhoto, ivClose, tvFaceShape, tvConfirm);
  }
}
