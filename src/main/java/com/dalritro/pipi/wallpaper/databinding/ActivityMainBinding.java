package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_main, written as the build tools write them. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.view.View rootMain;

  @NonNull
  public final android.widget.ImageView mainIvItemIcon;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull android.view.View rootMain, @NonNull android.widget.ImageView mainIvItemIcon, @NonNull com.google.android.material.tabs.TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.rootMain = rootMain;
    this.mainIvItemIcon = mainIvItemIcon;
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
    androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.viewPager));
    }
    android.view.View rootMain = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rootMain);
    if (rootMain == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.rootMain));
    }
    android.widget.ImageView mainIvItemIcon = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.main_iv_item_icon);
    if (mainIvItemIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.main_iv_item_icon));
    }
    com.google.android.material.tabs.TabLayout tabLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tabLayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tabLayout));
    }
    return new ActivityMainBinding((LinearLayout) rootView, viewPager, rootMain, mainIvItemIcon, tabLayout);
  }
}
