/*
 * Gives typed access to the tab_item_mine_work layout: the root RelativeLayout, the tab's TextView
 * and the selection View. Both inflate methods end in bind, which resolves the children by id and
 * fails on the first one absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblato.photo.R;

import unnamed.StringDecoder;

public final class TabItemMineWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabItemText;

  @NonNull
  public final View selectionView;

  private TabItemMineWorkBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabItemText,
      @NonNull View selectionView) {
    this.rootView = rootView;
    this.tabItemText = tabItemText;
    this.selectionView = selectionView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemMineWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemMineWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attachment is handled below. The parent still provides layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.tab_item_mine_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemMineWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that returned null, so the thrown message names that
    // child; tvTabItem is checked before viewSel.
    missingId: {
      id = R.id.tvTabItem;
      TextView tabItemText = rootView.findViewById(id);
      if (tabItemText == null) {
        break missingId;
      }

      id = R.id.viewSel;
      View selectionView = rootView.findViewById(id);
      if (selectionView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type fails here
      // with ClassCastException.
      return new TabItemMineWorkBinding((RelativeLayout) rootView, tabItemText, selectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
