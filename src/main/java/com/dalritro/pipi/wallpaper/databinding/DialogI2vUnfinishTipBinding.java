/*
 * Wraps a one-button dialog layout. inflate creates the tree and calls bind. bind finds the single
 * required TextView by id, throwing NullPointerException with its resource name if it is absent,
 * and builds the holder. getRoot returns the outer LinearLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_i2v_unfinish_tip, written as the build tools write them. */
public final class DialogI2vUnfinishTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnConfirm;

  /**
   * Private. bind is the only creator, and it supplies a checked, non-null button.
   */
  private DialogI2vUnfinishTipBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogI2vUnfinishTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogI2vUnfinishTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_i2v_unfinish_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogI2vUnfinishTipBinding bind(@NonNull View rootView) {
    android.widget.TextView btnConfirm = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnConfirm);
    if (btnConfirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnConfirm));
    }
    // Throws ClassCastException when the layout's top element is not a LinearLayout.
    return new DialogI2vUnfinishTipBinding((LinearLayout) rootView, btnConfirm);
  }
}
