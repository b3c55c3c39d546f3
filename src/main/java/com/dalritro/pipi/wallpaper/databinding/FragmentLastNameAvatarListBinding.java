/*
 * Wraps an inflated fragment_last_name_avatar_list tree, whose root must be a LinearLayout, and
 * exposes its RecyclerView rv and PageRefreshLayout prl as non-null fields. Both inflate overloads
 * end in bind. bind looks the two views up by id once, so later code reads fields instead of
 * searching the tree again.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_last_name_avatar_list, written as the build tools write them. */
public final class FragmentLastNameAvatarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.drake.brv.PageRefreshLayout prl;

  private FragmentLastNameAvatarListBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rv, @NonNull com.drake.brv.PageRefreshLayout prl) {
    this.rootView = rootView;
    this.rv = rv;
    this.prl = prl;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastNameAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastNameAvatarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets that parent's layout params. Attaching is done below
    // by hand, so with attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_last_name_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastNameAvatarListBinding bind(@NonNull View rootView) {
    androidx.recyclerview.widget.RecyclerView rv = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rv);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.rv));
    }
    com.drake.brv.PageRefreshLayout prl = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.prl);
    if (prl == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.prl));
    }
    // This cast throws ClassCastException when the layout's root is not a LinearLayout, even after
    // both lookups succeed.
    return new FragmentLastNameAvatarListBinding((LinearLayout) rootView, rv, prl);
  }
}
