/*
 * Binds item_dialog_hair_change_manual_list_haircut, a LinearLayout whose single required child is
 * the ImageView ivCover. Either inflate overload inflates the layout and passes the root to bind.
 * bind finds ivCover once and keeps it with the root in final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_dialog_hair_change_manual_list_haircut, written as the build tools write them. */
public final class ItemDialogHairChangeManualListHaircutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivCover;

  private ItemDialogHairChangeManualListHaircutBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHairChangeManualListHaircutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHairChangeManualListHaircutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added by
    // parent.addView after inflation rather than by the inflater.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_dialog_hair_change_manual_list_haircut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHairChangeManualListHaircutBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivCover = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.iv_cover);
    if (ivCover == null) {
      // getResourceName turns the int id into its resource name, so the message shows the layout
      // id rather than a number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.iv_cover));
    }
    // The root itself is cast to LinearLayout; any other top element throws ClassCastException.
    return new ItemDialogHairChangeManualListHaircutBinding((LinearLayout) rootView, ivCover);
  }
}
