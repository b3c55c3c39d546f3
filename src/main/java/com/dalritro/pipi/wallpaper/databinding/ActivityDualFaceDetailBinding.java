/*
 * Gives typed access to the activity_dual_face_detail layout: the root LinearLayout, the back
 * image and the recycler view. Both inflate paths end in bind, which looks up each view by id and
 * throws if one is missing, so a binding is only built once every field can be set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_dual_face_detail, written as the build tools write them. */
public final class ActivityDualFaceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ActivityDualFaceDetailBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualFaceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then attaches
    // the root by hand when asked to. Asking to attach with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_dual_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualFaceDetailBinding bind(@NonNull View rootView) {
    // The generic lookup casts to the variable's type, so a view with this id but another class
    // fails here with a ClassCastException.
    android.widget.ImageView ivBack = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivBack));
    }
    androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.recyclerView));
    }
    // The root is cast to LinearLayout, so a layout whose root is another type fails here after
    // both lookups have passed.
    return new ActivityDualFaceDetailBinding((LinearLayout) rootView, ivBack, recyclerView);
  }
}
