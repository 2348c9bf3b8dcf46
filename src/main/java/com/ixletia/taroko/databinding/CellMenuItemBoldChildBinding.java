/*
 * Wraps the cell_menu_item_bold_child layout: an arrow image, a nested RecyclerView and a label
 * under a LinearLayout root. bind looks them up in the order ivArrowIcon, rvChild, tvItem and
 * stops at the first one missing, throwing with its resource name. Only when all three are found
 * does it build the binding.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for the cell_menu_item_bold_child layout: a side menu group that opens its sub items.
 */
public final class CellMenuItemBoldChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowIcon;

  /**
   * Holds the RecyclerView as found; nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvItem;

  private CellMenuItemBoldChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowIcon, @NonNull RecyclerView rvChild, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivArrowIcon = ivArrowIcon;
    this.rvChild = rvChild;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMenuItemBoldChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMenuItemBoldChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached from the parent. With attachToParent true it is added by
    // addView, which throws if the parent is null.
    View root = inflater.inflate(R.layout.cell_menu_item_bold_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMenuItemBoldChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrowIcon;
      ImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      // Reached only after ivArrowIcon was found. Were both views absent, only ivArrowIcon would
      // be reported, since the first miss ends the search.
      id = R.id.rvChild;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new CellMenuItemBoldChildBinding((LinearLayout) rootView, ivArrowIcon, rvChild,
          tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
