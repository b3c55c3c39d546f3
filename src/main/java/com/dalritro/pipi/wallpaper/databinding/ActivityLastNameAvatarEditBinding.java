/*
 * Turns one layout resource into a typed holder of its views. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds five child views by id and stops with an
 * exception at the first one that is absent. It then stores the views in final fields. Callers
 * read the views through those fields and get the whole tree from getRoot. Once built, the holder
 * never changes.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_last_name_avatar_edit, written as the build tools write them. */
public final class ActivityLastNameAvatarEditBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to LinearLayout, so a layout whose outer element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final com.dalritro.pipi.wallpaper.functions.last_name_avatar.view.LastNameAvatarView avatarView;

  @NonNull
  public final android.widget.EditText etName;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   * tvTitle and tvSave share a type. Swapping them here or at the call site would still compile
   * but would bind the wrong views.
   */
  private ActivityLastNameAvatarEditBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.TextView tvSave, @NonNull com.dalritro.pipi.wallpaper.functions.last_name_avatar.view.LastNameAvatarView avatarView, @NonNull android.widget.EditText etName) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
    this.avatarView = avatarView;
    this.etName = etName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastNameAvatarEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastNameAvatarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_last_name_avatar_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastNameAvatarEditBinding bind(@NonNull View rootView) {
    android.widget.TextView tvTitle = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvTitle));
    }
    android.widget.ImageView ivBack = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivBack));
    }
    android.widget.TextView tvSave = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvSave);
    if (tvSave == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvSave));
    }
    com.dalritro.pipi.wallpaper.functions.last_name_avatar.view.LastNameAvatarView avatarView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.avatarView);
    if (avatarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.avatarView));
    }
    android.widget.EditText etName = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.etName);
    if (etName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.etName));
    }
    // Every lookup has passed by this point. The cast still throws ClassCastException if the top
    // view is not a LinearLayout.
    return new ActivityLastNameAvatarEditBinding((LinearLayout) rootView, tvTitle, ivBack, tvSave, avatarView, etName);
  }
}
