/*
 * Wraps one inflated layout in an object that holds its outer LinearLayout and two required child
 * views. inflate creates the tree and calls bind, which checks each id and throws
 * NullPointerException naming the first one that is absent. rootMain is not a child: it is the top
 * view itself.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_main (the pages over the tab bar), written as the build tools write them. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns. bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootMain;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final com.dalritro.pipi.wallpaper.main.view.InterceptableTabLayout tabLayout;

  /**
   * Private. Only bind creates instances, after both child lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootMain, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull com.dalritro.pipi.wallpaper.main.view.InterceptableTabLayout tabLayout) {
    this.rootView = rootView;
    this.rootMain = rootMain;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails here before any
    // id is checked.
    LinearLayout rootMain = (LinearLayout) rootView;
    androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.viewPager));
    }
    // The declared custom tab class is the assignment target. A plain TabLayout under this id
    // would throw ClassCastException.
    com.dalritro.pipi.wallpaper.main.view.InterceptableTabLayout tabLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tabLayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tabLayout));
    }
    return new ActivityMainBinding((LinearLayout) rootView, rootMain, viewPager, tabLayout);
  }
}
