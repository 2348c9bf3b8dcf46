/*
 * Builds typed references for the coupon store info layout: bind finds the nav bar and the
 * recycler view by id, then reuses the root itself for the root field. The private constructor
 * stores all three, and both inflate overloads lead to bind, so a missing id always surfaces as a
 * NullPointerException naming it.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Binding for cysario_activity_coupon_store_info. The root is reachable both through getRoot() and
 * through the root field.
 */
public final class CysarioActivityCouponStoreInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set from the same rootView that backs getRoot, so both refer to one object and neither is a
   * separate lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private CysarioActivityCouponStoreInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CysaRioNavBar navbar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.navbar = navbar;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityCouponStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityCouponStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so bind gets the layout root; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.cysario_activity_coupon_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityCouponStoreInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only two ids are looked up; the root needs none, so a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      return new CysarioActivityCouponStoreInfoBinding((RelativeLayout) rootView, navbar,
          recyclerView, root);
    }
    // id is navbar or recycler_view here, whichever lookup returned null first; navbar is checked
    // first, so when both are absent the message names navbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
