/*
 * Binds the view_listitem_device layout, whose root is a FrameLayout holding a toggle button, a
 * left icon and a label. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the three children and returns the holder, or throws with the resource name of the
 * first one missing. Because itemContainer is the root cast to FrameLayout, it and getRoot() refer
 * to the same view.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToggleButton btnToggle;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView label;

  private ViewListitemDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ToggleButton btnToggle, @NonNull ImageView imgLeftIcon,
      @NonNull FrameLayout itemContainer, @NonNull TextView label) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent. Attachment happens below when requested,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.view_listitem_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_toggle, img_left_icon, label. id holds the id being searched at each step, so
    // a break reports the first absent child.
    missingId: {
      id = R.id.btn_toggle;
      // The assignment throws ClassCastException if the view under R.id.btn_toggle is not a
      // ToggleButton.
      ToggleButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // No search is done for itemContainer; it is the root. A root other than a FrameLayout
      // throws ClassCastException here.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewListitemDeviceBinding((FrameLayout) rootView, btnToggle, imgLeftIcon,
          itemContainer, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if label is absent while the others exist, the message ends with the resource name
    // of R.id.label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
