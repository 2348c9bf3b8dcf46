/*
 * Wraps a settings-style row layout and gives typed access to its left icon, label, right
 * container and switch. The inflate methods build the row and hand it to bind, which resolves each
 * child by id and builds the binding, or throws if any child is missing. bind can also be used
 * alone on a row view inflated by other code. The binding stores references only, so later changes
 * to these views show up in the shared hierarchy.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemSwitchButtonBinding implements ViewBinding {
  /**
   * Holds the same object as itemContainer, which callers reach as the row's outer layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final Switch switchButton;

  private ViewListitemSwitchButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLeftIcon, @NonNull RelativeLayout itemContainer,
      @NonNull TextView label, @NonNull LinearLayout rightContainer, @NonNull Switch switchButton) {
    this.rootView = rootView;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label = label;
    this.rightContainer = rightContainer;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row the parent's layout params, while keeping
    // the row, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.view_listitem_switch_button, parent, false);
    // Callers that pass true must also pass a parent, because addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemSwitchButtonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The icon is checked first, then the label, then the right container, then the switch;
    // whichever is absent first ends the search.
    missingId: {
      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // No lookup is made for the container because it is the root itself; a root of any other
      // layout type throws ClassCastException at this cast.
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

      // Whether the switch sits inside the right container or elsewhere does not matter, because
      // the lookup searches all of the root's descendants.
      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new ViewListitemSwitchButtonBinding((RelativeLayout) rootView, imgLeftIcon,
          itemContainer, label, rightContainer, switchButton);
    }
    // The message is built from the id left in place by the failed step, so an absent label with
    // everything else present reports the label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
