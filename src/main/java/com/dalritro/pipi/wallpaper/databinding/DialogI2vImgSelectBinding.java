/*
 * Maps one dialog layout to a holder of eight required views plus its root. inflate creates the
 * view tree and calls bind. bind finds each view by id, throws NullPointerException naming the
 * first id it cannot find, and passes the results to the private constructor in a fixed order. The
 * fields are final and public. The outer LinearLayout is what getRoot returns and what callers use
 * as the dialog content.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_i2v_img_select, written as the build tools write them. */
public final class DialogI2vImgSelectBinding implements ViewBinding {
  /**
   * Outermost view. The cast at the end of bind must succeed for a holder to exist.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final android.view.View layoutFirstSlot;

  /**
   * Also plain View, so its actual class is not checked.
   */
  @NonNull
  public final android.view.View layoutSecondSlot;

  @NonNull
  public final android.widget.TextView btnClearFirst;

  @NonNull
  public final android.widget.TextView btnClearSecond;

  @NonNull
  public final android.widget.TextView btnSubmitCheck;

  @NonNull
  public final android.widget.TextView btnSubmit;

  /**
   * Declared before imgFirst. The constructor and bind both keep this order, so any edit must move
   * all three places together.
   */
  @NonNull
  public final android.widget.ImageView imgSecond;

  @NonNull
  public final android.widget.ImageView imgFirst;

  /**
   * Parameter order does not follow field names in pairs. There are two Views, four TextViews,
   * then imgSecond before imgFirst. Since all same-typed arguments are interchangeable to the
   * compiler, passing imgFirst in the imgSecond slot would compile and show each image in the
   * other's view.
   */
  private DialogI2vImgSelectBinding(@NonNull LinearLayout rootView, @NonNull android.view.View layoutFirstSlot, @NonNull android.view.View layoutSecondSlot, @NonNull android.widget.TextView btnClearFirst, @NonNull android.widget.TextView btnClearSecond, @NonNull android.widget.TextView btnSubmitCheck, @NonNull android.widget.TextView btnSubmit, @NonNull android.widget.ImageView imgSecond, @NonNull android.widget.ImageView imgFirst) {
    this.rootView = rootView;
    this.layoutFirstSlot = layoutFirstSlot;
    this.layoutSecondSlot = layoutSecondSlot;
    this.btnClearFirst = btnClearFirst;
    this.btnClearSecond = btnClearSecond;
    this.btnSubmitCheck = btnSubmitCheck;
    this.btnSubmit = btnSubmit;
    this.imgSecond = imgSecond;
    this.imgFirst = imgFirst;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogI2vImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogI2vImgSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_i2v_img_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogI2vImgSelectBinding bind(@NonNull View rootView) {
    android.view.View layoutFirstSlot = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.layoutFirstSlot);
    if (layoutFirstSlot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.layoutFirstSlot));
    }
    android.view.View layoutSecondSlot = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.layoutSecondSlot);
    if (layoutSecondSlot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.layoutSecondSlot));
    }
    android.widget.TextView btnClearFirst = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnClearFirst);
    if (btnClearFirst == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnClearFirst));
    }
    android.widget.TextView btnClearSecond = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnClearSecond);
    if (btnClearSecond == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnClearSecond));
    }
    // btnSubmitCheck and btnSubmit are separate ids, and both must be present.
    android.widget.TextView btnSubmitCheck = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnSubmitCheck);
    if (btnSubmitCheck == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnSubmitCheck));
    }
    android.widget.TextView btnSubmit = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnSubmit);
    if (btnSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnSubmit));
    }
    // Looked up in the same order the constructor takes them, second image first.
    android.widget.ImageView imgSecond = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.imgSecond);
    if (imgSecond == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.imgSecond));
    }
    android.widget.ImageView imgFirst = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.imgFirst);
    if (imgFirst == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.imgFirst));
    }
    // Arguments here mirror the constructor's parameter order exactly. Reordering them changes
    // which view each field holds.
    return new DialogI2vImgSelectBinding((LinearLayout) rootView, layoutFirstSlot, layoutSecondSlot, btnClearFirst, btnClearSecond, btnSubmitCheck, btnSubmit, imgSecond, imgFirst);
  }
}
