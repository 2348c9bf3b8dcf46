/*
 * Holds typed references into the view_listitem_button layout: a LinearLayout root with a left
 * icon, a label and a right-hand container. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up the three children under the root and builds the holder, or
 * throws naming the first one missing. itemContainer is not searched for; it is the root itself,
 * the same object getRoot() returns.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rightContainer;

  private ViewListitemButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLeftIcon, @NonNull LinearLayout itemContainer,
      @NonNull TextView label, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label = label;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false for the inflater so the binding alone decides when to add the view.
    // A true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.view_listitem_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so after a break it names the failing child. The lookups run
    // in the order img_left_icon, label, right_container.
    missingId: {
      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // The root doubles as itemContainer. A root that is not a LinearLayout fails here with
      // ClassCastException, before label is searched.
      LinearLayout itemContainer = (LinearLayout) rootView;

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

      return new ViewListitemButtonBinding((LinearLayout) rootView, imgLeftIcon, itemContainer, label, rightContainer);
    }
    // Only a break reaches this point, and it turns the stored id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
