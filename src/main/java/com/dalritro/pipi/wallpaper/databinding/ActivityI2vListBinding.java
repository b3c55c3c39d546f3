/*
 * Gives typed access to the back view, RecyclerView and PageRefreshLayout of layout
 * activity_i2v_list, found once in bind and kept in final fields. Both inflate overloads end in
 * bind, which checks each ID and casts the root to LinearLayout, so the layout's root type and IDs
 * must stay in step with this class.
 */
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

  /**
   * Declared as plain View, so any view class with this ID satisfies bind; callers needing a
   * subtype must cast it themselves.
   */
  @NonNull
  public final android.view.View backButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.drake.brv.PageRefreshLayout refreshLayout;

  private ActivityI2vListBinding(@NonNull LinearLayout rootView, @NonNull android.view.View backButton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.drake.brv.PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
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
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent; attaching, if asked, happens just below and needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_i2v_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityI2vListBinding bind(@NonNull View rootView) {
    // A missing ID stops the bind at the first failure with a NullPointerException that names the
    // resource, so with two IDs missing only the earlier one in this order is reported.
    android.view.View backButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.backButton));
    }
    androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.recyclerView));
    }
    com.drake.brv.PageRefreshLayout refreshLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.refreshLayout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.refreshLayout));
    }
    // Throws ClassCastException if the bound root is not a LinearLayout.
    return new ActivityI2vListBinding((LinearLayout) rootView, backButton, recyclerView, refreshLayout);
  }
}
