/*
 * Binds the views of a list-item footer layout to fields through inflate and bind. bind looks up
 * four children, uses the root itself as rlayoutType5Item, and throws with the first missing id in
 * the message.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for the cysario_main_type5_item_footer layout. All five view fields are set by bind, or
 * no instance is created.
 */
public final class CysarioMainType5ItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemImgRect;

  @NonNull
  public final TextView itemTxtTitle;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final RelativeLayout rlayoutEventItem;

  /**
   * Same object as rootView, set from a cast in bind rather than from a child search.
   */
  @NonNull
  public final RelativeLayout rlayoutType5Item;

  private CysarioMainType5ItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemImgRect, @NonNull TextView itemTxtTitle, @NonNull ImageView moreArrow,
      @NonNull RelativeLayout rlayoutEventItem, @NonNull RelativeLayout rlayoutType5Item) {
    this.rootView = rootView;
    this.itemImgRect = itemImgRect;
    this.itemTxtTitle = itemTxtTitle;
    this.moreArrow = moreArrow;
    this.rlayoutEventItem = rlayoutEventItem;
    this.rlayoutType5Item = rlayoutType5Item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioMainType5ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioMainType5ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns the layout's own root rather than
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cysario_main_type5_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioMainType5ItemFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    // Order only matters for the message: with item_img_rect present and item_txt_title absent,
    // the exception names item_txt_title, and more_arrow is never searched.
    missingId: {
      id = R.id.item_img_rect;
      View itemImgRect = ViewBindings.findChildViewById(rootView, id);
      if (itemImgRect == null) {
        break missingId;
      }

      id = R.id.item_txt_title;
      TextView itemTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTxtTitle == null) {
        break missingId;
      }

      id = R.id.more_arrow;
      ImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.rlayout_event_item;
      RelativeLayout rlayoutEventItem = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutEventItem == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after all
      // four child lookups have passed.
      RelativeLayout rlayoutType5Item = (RelativeLayout) rootView;

      return new CysarioMainType5ItemFooterBinding((RelativeLayout) rootView, itemImgRect,
          itemTxtTitle, moreArrow, rlayoutEventItem, rlayoutType5Item);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
