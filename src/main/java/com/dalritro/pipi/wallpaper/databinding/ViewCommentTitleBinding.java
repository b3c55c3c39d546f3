/*
 * Binds the view_comment_title layout: a RelativeLayout root holding a LinearLayout, a View and a
 * title TextView. The two inflate methods produce a root view and route it to bind. bind resolves
 * the three children in order and either returns a binding or throws, naming the first child
 * missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblato.photo.R;

import unnamed.StringDecoder;

public final class ViewCommentTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleText;

  private ViewCommentTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout backTitleLayout,
      @NonNull View titleLine, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.backTitleLayout = backTitleLayout;
    this.titleLine = titleLine;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only contributes layout params. Attachment
    // happens below when requested, and that needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container, so container and getRoot() return the same object.
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-id error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.llBackTitle;
      LinearLayout backTitleLayout = rootView.findViewById(id);
      if (backTitleLayout == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is taken from com.dalritro.pipi.wallpaper.R.
      id = com.dalritro.pipi.wallpaper.R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewCommentTitleBinding((RelativeLayout) rootView, container, backTitleLayout,
          titleLine, titleText);
    }
    // id still holds the lookup that failed, for example R.id.tvTitle when the first two children
    // exist, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
