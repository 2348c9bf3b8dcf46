/*
 * Binds the list_item_gift_card_tail layout under a ConstraintLayout root: an icon, three text
 * views and a bottom view kept as a plain View. The inflate overloads create the tree and pass it
 * to bind. bind checks the five ids in order and builds the binding only when all exist, otherwise
 * it throws with the name of the first absent id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ListItemGiftCardTailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final TextView label0;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  /**
   * Declared as View rather than a layout class, so whatever view type carries vg_bottom is
   * accepted without a cast failure.
   */
  @NonNull
  public final View vgBottom;

  private ListItemGiftCardTailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLeftIcon, @NonNull TextView label0, @NonNull TextView tvPrice,
      @NonNull TextView tvTag, @NonNull View vgBottom) {
    this.rootView = rootView;
    this.imgLeftIcon = imgLeftIcon;
    this.label0 = label0;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.vgBottom = vgBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGiftCardTailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGiftCardTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root that bind casts, not parent.
    // The addView call below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.list_item_gift_card_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGiftCardTailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_left_icon;
      // imgLeftIcon and the three text views are typed, so a view of another class under their ids
      // throws ClassCastException at the assignment.
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      id = R.id.label0;
      TextView label0 = ViewBindings.findChildViewById(rootView, id);
      if (label0 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      // The type check here is only View, so this lookup can fail only by the id being absent from
      // the tree.
      View vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListItemGiftCardTailBinding((ConstraintLayout) rootView, imgLeftIcon, label0,
          tvPrice, tvTag, vgBottom);
    }
    // id still holds the failed lookup's value, so, for example, a row lacking only tv_tag reports
    // that entry's package:id/tv_tag name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
