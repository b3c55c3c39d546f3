/*
 * Exposes the RecyclerView of the view_mine_picture_list layout. inflate adds the layout's views
 * into an existing parent and binds on that parent, so the parent acts as the binding's root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.oblato.photo.R;

import unnamed.StringDecoder;

public final class ViewMinePictureListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewMinePictureListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMinePictureListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_mine_picture_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMinePictureListBinding bind(@NonNull View rootView) {
    int id;
    // Only rvList is required; if it is absent, id still names it and its resource name is
    // appended to the exception message.
    missingId: {
      id = R.id.rvList;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewMinePictureListBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
