/*
 * Inflates or binds activity_my_gift, a RelativeLayout screen with a gift list, a tab group with
 * two coupon RadioButtons, a nav bar and an included retry layout. Both inflate overloads lead to
 * bind. bind finds each required child by id in turn and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

public final class ActivityMyGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RadioButton rbGoodsCoupon;

  @NonNull
  public final RadioButton rbVoucherCoupon;

  @NonNull
  public final RelativeLayout root;

  /**
   * Wraps the included retry layout in RetryBinding rather than exposing its container view.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityMyGiftBinding(@NonNull RelativeLayout rootView, @NonNull ListView allGiftList,
      @NonNull RadioGroup groupTab, @NonNull CysaRioNavBar navbar,
      @NonNull RadioButton rbGoodsCoupon, @NonNull RadioButton rbVoucherCoupon,
      @NonNull RelativeLayout root, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.groupTab = groupTab;
    this.navbar = navbar;
    this.rbGoodsCoupon = rbGoodsCoupon;
    this.rbVoucherCoupon = rbVoucherCoupon;
    this.root = root;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_gift, parent, false);
    if (attachToParent) {
      // Runs only after a successful inflate. With attachToParent true, a null parent throws
      // NullPointerException here before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step first records the id it is about to search for, so a break carries that id to
      // the message built after the block.
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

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

      id = R.id.rb_goods_coupon;
      RadioButton rbGoodsCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rbGoodsCoupon == null) {
        break missingId;
      }

      id = R.id.rb_voucher_coupon;
      RadioButton rbVoucherCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rbVoucherCoupon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById does not test the root
      // itself. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Reached only once vg_retry was found, so RetryBinding.bind always receives a non-null
      // view.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new ActivityMyGiftBinding((RelativeLayout) rootView, allGiftList, groupTab, navbar,
          rbGoodsCoupon, rbVoucherCoupon, root, binding_vgRetry);
    }
    // Example: with rb_voucher_coupon missing but every earlier id present, id equals
    // R.id.rb_voucher_coupon, and the message ends with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
