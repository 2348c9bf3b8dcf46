/*
 * Holds typed references to the views of the activity_coupon_exchange layout so that callers look
 * each one up only once. A caller can use inflate, which builds the layout and then passes the new
 * tree to bind, or it can hand an existing tree straight to bind. bind looks up each required
 * child in a fixed order and wraps the included retry view in its own RetryBinding. It creates the
 * instance through the private constructor only when every lookup succeeds, and otherwise throws
 * with the first ID it could not find.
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

public final class ActivityCouponExchangeBinding implements ViewBinding {
  /**
   * The top of the view tree, which callers reach only through getRoot.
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

  @NonNull
  public final RelativeLayout vgInfo;

  /**
   * A nested binding for the included retry layout rather than a plain view, so the retry children
   * are reached through its own fields.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityCouponExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull LinearLayout bottomBar, @NonNull Button btnConfirm,
      @NonNull NavBar navbar, @NonNull RelativeLayout vgInfo, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.bottomBar = bottomBar;
    this.btnConfirm = btnConfirm;
    this.navbar = navbar;
    this.vgInfo = vgInfo;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here and the
    // attach happens through addView below. Calling with attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponExchangeBinding bind(@NonNull View rootView) {
    // Keeps the ID of the latest lookup, so after a break it names the view that was missing.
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

      id = R.id.vg_info;
      RelativeLayout vgInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Looked up as a plain View because it is bound as a nested RetryBinding next rather than
      // used directly.
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The cast expects the layout root to be a RelativeLayout; any other root fails here with
      // ClassCastException.
      return new ActivityCouponExchangeBinding((RelativeLayout) rootView, allGiftList, bottomBar,
          btnConfirm, navbar, vgInfo, binding_vgRetry);
    }
    // Example: if btn_confirm is absent, all_gift_list and bottom_bar are found, id stays
    // R.id.btn_confirm, and the message ends with that ID's full resource name in
    // package:id/btn_confirm form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
