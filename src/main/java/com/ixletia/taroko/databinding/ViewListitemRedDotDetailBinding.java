/*
 * Builds a typed holder for the red-dot detail list-item layout: two ImageButtons, two ImageViews,
 * a label and a LinearLayout container under a RelativeLayout root. Both inflate overloads create
 * the tree from R.layout.view_listitem_red_dot_detail and pass the root to bind. bind looks up six
 * child IDs in a fixed order and builds the holder only when all are found; otherwise it throws,
 * naming the first missing one. getRoot returns the same root.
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

public final class ViewListitemRedDotDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDetail;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Private, so an instance exists only after bind has found every child. btnDetail and btnLock
   * share a type, as do imgDot and imgLeftIcon, so swapping either pair here would still compile.
   */
  private ViewListitemRedDotDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDetail, @NonNull ImageButton btnLock, @NonNull ImageView imgDot,
      @NonNull ImageView imgLeftIcon, @NonNull RelativeLayout itemContainer,
      @NonNull TextView label, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnLock = btnLock;
    this.imgDot = imgDot;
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
  public static ViewListitemRedDotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemRedDotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false keeps the parent's layout params
    // without adding the view. When attachToParent is true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_listitem_red_dot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemRedDotDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The order is btn_detail, btn_lock, img_dot, img_left_icon, label, right_container. If
    // img_dot and label are both absent, for example, the message names img_dot, since the block
    // ends at the first null.
    missingId: {
      id = R.id.btn_detail;
      ImageButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.img_dot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // itemContainer is the root cast, not a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first four lookups have passed.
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

      return new ViewListitemRedDotDetailBinding((RelativeLayout) rootView, btnDetail, btnLock,
          imgDot, imgLeftIcon, itemContainer, label, rightContainer);
    }
    // id is the value set just before the failing lookup, so the message names exactly the child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
