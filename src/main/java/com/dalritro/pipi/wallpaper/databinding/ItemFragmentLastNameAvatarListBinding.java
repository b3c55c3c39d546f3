/*
 * Binds item_fragment_last_name_avatar_list, a LinearLayout with a View cslItem, an ImageView ivBg
 * and a ConstraintLayout clTag. Every inflation ends in bind, which fetches the three children by
 * id once and throws on the first one missing. Callers then read fields instead of searching the
 * tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_fragment_last_name_avatar_list, written as the build tools write them. */
public final class ItemFragmentLastNameAvatarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a View, whereas clTag is typed as ConstraintLayout, so ConstraintLayout methods on
   * cslItem need a cast.
   */
  @NonNull
  public final android.view.View cslItem;

  @NonNull
  public final android.widget.ImageView ivBg;

  /**
   * Typed as ConstraintLayout, so the element with id clTag must be one; any other class throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTag;

  private ItemFragmentLastNameAvatarListBinding(@NonNull LinearLayout rootView, @NonNull android.view.View cslItem, @NonNull android.widget.ImageView ivBg, @NonNull androidx.constraintlayout.widget.ConstraintLayout clTag) {
    this.rootView = rootView;
    this.cslItem = cslItem;
    this.ivBg = ivBg;
    this.clTag = clTag;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentLastNameAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentLastNameAvatarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_fragment_last_name_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentLastNameAvatarListBinding bind(@NonNull View rootView) {
    android.view.View cslItem = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.csl_item);
    if (cslItem == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.csl_item));
    }
    android.widget.ImageView ivBg = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivBg);
    if (ivBg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivBg));
    }
    androidx.constraintlayout.widget.ConstraintLayout clTag = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.clTag);
    if (clTag == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.clTag));
    }
    // Casts the root to LinearLayout; this is reached only once cslItem, ivBg and clTag all exist.
    return new ItemFragmentLastNameAvatarListBinding((LinearLayout) rootView, cslItem, ivBg, clTag);
  }
}
