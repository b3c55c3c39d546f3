/*
 * Binds the activity_hair_change_exec layout. bind finds thirty-six views by id under a root
 * LinearLayout and stores each in a final field, and both inflate overloads end in bind. Field
 * types follow the lookups: eleven ImageViews, nineteen plain Views, three TextViews, one
 * EditText, one FrameLayout and one RecyclerView. A missing id stops the bind with a
 * NullPointerException that names the resource, so every field of an existing binding is set. A
 * layout change that removes or renames any of these ids fails at bind time rather than later.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_hair_change_exec, written as the build tools write them. */
public final class ActivityHairChangeExecBinding implements ViewBinding {
  /**
   * The view that bind searched and that getRoot returns; it is not one of the thirty-six
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so bind fails with a ClassCastException if the view with id sourceImage is
   * of another class.
   */
  @NonNull
  public final android.widget.ImageView sourceImage;

  /**
   * Held as a plain View, so the layout may use any view class for this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final android.view.View optionOneButton;

  @NonNull
  public final android.view.View optionTwoButton;

  @NonNull
  public final android.view.View optionThreeButton;

  @NonNull
  public final android.view.View backButton;

  @NonNull
  public final android.view.View previewArea;

  @NonNull
  public final android.widget.ImageView previewImage;

  @NonNull
  public final android.view.View generateButton;

  @NonNull
  public final android.view.View resultGroup;

  /**
   * The only EditText field, so the layout must give the editGroup id an EditText or a subclass of
   * it.
   */
  @NonNull
  public final android.widget.EditText editGroup;

  @NonNull
  public final android.view.View manualPanel;

  @NonNull
  public final android.view.View tipOneAlt;

  @NonNull
  public final android.view.View tipTwoAlt;

  @NonNull
  public final android.view.View tipOne;

  @NonNull
  public final android.view.View tipTwo;

  /**
   * The three level check images are separate fields and not a list, so code that loops over
   * levels has to gather them itself.
   */
  @NonNull
  public final android.widget.ImageView ivLevel1Check;

  @NonNull
  public final android.widget.ImageView ivLevel2Check;

  @NonNull
  public final android.widget.ImageView ivLevel3Check;

  @NonNull
  public final android.widget.ImageView ivHaircutClose;

  /**
   * The binding sets neither an adapter nor a layout manager on this RecyclerView, and it shows no
   * items until both are set.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHaircut;

  @NonNull
  public final android.view.View layoutLevelBackground;

  /**
   * The only FrameLayout field, so callers can add children to it and use FrameLayout params
   * without a cast.
   */
  @NonNull
  public final android.widget.FrameLayout layoutContent;

  @NonNull
  public final android.view.View layoutLevelSelect;

  @NonNull
  public final android.view.View layoutTonySelect;

  @NonNull
  public final android.widget.TextView tvHaircutTitle;

  @NonNull
  public final android.view.View haircutListBackground;

  @NonNull
  public final android.widget.TextView tvPanelTitle;

  @NonNull
  public final android.view.View layoutChangeButton;

  @NonNull
  public final android.view.View levelTip;

  @NonNull
  public final android.view.View levelTipArrow;

  @NonNull
  public final android.widget.TextView tvLevelDesc;

  @NonNull
  public final android.widget.ImageView ivLevelButton;

  @NonNull
  public final android.widget.ImageView ivLevelBorder;

  /**
   * ivTony1 to ivTony3 are three fields bound one at a time, like the level checks.
   */
  @NonNull
  public final android.widget.ImageView ivTony1;

  @NonNull
  public final android.widget.ImageView ivTony2;

  @NonNull
  public final android.widget.ImageView ivTony3;

