/*
 * Gives typed access to the view_listitem_cell layout: a RelativeLayout root holding two text
 * views, label and text_label. The inflate overloads inflate the layout, optionally add it to a
 * parent, then call bind. bind finds both text views and throws naming the first one absent.
 * itemContainer is the root itself and needs no lookup.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView textLabel;

  private ViewListitemCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull TextView label,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.label = label;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is left to the explicit check below.
    // That check throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_listitem_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is stored, and it cannot break out of the block. A root that
      // is not a RelativeLayout throws ClassCastException rather than the missing-id exception.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      // label is checked first, then text_label. id always holds the id being searched, so a break
      // reports the right view.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new ViewListitemCellBinding((RelativeLayout) rootView, itemContainer, label, textLabel);
    }
    // If label exists but text_label does not, id is R.id.text_label here and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
