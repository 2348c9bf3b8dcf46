/*
 * Binds the coupon main header, holding its RelativeLayout root and the present banner ImageView.
 * bind looks up iv_present_banner below the root and either builds the binding or throws a
 * NullPointerException whose message carries the resource name of that id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class HeaderCouponMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPresentBanner;

  private HeaderCouponMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPresentBanner) {
    this.rootView = rootView;
    this.ivPresentBanner = ivPresentBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCouponMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCouponMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_coupon_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCouponMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_present_banner;
      // The search covers only the views below rootView, so a root that itself had this id would
      // not count.
      ImageView ivPresentBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPresentBanner == null) {
        break missingId;
      }

      return new HeaderCouponMainBinding((RelativeLayout) rootView, ivPresentBanner);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
