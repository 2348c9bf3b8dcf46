/*
 * Binds the view_listitem_checkbox layout: a RelativeLayout root with a detail image button, a
 * checkbox, a LinearLayout right container and a text label. Both inflate overloads inflate this
 * layout and defer to bind. bind resolves the four children in a fixed order and returns the
 * holder, or throws naming the first child it could not find. itemContainer and rootView are one
 * object, the root cast to RelativeLayout.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDetail;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView textLabel;

  private ViewListitemCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDetail, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout itemContainer, @NonNull LinearLayout rightContainer,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.checkbox = checkbox;
    this.itemContainer = itemContainer;
    this.rightContainer = rightContainer;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The view is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_listitem_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Search order is btn_detail, checkbox, right_container, text_label. Each id is stored before
    // its search, so a break leaves id pointing at the first missing child.
    missingId: {
      id = R.id.btn_detail;
      ImageButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // If the view found under R.id.checkbox is not a CheckBox, the assignment throws
      // ClassCastException rather than breaking.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root itself serves as itemContainer. It is cast between lookups, so a
      // non-RelativeLayout root fails with ClassCastException after btn_detail and checkbox were
      // already found.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new ViewListitemCheckboxBinding((RelativeLayout) rootView, btnDetail, checkbox,
          itemContainer, rightContainer, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing checkbox makes the message end with the resource name of
    // R.id.checkbox. Later lookups are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
