/*
 * Wraps a row layout with a left icon, label, text view, detail button and right container, giving
 * typed access to each. Both inflate methods create the row and call bind, which looks up every
 * child by id and builds the binding, or throws for the first child that is missing. bind can also
 * be applied to an already inflated row. editText is typed as a TextView here, so only TextView
 * methods are available on it through this binding.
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

public final class ViewListitemTextBinding implements ViewBinding {
  /**
   * Holds the same object as itemContainer, and getRoot returns it for adding the row to a list or
   * parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDetail;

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

  private ViewListitemTextBinding(@NonNull RelativeLayout rootView,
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
  public static ViewListitemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only provides layout params, and the returned view is the
    // row that bind needs, not the parent.
    View root = inflater.inflate(R.layout.view_listitem_text, parent, false);
    // Only valid with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemTextBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order is detail button, text, icon, label, then right container. If the text and the
    // label were both absent, the search stops at the text view and only its id is reported.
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

      // The root serves as the container, so it is cast instead of looked up; a root that is not a
      // RelativeLayout throws ClassCastException.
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

      // The root is cast twice, once for the private field and once for itemContainer, so both
      // always hold the same object.
      return new ViewListitemTextBinding((RelativeLayout) rootView, btnDetail, editText, imgLeftIcon,
          itemContainer, label, rightContainer);
    }
    // id keeps the value set before the failed lookup, so the exception names that view's
    // resource, not the last view in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
