/*
 * Builds typed references to the coupon screen's views: a radio group with two radio buttons, a
 * nav bar, a ViewPager and an included retry layout. bind checks six ids in order and wraps the
 * view found under vg_retry in its own RetryBinding. It throws a NullPointerException naming the
 * first id it cannot find, and both inflate overloads reach it the same way.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Binding for cysario_activity_coupon. vgRetry is exposed as a nested RetryBinding, not as a plain
 * View.
 */
public final class CysarioActivityCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RadioButton rbAllCoupon;

  @NonNull
  public final RadioButton rbUnusedCoupon;

  /**
   * Holds the nested binding rather than the retry view itself; it is built from the view found
   * under vg_retry.
   */
  @NonNull
  public final RetryBinding vgRetry;

  @NonNull
  public final ViewPager viewpager;

  private CysarioActivityCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup groupTab, @NonNull CysaRioNavBar navbar,
      @NonNull RadioButton rbAllCoupon, @NonNull RadioButton rbUnusedCoupon,
      @NonNull RetryBinding vgRetry, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.groupTab = groupTab;
    this.navbar = navbar;
    this.rbAllCoupon = rbAllCoupon;
    this.rbUnusedCoupon = rbUnusedCoupon;
    this.vgRetry = vgRetry;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching is done by hand below,
    // so a null parent is accepted only while attachToParent is false.
    View root = inflater.inflate(R.layout.cysario_activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_all_coupon;
      RadioButton rbAllCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rbAllCoupon == null) {
        break missingId;
      }

      id = R.id.rb_UnusedCoupon;
      RadioButton rbUnusedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rbUnusedCoupon == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Fetched as a plain View because only its root is needed here, and its own children are
      // resolved by RetryBinding.bind.
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Runs before viewpager is checked, so anything RetryBinding.bind throws for the nested
      // layout comes first, even when viewpager is also missing.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // every id has already been found.
      return new CysarioActivityCouponBinding((RelativeLayout) rootView, groupTab, navbar,
          rbAllCoupon, rbUnusedCoupon, binding_vgRetry, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
