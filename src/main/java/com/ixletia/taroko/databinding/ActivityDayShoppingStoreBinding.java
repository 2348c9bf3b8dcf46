/*
 * Holds typed references to the views of the activity_day_shopping_store layout: a list, a bottom
 * bar with a confirm button, a nav bar and an included retry layout. inflate builds the tree and
 * passes it to bind, and bind can also wrap a tree that already exists. bind stops at the first
 * required child it cannot find and throws an exception naming that child's ID. Otherwise it wraps
 * the retry view in a RetryBinding and builds the instance.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityDayShoppingStoreBinding implements ViewBinding {
  /**
   * The top of the tree, which is reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final NavBar navbar;

  /**
   * A nested binding for the included retry layout, not a plain view.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityDayShoppingStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull LinearLayout bottomBar, @NonNull Button btnConfirm,
      @NonNull NavBar navbar, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.bottomBar = bottomBar;
    this.btnConfirm = btnConfirm;
    this.navbar = navbar;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayShoppingStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayShoppingStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; the attach is done with addView
    // below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_day_shopping_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayShoppingStoreBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup in turn, so the exception after a break names the first view
    // that is missing.
    int id;
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Only runs once vg_retry has been found, so RetryBinding.bind always gets a non-null view.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // Needs the layout root to be a RelativeLayout; any other root throws ClassCastException
      // here.
      return new ActivityDayShoppingStoreBinding((RelativeLayout) rootView, allGiftList, bottomBar,
          btnConfirm, navbar, binding_vgRetry);
    }
    // Example: if bottom_bar is missing, the search stops there, id stays R.id.bottom_bar, and
    // btn_confirm is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
