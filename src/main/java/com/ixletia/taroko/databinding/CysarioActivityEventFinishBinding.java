/*
 * Binds the event finish layout into an object with nineteen public fields. Eighteen come from
 * lookups by id, one is the layout root itself, and the retry area is wrapped in a RetryBinding.
 * inflate() builds the tree and passes it to bind(), which checks each id in a fixed order and
 * returns a holder only when every lookup passes. The first absent id ends the lookups and is
 * named in a NullPointerException.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds the views of the cysario_activity_event_finish layout. The constructor is private and only
 * bind() calls it, after every lookup succeeds, so no public field is null.
 */
public final class CysarioActivityEventFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnProductStore;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgQrcodeMask;

  @NonNull
  public final ImageView imgQrcodeState;

  @NonNull
  public final LinearLayout llNewLocation;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RelativeLayout rlayoutDealCouponBox;

  /**
   * Not a looked-up child. bind() sets it to the layout root itself, so this field and getRoot()
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPointTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView txtAvailableTime;

  @NonNull
  public final TextView txtAvailableTip;

  @NonNull
  public final TextView txtCouponCode;

  @NonNull
  public final TextView txtProductCode;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtSuccessTitleHint;

  /**
   * A nested binding, not a view, created by RetryBinding.bind() from the view found under
   * R.id.vg_retry.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * Called only from bind(). The argument order must match this parameter list, because many
   * parameters share the TextView or ImageView type and a swap would compile yet bind the wrong
   * views.
   */
  private CysarioActivityEventFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnProductStore, @NonNull ImageView imgQrcode,
      @NonNull ImageView imgQrcodeMask, @NonNull ImageView imgQrcodeState,
      @NonNull LinearLayout llNewLocation, @NonNull CysaRioNavBar navbar,
      @NonNull RelativeLayout rlayoutDealCouponBox, @NonNull RelativeLayout root,
      @NonNull TextView tvLocation, @NonNull TextView tvPointTag, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTag, @NonNull TextView txtAvailableTime,
      @NonNull TextView txtAvailableTip, @NonNull TextView txtCouponCode,
      @NonNull TextView txtProductCode, @NonNull TextView txtProductName,
      @NonNull TextView txtSuccessTitleHint, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.btnProductStore = btnProductStore;
    this.imgQrcode = imgQrcode;
    this.imgQrcodeMask = imgQrcodeMask;
    this.imgQrcodeState = imgQrcodeState;
    this.llNewLocation = llNewLocation;
    this.navbar = navbar;
    this.rlayoutDealCouponBox = rlayoutDealCouponBox;
    this.root = root;
    this.tvLocation = tvLocation;
    this.tvPointTag = tvPointTag;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.txtAvailableTime = txtAvailableTime;
    this.txtAvailableTip = txtAvailableTip;
    this.txtCouponCode = txtCouponCode;
    this.txtProductCode = txtProductCode;
    this.txtProductName = txtProductName;
    this.txtSuccessTitleHint = txtSuccessTitleHint;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityEventFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and lacks parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityEventFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-suited layout params
    // while the call returns the root itself. Attaching by hand next requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_activity_event_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityEventFinishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the first null decides the error. If img_qrcode_mask and
      // txt_coupon_code are both absent, the message names img_qrcode_mask only.
      id = R.id.btn_product_store;
      Button btnProductStore = ViewBindings.findChildViewById(rootView, id);
      if (btnProductStore == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_qrcode_mask;
      ImageView imgQrcodeMask = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcodeMask == null) {
        break missingId;
      }

      id = R.id.img_qrcode_state;
      ImageView imgQrcodeState = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcodeState == null) {
        break missingId;
      }

      id = R.id.ll_new_location;
      LinearLayout llNewLocation = ViewBindings.findChildViewById(rootView, id);
      if (llNewLocation == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rlayout_deal_coupon_box;
      RelativeLayout rlayoutDealCouponBox = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutDealCouponBox == null) {
        break missingId;
      }

      // root comes from rootView by a cast, not by id. Because the cast sits between lookups, a
      // root of another type throws ClassCastException before the lookups from tv_location onward
      // run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_point_tag;
      TextView tvPointTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.txt_available_time;
      TextView txtAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableTime == null) {
        break missingId;
      }

      id = R.id.txt_available_tip;
      TextView txtAvailableTip = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableTip == null) {
        break missingId;
      }

      id = R.id.txt_coupon_code;
      TextView txtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponCode == null) {
        break missingId;
      }

      id = R.id.txt_product_code;
      TextView txtProductCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCode == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_success_title_hint;
      TextView txtSuccessTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccessTitleHint == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Fetched as a plain View because only RetryBinding.bind() consumes it; anything that call
      // throws is not caught here and propagates out of bind().
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // This cast repeats the one that produced root and cannot fail by this point, so the
      // rootView and root arguments arrive as the same object.
      return new CysarioActivityEventFinishBinding((RelativeLayout) rootView, btnProductStore,
          imgQrcode, imgQrcodeMask, imgQrcodeState, llNewLocation, navbar, rlayoutDealCouponBox,
          root, tvLocation, tvPointTag, tvPrice, tvPriceTag, txtAvailableTime, txtAvailableTip,
          txtCouponCode, txtProductCode, txtProductName, txtSuccessTitleHint, binding_vgRetry);
    }
    // id holds the first failed lookup, for example R.id.tv_price. getResourceName turns it into
    // its package:id/tv_price form so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
