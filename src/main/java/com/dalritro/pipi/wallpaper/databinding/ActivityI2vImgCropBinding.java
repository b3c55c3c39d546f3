/*
 * Holds typed references to the four child views of layout activity_i2v_img_crop under its
 * LinearLayout root, so callers skip repeated findViewById lookups. Calls flow from
 * inflate(inflater) to inflate(inflater, parent, attachToParent) to bind(root), and then to the
 * private constructor. bind can also be called on a view inflated elsewhere. The fields are final
 * and set once, so a binding belongs to one view tree and must be rebuilt for a new one.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_i2v_img_crop, written as the build tools write them. */
public final class ActivityI2vImgCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final com.canhub.cropper.CropImageView cropView;

  @NonNull
  public final android.widget.TextView pickButton;

  @NonNull
  public final android.widget.TextView confirmButton;

  private ActivityI2vImgCropBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView backButton, @NonNull com.canhub.cropper.CropImageView cropView, @NonNull android.widget.TextView pickButton, @NonNull android.widget.TextView confirmButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cropView = cropView;
    this.pickButton = pickButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityI2vImgCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityI2vImgCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with true it would return the parent instead
    // of the layout's own root; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_i2v_img_crop, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityI2vImgCropBinding bind(@NonNull View rootView) {
    // Lookups run in field order over rootView and its descendants; the first ID not found throws
    // a NullPointerException naming that resource, and later IDs are not checked.
    android.widget.ImageView backButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.backButton));
    }
    com.canhub.cropper.CropImageView cropView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.cropView);
    if (cropView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.cropView));
    }
    android.widget.TextView pickButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.pickButton);
    if (pickButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.pickButton));
    }
    android.widget.TextView confirmButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.confirmButton);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.confirmButton));
    }
    // The cast needs the bound view to be a LinearLayout; any other type throws ClassCastException
    // here, after all four lookups have passed.
    return new ActivityI2vImgCropBinding((LinearLayout) rootView, backButton, cropView, pickButton, confirmButton);
  }
}
