/*
 * Binds the widget_default_22 layout, a RelativeLayout root with one ImageView. All ids and the
 * layout here come from com.dalritro.pipi.wallpaper.R. inflate builds the tree, and bind resolves
 * the image or fails with the missing view's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDefault22Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageSet;

  /**
   * Same object as the root returned by getRoot(), since bind assigns the cast root view to it.
   */
  @NonNull
  public final RelativeLayout container;

  private WidgetDefault22Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageSet,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.imageSet = imageSet;
    this.container = container;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefault22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefault22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_default_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefault22Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgSet;
      ImageView imageSet = rootView.findViewById(id);
      if (imageSet == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new WidgetDefault22Binding((RelativeLayout) rootView, imageSet, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
