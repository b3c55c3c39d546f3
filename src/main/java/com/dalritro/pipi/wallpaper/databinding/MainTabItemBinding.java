/*
 * Binds main_tab_item, a LinearLayout root with the ImageView icon and the TextView label. The
 * inflate overloads inflate the layout and call bind. bind looks up both ids, fails on the first
 * absent one, and stores both views with the root in final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout main_tab_item (a main screen tab: its icon and label), written as the build tools write them. */
public final class MainTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView label;

  private MainTabItemBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView icon, @NonNull android.widget.TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.main_tab_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemBinding bind(@NonNull View rootView) {
    // icon is checked before label, so the exception names icon when both are missing.
    android.widget.ImageView icon = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.icon));
    }
    android.widget.TextView label = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.label));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new MainTabItemBinding((LinearLayout) rootView, icon, label);
  }
}
