/*
 * Exposes the views of the fragment_parking_list layout under a RelativeLayout root: a ListView, a
 * ConstraintLayout bottom bar and three buttons, one of them a MaterialButton. inflate produces
 * the hierarchy and passes its root to bind. bind finds the five views in a fixed order and either
 * builds the holder or throws with the first missing ID's resource name.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixletia.taroko.R;

public final class FragmentParkingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final Button btnPayInfo;

  /**
   * Typed as MaterialButton, unlike the two plain Buttons, so MaterialButton's own setters are
   * reachable without a cast.
   */
  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final Button btnWalkThrough;

  private FragmentParkingListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull ConstraintLayout bottomBar,
      @NonNull Button btnPayInfo, @NonNull MaterialButton btnRefresh,
      @NonNull Button btnWalkThrough) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.bottomBar = bottomBar;
    this.btnPayInfo = btnPayInfo;
    this.btnRefresh = btnRefresh;
    this.btnWalkThrough = btnWalkThrough;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached, and its layout params are not taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the return value; attaching happens
    // next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If all_gift_list resolves but bottom_bar does not, id holds R.id.bottom_bar at the break,
    // and the three buttons are never searched.
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnPayInfo;
      Button btnPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPayInfo == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      // The view under R.id.btnRefresh must be a MaterialButton or a subclass; a plain Button
      // there fails with ClassCastException on this assignment.
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnWalkThrough;
      Button btnWalkThrough = ViewBindings.findChildViewById(rootView, id);
      if (btnWalkThrough == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; the argument order must match
      // the constructor.
      return new FragmentParkingListBinding((RelativeLayout) rootView, allGiftList, bottomBar,
          btnPayInfo, btnRefresh, btnWalkThrough);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
