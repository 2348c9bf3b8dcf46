/*
 * Wraps a row layout with a detail button, left icon, four labels, a tag text and a right
 * container, giving typed access to each. The inflate methods create the row and pass it to bind,
 * which looks up all eight children by id and builds the binding, or throws at the first missing
 * one. bind can also be called by itself on a row that was already inflated. The binding only
 * references views that remain owned by their hierarchy.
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

public final class ViewListitemTitleContentBinding implements ViewBinding {
  /**
   * Holds the same object as itemContainer, which getRoot returns for placing the row in a list.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDetail;

  @NonNull
  public final ImageView imgLeftIcon;

  /**
   * Not a separate child view: bind assigns the root itself to this field.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label0;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView tvTag;

  private ViewListitemTitleContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDetail, @NonNull ImageView imgLeftIcon,
      @NonNull RelativeLayout itemContainer, @NonNull TextView label0, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull LinearLayout rightContainer,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label0 = label0;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.rightContainer = rightContainer;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attach stays false so the returned
    // view is the row itself, which bind expects.
    View root = inflater.inflate(R.layout.view_listitem_title_content, parent, false);
    // Passing true with a null parent is not supported, because addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemTitleContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The eight lookups run in a fixed order and stop at the first absent view, so at most one
    // missing id is ever reported per call.
    missingId: {
      id = R.id.btn_detail;
      ImageButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // The container is the cast root and is not searched for, so a root that is not a
      // RelativeLayout fails here with ClassCastException, before any label is checked.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      // The labels are checked from label0 to label3; if label0 and label2 are both absent, the
      // search stops at label0.
      id = R.id.label0;
      TextView label0 = ViewBindings.findChildViewById(rootView, id);
      if (label0 == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast appears twice, so the private root field and itemContainer hold the same
      // object.
      return new ViewListitemTitleContentBinding((RelativeLayout) rootView, btnDetail, imgLeftIcon,
          itemContainer, label0, label1, label2, label3, rightContainer, tvTag);
    }
    // id still holds the value of the step that failed, so the message names that view's resource
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
