/*
 * Wraps the view_listitem_edit layout, a RelativeLayout row with a MyEditText field, a left icon,
 * a label and a right-hand LinearLayout. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up the four required children in turn, and reuses the root as
 * itemContainer. It returns a holder with every field non-null, or throws naming the first child
 * it did not find.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.MyEditText;

public final class ViewListitemEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyEditText editText;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rightContainer;

  private ViewListitemEditBinding(@NonNull RelativeLayout rootView,
      @NonNull MyEditText editText, @NonNull ImageView imgLeftIcon,
      @NonNull RelativeLayout itemContainer, @NonNull TextView label,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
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
  public static ViewListitemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but the inflater never attaches. The explicit addView below
    // attaches, and it throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_listitem_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemEditBinding bind(@NonNull View rootView) {
    int id;
    // Search order is edit_text, img_left_icon, label, right_container. Each id is stored before
    // its search, so after a break id still names the failed child.
    missingId: {
      id = R.id.edit_text;
      // The lookup's result is cast to MyEditText, so a view of another class at R.id.edit_text
      // throws ClassCastException instead of reaching the break.
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // itemContainer is the root itself. A root that is not a RelativeLayout throws
      // ClassCastException after the first two lookups succeeded.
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

      return new ViewListitemEditBinding((RelativeLayout) rootView, editText, imgLeftIcon,
          itemContainer, label, rightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without right_container passes three checks, then fails here with the
    // resource name of R.id.right_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
