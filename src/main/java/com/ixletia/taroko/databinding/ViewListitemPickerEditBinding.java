/*
 * Builds a typed holder for the picker-with-edit list-item layout. It pairs the project's
 * MyEditText widget with an icon, two TextViews and a LinearLayout container under a
 * RelativeLayout root. Both inflate overloads create the tree from
 * R.layout.view_listitem_picker_edit and pass the root to bind. bind checks five child IDs in
 * order and either builds the holder or throws, naming the first missing ID. All fields are final
 * and assigned once.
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

public final class ViewListitemPickerEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's MyEditText, so the view under edit_text must be that class or a
   * subclass. Any other type, including a plain EditText, fails in bind with ClassCastException.
   */
  @NonNull
  public final MyEditText editText;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView pickerText;

  @NonNull
  public final LinearLayout rightContainer;

  private ViewListitemPickerEditBinding(@NonNull RelativeLayout rootView,
      @NonNull MyEditText editText, @NonNull ImageView imgLeftIcon,
      @NonNull RelativeLayout itemContainer, @NonNull TextView label,
      @NonNull TextView pickerText, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.editText = editText;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label = label;
    this.pickerText = pickerText;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemPickerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemPickerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached to it. The addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_listitem_picker_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemPickerEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run edit_text, img_left_icon, label, picker_text, right_container. If edit_text
    // and label are both missing, for example, only edit_text is named, because the first null
    // ends the block.
    missingId: {
      id = R.id.edit_text;
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // The root cast sits after two lookups, so a wrongly typed root is detected only once
      // edit_text and img_left_icon have been found.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.picker_text;
      TextView pickerText = ViewBindings.findChildViewById(rootView, id);
      if (pickerText == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new ViewListitemPickerEditBinding((RelativeLayout) rootView, editText, imgLeftIcon,
          itemContainer, label, pickerText, rightContainer);
    }
    // id holds the ID whose lookup returned null; getResourceName yields its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
