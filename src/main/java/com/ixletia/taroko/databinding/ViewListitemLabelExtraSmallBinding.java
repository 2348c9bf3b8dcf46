/*
 * Binds the view_listitem_label_extra_small layout: a RelativeLayout root with an icon,
 * ivLabelIcon, and a text view, label. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds the two children, icon first, and throws naming the first one missing.
 * itemContainer and rootView are the same RelativeLayout, so getRoot() and itemContainer name one
 * view.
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

public final class ViewListitemLabelExtraSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final TextView label;

  private ViewListitemLabelExtraSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull ImageView ivLabelIcon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivLabelIcon = ivLabelIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemLabelExtraSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemLabelExtraSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_listitem_label_extra_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemLabelExtraSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is stored. A non-RelativeLayout root throws
      // ClassCastException, and no missing-id message is built.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      // ivLabelIcon is searched before label. Each id is stored first, so a break leaves id naming
      // the missing child.
      id = R.id.ivLabelIcon;
      ImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewListitemLabelExtraSmallBinding((RelativeLayout) rootView, itemContainer,
          ivLabelIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking label but having ivLabelIcon produces a message ending with the
    // resource name of R.id.label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
