/*
 * Binds item_activity_i2v_list, a LinearLayout holding two ImageViews (ivImg and image), a
 * TextView title and a View vipBadge. Each inflate overload inflates and then calls bind, and bind
 * can also be called directly on an already inflated root. It looks up all four ids and fails fast
 * on the first absent one.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_activity_i2v_list, written as the build tools write them. */
public final class ItemActivityI2vListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivImg;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Kept as a plain View, so any widget in the layout satisfies the lookup; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final android.view.View vipBadge;

  private ItemActivityI2vListBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivImg, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title, @NonNull android.view.View vipBadge) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.image = image;
    this.title = title;
    this.vipBadge = vipBadge;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityI2vListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityI2vListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_activity_i2v_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityI2vListBinding bind(@NonNull View rootView) {
    // The ids mix styles (iv_img, image, title, vipBadge). Each must match the layout exactly, or
    // this method throws NullPointerException carrying the resource name.
    android.widget.ImageView ivImg = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.iv_img);
    if (ivImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.iv_img));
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
    // All four lookups succeed before this cast, so a root that is not a LinearLayout surfaces
    // here as ClassCastException.
    return new ItemActivityI2vListBinding((LinearLayout) rootView, ivImg, image, title, vipBadge);
  }
}
