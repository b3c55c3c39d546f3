/*
 * Gives typed access to one inflated layout. inflate creates the view tree from the resource, and
 * bind finds five required child views in it by id. Any absent view stops bind with a
 * NullPointerException that names the id. The views are then held in final public fields, with the
 * outer LinearLayout returned by getRoot. Nothing is looked up again after construction.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_last_name_avatar_list, written as the build tools write them. */
public final class ActivityLastNameAvatarListBinding implements ViewBinding {
  /**
   * Outer container of the tree. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final android.view.View backButton;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * A second TabLayout with its own id. bind looks it up separately from tabLayout, so both ids
   * must exist in the layout.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabBar;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  /**
   * Reachable only from bind. tabLayout and tabBar have the same type, so their order in this
   * parameter list and in the call must match, or each field silently holds the other view.
   */
  private ActivityLastNameAvatarListBinding(@NonNull LinearLayout rootView, @NonNull android.view.View backButton, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull com.google.android.material.tabs.TabLayout tabBar, @NonNull android.widget.FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.tabBar = tabBar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastNameAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastNameAvatarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_last_name_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastNameAvatarListBinding bind(@NonNull View rootView) {
    android.view.View backButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.backButton));
    }
    androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.viewPager));
    }
    com.google.android.material.tabs.TabLayout tabLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tabLayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tabLayout));
    }
    com.google.android.material.tabs.TabLayout tabBar = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tabBar);
    if (tabBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tabBar));
    }
    android.widget.FrameLayout fragmentContainer = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.fragmentContainer);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.fragmentContainer));
    }
    // ClassCastException here means the layout's outermost element is not a LinearLayout.
    return new ActivityLastNameAvatarListBinding((LinearLayout) rootView, backButton, viewPager, tabLayout, tabBar, fragmentContainer);
  }
}
