/*
 * Wraps the category_main_cell layout. inflate builds it, and bind finds redLine and then tvItem
 * by ID and keeps them with the LinearLayout root. A missing view makes bind throw with that
 * view's resource name, so no binding ever holds a null field.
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
 * Binding for the category_main_cell layout: one main category, underlined when selected.
 */
public final class CategoryMainCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View redLine;

  @NonNull
  public final TextView tvItem;

  private CategoryMainCellBinding(@NonNull LinearLayout rootView, @NonNull View redLine,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.redLine = redLine;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMainCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMainCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the cell's own root is returned. When attachToParent is true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.category_main_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMainCellBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the failure exit: any null lookup breaks out with id still set to the
    // view just tried, and only a full set reaches the return.
    missingId: {
      id = R.id.red_line;
      View redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new CategoryMainCellBinding((LinearLayout) rootView, redLine, tvItem);
    }
    // getResourceName gives the full package:id/name form; with tv_item absent, the message ends
    // in id/tv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