  /**
   * Takes every view in field order. Only bind calls it, after all lookups have succeeded, so none
   * of the final fields is null.
   */
  private ActivityHairChangeExecBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView sourceImage, @NonNull android.view.View optionOneButton, @NonNull android.view.View optionTwoButton, @NonNull android.view.View optionThreeButton, @NonNull android.view.View backButton, @NonNull android.view.View previewArea, @NonNull android.widget.ImageView previewImage, @NonNull android.view.View generateButton, @NonNull android.view.View resultGroup, @NonNull android.widget.EditText editGroup, @NonNull android.view.View manualPanel, @NonNull android.view.View tipOneAlt, @NonNull android.view.View tipTwoAlt, @NonNull android.view.View tipOne, @NonNull android.view.View tipTwo, @NonNull android.widget.ImageView ivLevel1Check, @NonNull android.widget.ImageView ivLevel2Check, @NonNull android.widget.ImageView ivLevel3Check, @NonNull android.widget.ImageView ivHaircutClose, @NonNull androidx.recyclerview.widget.RecyclerView rvHaircut, @NonNull android.view.View layoutLevelBackground, @NonNull android.widget.FrameLayout layoutContent, @NonNull android.view.View layoutLevelSelect, @NonNull android.view.View layoutTonySelect, @NonNull android.widget.TextView tvHaircutTitle, @NonNull android.view.View haircutListBackground, @NonNull android.widget.TextView tvPanelTitle, @NonNull android.view.View layoutChangeButton, @NonNull android.view.View levelTip, @NonNull android.view.View levelTipArrow, @NonNull android.widget.TextView tvLevelDesc, @NonNull android.widget.ImageView ivLevelButton, @NonNull android.widget.ImageView ivLevelBorder, @NonNull android.widget.ImageView ivTony1, @NonNull android.widget.ImageView ivTony2, @NonNull android.widget.ImageView ivTony3) {
    this.rootView = rootView;
    this.sourceImage = sourceImage;
    this.optionOneButton = optionOneButton;
    this.optionTwoButton = optionTwoButton;
    this.optionThreeButton = optionThreeButton;
    this.backButton = backButton;
    this.previewArea = previewArea;
    this.previewImage = previewImage;
    this.generateButton = generateButton;
    this.resultGroup = resultGroup;
    this.editGroup = editGroup;
    this.manualPanel = manualPanel;
    this.tipOneAlt = tipOneAlt;
    this.tipTwoAlt = tipTwoAlt;
    this.tipOne = tipOne;
    this.tipTwo = tipTwo;
    this.ivLevel1Check = ivLevel1Check;
    this.ivLevel2Check = ivLevel2Check;
    this.ivLevel3Check = ivLevel3Check;
    this.ivHaircutClose = ivHaircutClose;
    this.rvHaircut = rvHaircut;
    this.layoutLevelBackground = layoutLevelBackground;
    this.layoutContent = layoutContent;
    this.layoutLevelSelect = layoutLevelSelect;
    this.layoutTonySelect = layoutTonySelect;
    this.tvHaircutTitle = tvHaircutTitle;
    this.haircutListBackground = haircutListBackground;
    this.tvPanelTitle = tvPanelTitle;
    this.layoutChangeButton = layoutChangeButton;
    this.levelTip = levelTip;
    this.levelTipArrow = levelTipArrow;
    this.tvLevelDesc = tvLevelDesc;
    this.ivLevelButton = ivLevelButton;
    this.ivLevelBorder = ivLevelBorder;
    this.ivTony1 = ivTony1;
    this.ivTony2 = ivTony2;
    this.ivTony3 = ivTony3;
  }

  /**
   * Declares the LinearLayout type, which is narrower than the View in ViewBinding, so callers
   * need no cast to use LinearLayout methods.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument inflate with no parent and no attach, so the root's layout_
   * attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityHairChangeExecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params because attach is false in the inflater call. Attaching
   * happens by hand before bind, and passing true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityHairChangeExecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_hair_change_exec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, as long as its root is a LinearLayout holding all
   * thirty-six ids, so it also serves a view inflated elsewhere.
   */
  @NonNull
  public static ActivityHairChangeExecBinding bind(@NonNull View rootView) {
    // Each lookup follows the same pattern: find the view by id anywhere under rootView, and when
    // it is null, throw with the resource's full name, such as one ending in id/sourceImage.
    android.widget.ImageView sourceImage = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.sourceImage);
    if (sourceImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.sourceImage));
    }
    // Lookups run in field order, so a layout missing both optionTwoButton and rvHaircut reports
    // only optionTwoButton.
    android.view.View optionOneButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.optionOneButton);
    if (optionOneButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.optionOneButton));
    }
    android.view.View optionTwoButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.optionTwoButton);
    if (optionTwoButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.optionTwoButton));
    }
    android.view.View optionThreeButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.optionThreeButton);
    if (optionThreeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.optionThreeButton));
    }
    android.view.View backButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.backButton));
    }
    android.view.View previewArea = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.previewArea);
    if (previewArea == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.previewArea));
    }
    android.widget.ImageView previewImage = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.previewImage);
    if (previewImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.previewImage));
    }
    android.view.View generateButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.generateButton);
    if (generateButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.generateButton));
    }
    android.view.View resultGroup = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.resultGroup);
    if (resultGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.resultGroup));
    }
    // A type mismatch throws at this assignment, before the null check runs; for example, a plain
    // TextView under the editGroup id gives a ClassCastException, not the missing-view error.
    android.widget.EditText editGroup = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.editGroup);
    if (editGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.editGroup));
    }
    android.view.View manualPanel = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.manualPanel);
    if (manualPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.manualPanel));
    }
    android.view.View tipOneAlt = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tipOneAlt);
    if (tipOneAlt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tipOneAlt));
    }
    android.view.View tipTwoAlt = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tipTwoAlt);
    if (tipTwoAlt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tipTwoAlt));
    }
    android.view.View tipOne = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tipOne);
    if (tipOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tipOne));
    }
    android.view.View tipTwo = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tipTwo);
    if (tipTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tipTwo));
    }
    // The three level checks are looked up one after another. If only ivLevel3Check is missing,
    // bind still fails after the first two succeed, and nothing found so far is kept.
    android.widget.ImageView ivLevel1Check = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivLevel1Check);
    if (ivLevel1Check == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivLevel1Check));
    }
    android.widget.ImageView ivLevel2Check = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivLevel2Check);
    if (ivLevel2Check == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivLevel2Check));
    }
    android.widget.ImageView ivLevel3Check = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivLevel3Check);
    if (ivLevel3Check == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivLevel3Check));
    }
    android.widget.ImageView ivHaircutClose = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivHaircutClose);
    if (ivHaircutClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivHaircutClose));
    }
    // rvHaircut must be a RecyclerView or a subclass, because the generic lookup casts to the
    // variable's type.
    androidx.recyclerview.widget.RecyclerView rvHaircut = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rvHaircut);
    if (rvHaircut == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.rvHaircut));
    }
    android.view.View layoutLevelBackground = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.layoutLevelBackground);
    if (layoutLevelBackground == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.layoutLevelBackground));
    }
    // A LinearLayout or another ViewGroup under the layoutContent id fails here with a
    // ClassCastException; only a FrameLayout or its subclass passes.
    android.widget.FrameLayout layoutContent = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.layoutContent);
    if (layoutContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.layoutContent));
    }
    android.view.View layoutLevelSelect = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.layoutLevelSelect);
    if (layoutLevelSelect == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.layoutLevelSelect));
    }
    android.view.View layoutTonySelect = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.layoutTonySelect);
    if (layoutTonySelect == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.layoutTonySelect));
    }
    android.widget.TextView tvHaircutTitle = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvHaircutTitle);
    if (tvHaircutTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvHaircutTitle));
    }
    // Checked only for presence: as a plain View, any view class passes.
    android.view.View haircutListBackground = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.haircutListBackground);
    if (haircutListBackground == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.haircutListBackground));
    }
    android.widget.TextView tvPanelTitle = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvPanelTitle);
    if (tvPanelTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvPanelTitle));
    }
    android.view.View layoutChangeButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.layoutChangeButton);
    if (layoutChangeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.layoutChangeButton));
    }
    // levelTip and levelTipArrow are separate views and each is required, so removing only the
    // arrow from the layout still breaks bind.
    android.view.View levelTip = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.levelTip);
    if (levelTip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.levelTip));
    }
    android.view.View levelTipArrow = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.levelTipArrow);
    if (levelTipArrow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.levelTipArrow));
    }
    android.widget.TextView tvLevelDesc = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvLevelDesc);
    if (tvLevelDesc == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvLevelDesc));
    }
    android.widget.ImageView ivLevelButton = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivLevelButton);
    if (ivLevelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivLevelButton));
    }
    android.widget.ImageView ivLevelBorder = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivLevelBorder);
    if (ivLevelBorder == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivLevelBorder));
    }
    // The last three lookups; once they pass, every required view has been found.
    android.widget.ImageView ivTony1 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivTony1);
    if (ivTony1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivTony1));
    }
    android.widget.ImageView ivTony2 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivTony2);
    if (ivTony2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivTony2));
    }
    android.widget.ImageView ivTony3 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivTony3);
    if (ivTony3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivTony3));
    }
    // The cast of rootView to LinearLayout runs only after every lookup, so a root of another type
    // fails last, with a ClassCastException rather than a NullPointerException.
    return new ActivityHairChangeExecBinding((LinearLayout) rootView, sourceImage, optionOneButton, optionTwoButton, optionThreeButton, backButton, previewArea, previewImage, generateButton, resultGroup, editGroup, manualPanel, tipOneAlt, tipTwoAlt, tipOne, tipTwo, ivLevel1Check, ivLevel2Check, ivLevel3Check, ivHaircutClose, rvHaircut, layoutLevelBackground, layoutContent, layoutLevelSelect, layoutTonySelect, tvHaircutTitle, haircutListBackground, tvPanelTitle, layoutChangeButton, levelTip, levelTipArrow, tvLevelDesc, ivLevelButton, ivLevelBorder, ivTony1, ivTony2, ivTony3);
  }
}
