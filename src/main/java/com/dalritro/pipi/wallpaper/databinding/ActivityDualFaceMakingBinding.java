/*
 * Gives typed access to the activity_dual_face_making layout: the root LinearLayout, two images
 * and a progress bar. inflate builds the view tree and passes it to bind. bind can also be called
 * on a view that is already inflated, and every lookup must succeed or the whole bind fails.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_dual_face_making, written as the build tools write them. */
public final class ActivityDualFaceMakingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivTxt;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ProgressBar progressView;

  /**
   * Private, so instances come only from bind, after all three lookups have passed.
   */
  private ActivityDualFaceMakingBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivTxt, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.ProgressBar progressView) {
    this.rootView = rootView;
    this.ivTxt = ivTxt;
    this.ivBack = ivBack;
    this.progressView = progressView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualFaceMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualFaceMakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_dual_face_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualFaceMakingBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so when several views are missing the error names the first one,
    // checking ivTxt before ivBack.
    android.widget.ImageView ivTxt = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivTxt);
    if (ivTxt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivTxt));
    }
    android.widget.ImageView ivBack = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivBack));
    }
    // findViewById searches the whole tree under the root, so the progress bar may sit at any
    // depth, not only among the root's direct children.
    android.widget.ProgressBar progressView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.progressView);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.progressView));
    }
    return new ActivityDualFaceMakingBinding((LinearLayout) rootView, ivTxt, ivBack, progressView);
  }
}
