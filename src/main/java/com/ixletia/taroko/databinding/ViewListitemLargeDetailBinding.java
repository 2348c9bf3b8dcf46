/*
 * Builds a typed holder for the large detail list-item layout, with fields for its button, text,
 * icon and container children under a RelativeLayout root. Both inflate overloads create the tree
 * from R.layout.view_listitem_large_detail and hand the root to bind. bind checks the children in
 * a fixed order and then either builds the holder or throws, naming the first ID it could not
 * find. Every field is final and set once in the private constructor.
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

public final class ViewListitemLargeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDetail;

  /**
   * Declared as TextView, so any TextView or subclass carrying edit_text satisfies bind; a view of
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rightContainer;

  private ViewListitemLargeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDetail, @NonNull TextView editText, @NonNull ImageView imgLeftIcon,
      @NonNull RelativeLayout itemContainer, @NonNull TextView label,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.editText = editText;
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
  public static ViewListitemLargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemLargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply.
    // Attaching happens only through the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_listitem_large_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemLargeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order btn_detail, edit_text, img_left_icon, label, right_container,
    // and the first null leaves the block. If label and right_container are both absent, for
    // example, the message names only label.
    missingId: {
      id = R.id.btn_detail;
      ImageButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // itemContainer comes from casting the root, so it can never be reported missing. A root
      // that is not a RelativeLayout fails here with ClassCastException, but only after the first
      // three lookups have succeeded.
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

      return new ViewListitemLargeDetailBinding((RelativeLayout) rootView, btnDetail, editText,
          imgLeftIcon, itemContainer, label, rightContainer);
    }
    // id is the last ID assigned before the break, so the message names exactly the child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
