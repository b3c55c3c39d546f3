/*
 * Exposes the back image, the btnShare and btnSave TextViews, a StyledPlayerView and the
 * rvShareMedia RecyclerView of layout activity_i2v_result as final fields on one binding object.
 * inflate produces the view tree and bind resolves each ID once, so callers reach these views
 * without further lookups. The binding stays tied to the tree it was made from.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_i2v_result, written as the build tools write them. */
public final class ActivityI2vResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.TextView btnSave;

  /**
   * Only the view reference lives here; no player is created or attached in this class.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;

  /**
   * No adapter or layout manager is set here; the field is just the bound RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShareMedia;

  /**
   * Called only from bind, and the order of the five view arguments must match that call. btnShare
   * and btnSave share a type, so swapping them would compile yet bind each field to the other
   * view.
   */
  private ActivityI2vResultBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.TextView btnShare, @NonNull android.widget.TextView btnSave, @NonNull com.google.android.exoplayer2.ui.StyledPlayerView playerView, @NonNull androidx.recyclerview.widget.RecyclerView rvShareMedia) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnShare = btnShare;
    this.btnSave = btnSave;
    this.playerView = playerView;
    this.rvShareMedia = rvShareMedia;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityI2vResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityI2vResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches by itself, so the returned view is the layout root that bind needs;
    // parent, when given, supplies layout params, and a true attachToParent requires it to be
    // non-null for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_i2v_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityI2vResultBinding bind(@NonNull View rootView) {
    // Each lookup casts to its field type, and each null check throws with the resource name of
    // the missing ID; checking stops at the first failure.
    android.widget.ImageView ivBack = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivBack));
    }
    android.widget.TextView btnShare = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnShare);
    if (btnShare == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnShare));
    }
    android.widget.TextView btnSave = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnSave);
    if (btnSave == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnSave));
    }
    com.google.android.exoplayer2.ui.StyledPlayerView playerView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.playerView);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.playerView));
    }
    androidx.recyclerview.widget.RecyclerView rvShareMedia = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rvShareMedia);
    if (rvShareMedia == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.rvShareMedia));
    }
    // Requires the bound root to be a LinearLayout; otherwise ClassCastException is thrown here.
    return new ActivityI2vResultBinding((LinearLayout) rootView, ivBack, btnShare, btnSave, playerView, rvShareMedia);
  }
}
