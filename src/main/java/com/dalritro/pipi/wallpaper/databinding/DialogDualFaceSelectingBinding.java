package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_dual_face_selecting, written as the build tools write them. */
public final class DialogDualFaceSelectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.view.View userImgLib;

  @NonNull
  public final android.widget.ImageView manageButton;

  private DialogDualFaceSelectingBinding(@NonNull LinearLayout rootView, @NonNull android.view.View userImgLib, @NonNull android.widget.ImageView manageButton) {
    this.rootView = rootView;
    this.userImgLib = userImgLib;
    this.manageButton = manageButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDualFaceSelectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDualFaceSelectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_dual_face_selecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDualFaceSelectingBinding bind(@NonNull View rootView) {
    android.view.View userImgLib = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.userImgLib);
    if (userImgLib == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.userImgLib));
    }
    android.widget.ImageView manageButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.manageButton);
    if (manageButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.manageButton));
    }
    return new DialogDualFaceSelectingBinding((LinearLayout) rootView, userImgLib, manageButton);
  }
}
