/*
 * Holds typed references to the views of the activity_coupon_info_list layout. inflate builds the
 * tree and passes it to bind, and bind can also take an existing tree directly. bind resolves each
 * required child in order and wraps the included retry view as a RetryBinding. It builds the
 * instance only when nothing is missing, and otherwise throws an exception that names the first
 * absent ID.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioTabBar;
import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityCouponInfoListBinding implements ViewBinding {
  /**
   * The top of the tree that getRoot returns; the public root field holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NavBar navbar;

  /**
   * Set to the root view itself rather than found by an ID lookup, so root and getRoot() always
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CysaRioTabBar tabBar;

  @NonNull
  public final RelativeLayout vgItem;

  /**
   * A nested binding over the included retry layout rather than a bare view.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityCouponInfoListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull ImageView ivBg, @NonNull NavBar navbar,
      @NonNull RelativeLayout root, @NonNull CysaRioTabBar tabBar, @NonNull RelativeLayout vgItem,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.ivBg = ivBg;
    this.navbar = navbar;
    this.root = root;
    this.tabBar = tabBar;
    this.vgItem = vgItem;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here and attaches with addView below, so the parent only shapes the layout
    // params. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponInfoListBinding bind(@NonNull View rootView) {
    // Holds the latest looked-up ID, so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // Takes the root directly instead of looking it up. Because this cast runs before the
      // tab_bar lookup, a root that is not a RelativeLayout fails with ClassCastException before
      // the remaining children are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tab_bar;
      // The target type comes from the assignment, so a view under tab_bar of another class fails
      // with ClassCastException, not the missing-view error.
      CysaRioTabBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.vg_item;
      RelativeLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new ActivityCouponInfoListBinding((RelativeLayout) rootView, allGiftList, ivBg, navbar,
          root, tabBar, vgItem, binding_vgRetry);
    }
    // Example: if every view up to vg_item is found but vg_retry is absent, id is still
    // R.id.vg_retry and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
