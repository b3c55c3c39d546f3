/*
 * Binds fourteen child views of layout activity_i2v_making to final fields under a LinearLayout
 * root: text buttons, image previews, a StyledPlayerView, a ProgressBar, a LottieAnimationView and
 * two ConstraintLayout Groups. inflate builds the view tree and hands its root to bind. bind looks
 * up every ID in a fixed order, stops at the first missing one, and passes the results to the
 * private constructor. The class only stores references: no listener, player, animation or
 * visibility is set here.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_i2v_making, written as the build tools write them. */
public final class ActivityI2vMakingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnStart;

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Plain View type: bind accepts any view class under this ID, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final android.view.View viewSecondLabel;

  @NonNull
  public final android.widget.ImageView ivSecondPreview;

  @NonNull
  public final android.widget.ImageView ivPreviewMain;

  @NonNull
  public final android.widget.ImageView ivPromptBg;

  /**
   * Only the reference is kept; this class attaches no player to the view.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * A Group is a view in the tree too, so its ID must exist in the layout or bind fails; setting
   * its visibility also sets that of every view it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupInput;

  /**
   * Also plain View, with the same loose type check in bind as viewSecondLabel.
   */
  @NonNull
  public final android.view.View viewMaking;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupMaking;

  /**
   * No animation is loaded or played here; the field just exposes the view.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  @NonNull
  public final android.widget.TextView tvPrompt;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type (four
   * TextViews, three ImageViews, two Views and two Groups), so swapping, for example, btnStart and
   * btnBack would still compile while each field pointed at the other view.
   */
  private ActivityI2vMakingBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView btnStart, @NonNull android.widget.TextView btnBack, @NonNull android.widget.TextView tvTime, @NonNull android.view.View viewSecondLabel, @NonNull android.widget.ImageView ivSecondPreview, @NonNull android.widget.ImageView ivPreviewMain, @NonNull android.widget.ImageView ivPromptBg, @NonNull com.google.android.exoplayer2.ui.StyledPlayerView playerView, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.constraintlayout.widget.Group groupInput, @NonNull android.view.View viewMaking, @NonNull androidx.constraintlayout.widget.Group groupMaking, @NonNull com.airbnb.lottie.LottieAnimationView lottieView, @NonNull android.widget.TextView tvPrompt) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnBack = btnBack;
    this.tvTime = tvTime;
    this.viewSecondLabel = viewSecondLabel;
    this.ivSecondPreview = ivSecondPreview;
    this.ivPreviewMain = ivPreviewMain;
    this.ivPromptBg = ivPromptBg;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.groupInput = groupInput;
    this.viewMaking = viewMaking;
    this.groupMaking = groupMaking;
    this.lottieView = lottieView;
    this.tvPrompt = tvPrompt;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityI2vMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root are not turned into layout params and
    // nothing is attached; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityI2vMakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which is
    // what bind and its LinearLayout cast need.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_i2v_making, parent, false);
    // A true flag with a null parent fails here, as addView is called on parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityI2vMakingBinding bind(@NonNull View rootView) {
    // IDs are checked one by one in this order across rootView and its descendants; the first
    // missing one throws a NullPointerException naming that resource via getResourceName, and no
    // later ID is checked. With both btnBack and lottieView missing, for example, only btnBack is
    // reported.
    android.widget.TextView btnStart = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnStart);
    if (btnStart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnStart));
    }
    android.widget.TextView btnBack = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.btnBack);
    if (btnBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.btnBack));
    }
    android.widget.TextView tvTime = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTime);
    if (tvTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvTime));
    }
    android.view.View viewSecondLabel = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.viewSecondLabel);
    if (viewSecondLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.viewSecondLabel));
    }
    android.widget.ImageView ivSecondPreview = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivSecondPreview);
    if (ivSecondPreview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivSecondPreview));
    }
    android.widget.ImageView ivPreviewMain = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivPreviewMain);
    if (ivPreviewMain == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivPreviewMain));
    }
    android.widget.ImageView ivPromptBg = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivPromptBg);
    if (ivPromptBg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.ivPromptBg));
    }
    // The lookup casts to the declared field type, so a view with this ID but another class fails
    // with ClassCastException rather than at the null check.
    com.google.android.exoplayer2.ui.StyledPlayerView playerView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.playerView);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.playerView));
    }
    android.widget.ProgressBar progressBar = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.progressBar));
    }
    androidx.constraintlayout.widget.Group groupInput = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.groupInput);
    if (groupInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.groupInput));
    }
    android.view.View viewMaking = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.viewMaking);
    if (viewMaking == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.viewMaking));
    }
    androidx.constraintlayout.widget.Group groupMaking = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.groupMaking);
    if (groupMaking == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.groupMaking));
    }
    com.airbnb.lottie.LottieAnimationView lottieView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.lottieView);
    if (lottieView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.lottieView));
    }
    android.widget.TextView tvPrompt = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvPrompt);
    if (tvPrompt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.dalritro.pipi.wallpaper.R.id.tvPrompt));
    }
    // The root cast runs only after all fourteen lookups pass, so a root that is not a
    // LinearLayout fails last, with ClassCastException.
    return new ActivityI2vMakingBinding((LinearLayout) rootView, btnStart, btnBack, tvTime, viewSecondLabel, ivSecondPreview, ivPreviewMain, ivPromptBg, playerView, progressBar, groupInput, viewMaking, groupMaking, lottieView, tvPrompt);
  }
}
