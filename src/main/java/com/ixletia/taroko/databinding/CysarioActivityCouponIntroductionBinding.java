/*
 * Builds typed references for the coupon introduction layout by looking up its children in a fixed
 * order and passing them to the private constructor. Both inflate overloads end in bind, so every
 * path reports the first missing id as a NullPointerException that carries the id's resource name.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Binding for cysario_activity_coupon_introduction: a RelativeLayout root with four required child
 * views.
 */
public final class CysarioActivityCouponIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCouponGet;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RelativeLayout rlayoutCouponGet;

  @NonNull
  public final TextView tvIntroduction;

  private CysarioActivityCouponIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCouponGet, @NonNull CysaRioNavBar navbar,
      @NonNull RelativeLayout rlayoutCouponGet, @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.btnCouponGet = btnCouponGet;
    this.navbar = navbar;
    this.rlayoutCouponGet = rlayoutCouponGet;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityCouponIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityCouponIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root and not parent; with
    // attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.cysario_activity_coupon_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout, whether it was inflated here or
   * elsewhere.
   */
  @NonNull
  public static CysarioActivityCouponIntroductionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The order below sets which id is reported: with both btn_coupon_get and navbar absent, the
      // message names btn_coupon_get, because the block is left before navbar is tried.
      id = R.id.btn_coupon_get;
      Button btnCouponGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponGet == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rlayout_coupon_get;
      RelativeLayout rlayoutCouponGet = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCouponGet == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, so a root of the wrong type is the only
      // failure left, and it surfaces as ClassCastException.
      return new CysarioActivityCouponIntroductionBinding((RelativeLayout) rootView, btnCouponGet,
          navbar, rlayoutCouponGet, tvIntroduction);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead
    // of producing the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
