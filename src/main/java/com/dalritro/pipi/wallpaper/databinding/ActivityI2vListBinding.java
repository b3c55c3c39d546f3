package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_i2v_list, written as the build tools write them. */
public final class ActivityI2vListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivImg;

  @NonNull
  public final android.view.View backButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.view.View vipBadge;

  @NonNull
  public final com.drake.brv.PageRefreshLayout refreshLayout;

  private ActivityI2vListBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivImg, @NonNull android.view.View backButton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title, @NonNull android.view.View vipBadge, @NonNull com.drake.brv.PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.image = image;
    this.title = title;
    this.vipBadge = vipBadge;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityI2vListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityI2vListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_i2v_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityI2vListBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivImg = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.iv_img);
    if (ivImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.iv_img));
    }
    android.view.View backButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.backButton));
    }
    androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.recyclerView));
    }
    android.widget.ImageView image = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.image));
    }
    android.widget.TextView title = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.title));
    }
    android.view.View vipBadge = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.vipBadge);
    if (vipBadge == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.vipBadge));
    }
    com.drake.brv.PageRefreshLayout refreshLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.refreshLayout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.refreshLayout));
    }
    return new ActivityI2vListBinding((LinearLayout) rootView, ivImg, backButton, recyclerView, image, title, vipBadge, refreshLayout);
  }
}
