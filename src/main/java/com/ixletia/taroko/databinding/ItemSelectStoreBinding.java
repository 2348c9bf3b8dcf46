/*
 * Binds the item_select_store layout, a RelativeLayout holding a section text view and a store
 * text view. inflate builds the tree and calls bind, which requires both views to be present and
 * otherwise throws naming the one absent.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ItemSelectStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvStore;

  private ItemSelectStoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSection,
      @NonNull TextView tvStore) {
    this.rootView = rootView;
    this.tvSection = tvSection;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the RelativeLayout root, while parent, if
    // given, still supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_section;
      // tv_section is checked first, so if both views are absent the exception names tv_section.
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. A different root type throws ClassCastException
      // even when both children exist.
      return new ItemSelectStoreBinding((RelativeLayout) rootView, tvSection, tvStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
