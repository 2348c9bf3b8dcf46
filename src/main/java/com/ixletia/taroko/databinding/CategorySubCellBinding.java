/*
 * Wraps the category_sub_cell layout, whose only required view is the tvCell text view under a
 * LinearLayout root. inflate creates the tree and passes its root to bind, which either returns
 * the binding or throws when tvCell is absent.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for the category_sub_cell layout: one row of the sub-category dropdown.
 */
public final class CategorySubCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCell;

  private CategorySubCellBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCell) {
    this.rootView = rootView;
    this.tvCell = tvCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySubCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySubCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when a parent is given, because the parent only supplies
    // layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.category_sub_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySubCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCell;
      TextView tvCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      // Reached only when tvCell was found. The root must be a LinearLayout, or the cast throws.
      return new CategorySubCellBinding((LinearLayout) rootView, tvCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
