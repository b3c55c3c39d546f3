/*
 * Builds an immutable view holder for one dialog layout. inflate produces the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind resolves five required child
 * views by id, two of them custom widget classes, and builds the holder. If any id is absent, it
 * throws NullPointerException with the resource name instead. Callers then work through the public
 * final fields and getRoot.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_dual_face_selecting, written as the build tools write them. */
public final class DialogDualFaceSelectingBinding implements ViewBinding {
  /**
   * The top view of the layout, required by bind's cast to be a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Custom widget class. Its constructor runs while the layout is inflated, before bind looks it
   * up.
   */
  @NonNull
  public final com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceUserImgLibView userImgLib;

  @NonNull
  public final android.widget.ImageView manageButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceTargetBundleView targetBundle;

  /**
   * manageButton and closeButton are both ImageView. Swapping their positions here or in bind's
   * call would compile and quietly exchange the two views.
   */
  private DialogDualFaceSelectingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceUserImgLibView userImgLib, @NonNull android.widget.ImageView manageButton, @NonNull android.widget.ImageView closeButton, @NonNull android.widget.TextView confirmButton, @NonNull com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceTargetBundleView targetBundle) {
    this.rootView = rootView;
    this.userImgLib = userImgLib;
    this.manageButton = manageButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.targetBundle = targetBundle;
  }

  @NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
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
    // The checks run top to bottom, so when several ids are absent, only userImgLib or the
    // earliest absent one is named.
    com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceUserImgLibView userImgLib = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.userImgLib);
    if (userImgLib == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.userImgLib));
    }
    android.widget.ImageView manageButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.manageButton);
    if (manageButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.manageButton));
    }
    android.widget.ImageView closeButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.closeButton));
    }
    android.widget.TextView confirmButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.confirmButton);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.confirmButton));
    }
    // Second custom widget. The same class rule applies, and its constructor has already run
    // during inflation.
    com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceTargetBundleView targetBundle = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.targetBundle);
    if (targetBundle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.targetBundle));
    }
    // Throws ClassCastException when the outermost element is not a LinearLayout, even though
    // every child was found.
    return new DialogDualFaceSelectingBinding((android.widget.LinearLayout) rootView, userImgLib, manageButton, closeButton, confirmButton, targetBundle);
  }
}
