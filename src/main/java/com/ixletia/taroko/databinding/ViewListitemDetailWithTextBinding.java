/*
 * Holds typed references into the view_listitem_detail_with_text layout: a RelativeLayout root
 * carrying a detail image button and two text views, label and label2. inflate builds the view
 * tree, optionally adds it to a parent, and returns bind's result. bind finds the three children
 * in a fixed order or throws naming the first missing one. itemContainer is simply the root, the
 * same instance getRoot() returns.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemDetailWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDetail;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  private ViewListitemDetailWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDetail, @NonNull RelativeLayout itemContainer,
      @NonNull TextView label, @NonNull TextView label2) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.itemContainer = itemContainer;
    this.label = label;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemDetailWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemDetailWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching depends on the check below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_listitem_detail_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemDetailWithTextBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_detail, label, label2. id is updated before each search so the exception
    // can name the failing view.
    missingId: {
      id = R.id.btn_detail;
      ImageButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      // The root is reused as itemContainer. The cast throws ClassCastException for a root of
      // another type, which bypasses the missing-id message.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // label and label2 are both TextViews and differ only by id. A layout that swaps those ids
      // binds each field to the other view with no error.
      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      return new ViewListitemDetailWithTextBinding((RelativeLayout) rootView, btnDetail,
          itemContainer, label, label2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
