/*
 * Binds the fragment_mine_work_i2v tree: a LinearLayout root holding two TextView buttons, a
 * PageRefreshLayout, a RecyclerView and a plain View named emptyView. Either inflate overload
 * inflates the layout and hands the root to bind. bind resolves all five children by id in
 * declaration order and stores them in public final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_mine_work_i2v, written as the build tools write them. */
public final class FragmentMineWorkI2vBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnDelete;

  @NonNull
  public final com.drake.brv.PageRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Held as a plain View, so only View methods such as setVisibility are reachable without a cast.
   */
  @NonNull
  public final android.view.View emptyView;

  private FragmentMineWorkI2vBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView btnBack, @NonNull android.widget.TextView btnDelete, @NonNull com.drake.brv.PageRefreshLayout refreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.view.View emptyView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineWorkI2vBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineWorkI2vBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without adding it. The addView below does the attaching, and it throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_mine_work_i2v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineWorkI2vBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing id, so the exception names only
    // that view. For example, if btnDelete and emptyView are both absent, the message names
    // btnDelete.
    android.widget.TextView btnBack = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnBack);
    if (btnBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnBack));
    }
    android.widget.TextView btnDelete = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnDelete);
    if (btnDelete == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnDelete));
    }
    com.drake.brv.PageRefreshLayout refreshLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.refreshLayout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.refreshLayout));
    }
    androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.recyclerView));
    }
    android.view.View emptyView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.emptyView);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.emptyView));
    }
    // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
    // another type.
    return new FragmentMineWorkI2vBinding((LinearLayout) rootView, btnBack, btnDelete, refreshLayout, recyclerView, emptyView);
  }
}
