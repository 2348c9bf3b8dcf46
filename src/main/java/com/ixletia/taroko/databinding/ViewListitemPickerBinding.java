/*
 * Builds a typed holder for the picker list-item layout, which has a left icon, two TextViews and
 * a LinearLayout container under a RelativeLayout root. Both inflate overloads create the tree
 * from R.layout.view_listitem_picker and pass the root to bind. bind checks four child IDs in a
 * fixed order and, once all are present, creates the immutable holder; otherwise it throws, naming
 * the first missing ID. getRoot returns the same root that was bound.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLeftIcon;

  /**
   * Same object as rootView, assigned by a cast in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView pickerText;

  @NonNull
  public final LinearLayout rightContainer;

  private ViewListitemPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLeftIcon, @NonNull RelativeLayout itemContainer,
      @NonNull TextView label, @NonNull TextView pickerText,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label = label;
    this.pickerText = pickerText;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only influences layout params. Attaching
    // happens in the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_listitem_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The order is img_left_icon, label, picker_text, right_container. With both picker_text and
    // right_container absent, for example, the exception names picker_text, because the block
    // stops at the first null.
    missingId: {
      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // Cast rather than looked up, so a non-RelativeLayout root throws ClassCastException here,
      // but only after img_left_icon has been found.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.picker_text;
      TextView pickerText = ViewBindings.findChildViewById(rootView, id);
      if (pickerText == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new ViewListitemPickerBinding((RelativeLayout) rootView, imgLeftIcon, itemContainer,
          label, pickerText, rightContainer);
    }
    // id still holds the ID that failed, and getResourceName converts it to a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
