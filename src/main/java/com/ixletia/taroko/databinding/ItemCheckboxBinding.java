/*
 * Binds the item_checkbox layout, whose root is a CheckableChildLinearLayout, to a CheckedTextView
 * with id label and a TextView with id tv_section. bind casts the root first and then looks up the
 * two children by id. The root doubles as itemContainer, so getRoot() and itemContainer return the
 * same object.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.common.CheckableChildLinearLayout;

public final class ItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckableChildLinearLayout rootView;

  @NonNull
  public final CheckableChildLinearLayout itemContainer;

  @NonNull
  public final CheckedTextView label;

  @NonNull
  public final TextView tvSection;

  private ItemCheckboxBinding(@NonNull CheckableChildLinearLayout rootView,
      @NonNull CheckableChildLinearLayout itemContainer, @NonNull CheckedTextView label,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.label = label;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public CheckableChildLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckboxBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root of another type fails with ClassCastException before
    // a missing child can be reported.
    CheckableChildLinearLayout rootView1 = (CheckableChildLinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.label;
      CheckedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      // rootView1 fills both the root and itemContainer parameters, since the container is the
      // layout root itself and is never searched for as a child.
      return new ItemCheckboxBinding(rootView1, rootView1, label, tvSection);
    }
    // Reached only via break; for example, a layout that has label but lacks tv_section yields a
    // message ending in id/tv_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
