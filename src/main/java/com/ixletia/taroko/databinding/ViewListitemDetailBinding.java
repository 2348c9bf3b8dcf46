/*
 * Wraps the view_listitem_detail layout, a RelativeLayout row with detail and lock image buttons,
 * a left icon, a label and a right-hand LinearLayout. The inflate overloads inflate the layout,
 * attach it only on request and pass the root to bind. bind looks up the five required children
 * one after another, casting the root for itemContainer midway. It returns a holder whose fields
 * are all non-null, or throws naming the first absent child.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDetail;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rightContainer;

  private ViewListitemDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDetail, @NonNull ImageButton btnLock,
      @NonNull ImageView imgLeftIcon, @NonNull RelativeLayout itemContainer,
      @NonNull TextView label, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnLock = btnLock;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label = label;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root the parent's layout params
    // without adding it. The explicit addView below does the attaching, and fails with
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.view_listitem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemDetailBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run as btn_detail, btn_lock, img_left_icon, label, right_container. Any
    // null jumps past the return with id still set to the one just searched.
    missingId: {
      id = R.id.btn_detail;
      ImageButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      // btn_detail and btn_lock are both ImageButtons, so only their ids keep them apart. A layout
      // that swaps those ids binds each field to the other button without any error.
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // itemContainer is the root, not a child. If the root is not a RelativeLayout this throws
      // ClassCastException instead of the missing-id exception.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new ViewListitemDetailBinding((RelativeLayout) rootView, btnDetail, btnLock,
          imgLeftIcon, itemContainer, label, rightContainer);
    }
    // Example: with img_left_icon absent, the first two lookups succeed. id then holds
    // R.id.img_left_icon, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
