/*
 * Builds a typed holder for the small label list-item layout. Both inflate overloads create the
 * view tree from R.layout.view_listitem_label_small and pass its root to bind. bind resolves the
 * icon and text children and wraps them, together with the root, in an immutable instance. Code
 * that already has an inflated root can call bind directly, and getRoot returns that same root.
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

public final class ViewListitemLabelSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly; bind gets it by casting the root rather
   * than by looking up an ID.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so the only instances are those bind creates after it has found every child.
   */
  private ViewListitemLabelSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull ImageView ivLabelIcon,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivLabelIcon = ivLabelIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemLabelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemLabelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can take layout params from
    // the parent without adding the view to it. The separate addView below does the attaching.
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_listitem_label_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemLabelSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    RelativeLayout itemContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.ivLabelIcon;
      ImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewListitemLabelSmallBinding((RelativeLayout) rootView, itemContainer,
          ivLabelIcon, tvLabel);
    }
    // id still holds the ID whose lookup returned null, because each assignment comes right before
    // its lookup. getResourceName turns that ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
