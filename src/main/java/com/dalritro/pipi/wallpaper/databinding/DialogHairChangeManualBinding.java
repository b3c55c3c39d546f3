/*
 * Binds five required views of one dialog layout into an immutable holder. inflate creates the
 * tree from the resource and calls bind. bind checks each id in turn, throws NullPointerException
 * naming the first absent one, and otherwise passes the views to the private constructor. The
 * tree's outer LinearLayout comes back from getRoot.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_hair_change_manual, written as the build tools write them. */
public final class DialogHairChangeManualBinding implements ViewBinding {
  /**
   * Outer LinearLayout. A different outer element makes bind fail at its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView btnPrev;

  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * btnPrev, btnNext and btnConfirm all share one type. Their order must stay the same in this
   * list and in the call at the end of bind, or the buttons swap roles without a compile error.
   */
  private DialogHairChangeManualBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView btnPrev, @NonNull android.widget.TextView btnNext, @NonNull android.widget.TextView btnConfirm, @NonNull androidx.recyclerview.widget.RecyclerView rvList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnPrev = btnPrev;
    this.btnNext = btnNext;
    this.btnConfirm = btnConfirm;
    this.rvList = rvList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHairChangeManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHairChangeManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_hair_change_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHairChangeManualBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivClose = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivClose));
    }
    android.widget.TextView btnPrev = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnPrev);
    if (btnPrev == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnPrev));
    }
    android.widget.TextView btnNext = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnNext);
    if (btnNext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnNext));
    }
    android.widget.TextView btnConfirm = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnConfirm);
    if (btnConfirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnConfirm));
    }
    // The list view must be a RecyclerView or a subclass, since the inferred cast rejects any
    // other class.
    androidx.recyclerview.widget.RecyclerView rvList = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rvList);
    if (rvList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.rvList));
    }
    // The holder is built only when every lookup has passed. A non-LinearLayout root still throws
    // ClassCastException here.
    return new DialogHairChangeManualBinding((LinearLayout) rootView, ivClose, btnPrev, btnNext, btnConfirm, rvList);
  }
}
