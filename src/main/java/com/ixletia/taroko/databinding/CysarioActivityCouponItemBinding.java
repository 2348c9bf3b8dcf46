/*
 * Builds typed references for one coupon entry layout: ten TextViews, an image, a divider, a
 * guideline, several containers and a nested price layout binding. bind checks each id in a fixed
 * order and leaves the labelled block on the first null. That id's resource name then goes into a
 * NullPointerException, and the binding is built only when every view is present. The root needs
 * no lookup and is stored twice, as the same RelativeLayout object. The price layout is bound
 * partway through the sequence, so its own checks run between img_product and relative_layout.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for one coupon item (cysario_activity_coupon_item). The root is exposed both through
 * getRoot() and as coupon. The included price layout is held as a nested CysarioPriceLayoutBinding.
 */
public final class CysarioActivityCouponItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view with id btn_use_coupon must be a TextView or a subclass of it,
   * such as Button, for the cast in bind to succeed.
   */
  @NonNull
  public final TextView btnUseCoupon;

  /**
   * Not found by id: bind fills it with rootView itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout coupon;

  /**
   * Held as a plain View, so a view of any type with id divider satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * A Guideline only positions siblings in its ConstraintLayout and draws nothing, but bind still
   * requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final ImageView imgProduct;

  /**
   * Views inside the included price layout are reached through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final CysarioPriceLayoutBinding include;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ConstraintLayout rlayoutContentRect;

  @NonNull
  public final ConstraintLayout rlayoutContentTxt;

  @NonNull
  public final TextView txtBuyDate;

  @NonNull
  public final TextView txtBuyDateTitle;

  @NonNull
  public final TextView txtExchangeDate;

  @NonNull
  public final TextView txtExchangeDateTitle;

  @NonNull
  public final TextView txtExchangeLocation;

  @NonNull
  public final TextView txtProductCount;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductSite;

  @NonNull
  public final TextView txtProductStore;

  /**
   * Private, so bind is the only way to create an instance, and it stores arguments that bind has
   * already checked for null.
   */
  private CysarioActivityCouponItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnUseCoupon, @NonNull RelativeLayout coupon, @NonNull View divider,
      @NonNull Guideline guidelineHorizontal1, @NonNull ImageView imgProduct,
      @NonNull CysarioPriceLayoutBinding include, @NonNull RelativeLayout relativeLayout,
      @NonNull ConstraintLayout rlayoutContentRect, @NonNull ConstraintLayout rlayoutContentTxt,
      @NonNull TextView txtBuyDate, @NonNull TextView txtBuyDateTitle,
      @NonNull TextView txtExchangeDate, @NonNull TextView txtExchangeDateTitle,
      @NonNull TextView txtExchangeLocation, @NonNull TextView txtProductCount,
      @NonNull TextView txtProductName, @NonNull TextView txtProductSite,
      @NonNull TextView txtProductStore) {
    this.rootView = rootView;
    this.btnUseCoupon = btnUseCoupon;
    this.coupon = coupon;
    this.divider = divider;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.imgProduct = imgProduct;
    this.include = include;
    this.relativeLayout = relativeLayout;
    this.rlayoutContentRect = rlayoutContentRect;
    this.rlayoutContentTxt = rlayoutContentTxt;
    this.txtBuyDate = txtBuyDate;
    this.txtBuyDateTitle = txtBuyDateTitle;
    this.txtExchangeDate = txtExchangeDate;
    this.txtExchangeDateTitle = txtExchangeDateTitle;
    this.txtExchangeLocation = txtExchangeLocation;
    this.txtProductCount = txtProductCount;
    this.txtProductName = txtProductName;
    this.txtProductSite = txtProductSite;
    this.txtProductStore = txtProductStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root; pass a parent through
    // the other overload when the root's layout_ attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand below, so with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.cysario_activity_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityCouponItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_use_coupon;
      TextView btnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCoupon == null) {
        break missingId;
      }

      // The root needs no lookup, so id still holds btn_use_coupon. If the root is not a
      // RelativeLayout, this cast throws ClassCastException right here, before any later id is
      // checked.
      RelativeLayout coupon = (RelativeLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_1;
      Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because its children are bound by CysarioPriceLayoutBinding.bind on
      // the next step.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before relative_layout and the text views are checked, so a failure inside the price
      // layout's own bind is raised first, even when later ids are also missing.
      CysarioPriceLayoutBinding binding_include = CysarioPriceLayoutBinding.bind(include);

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlayout_content_rect;
      ConstraintLayout rlayoutContentRect = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutContentRect == null) {
        break missingId;
      }

      id = R.id.rlayout_content_txt;
      ConstraintLayout rlayoutContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutContentTxt == null) {
        break missingId;
      }

      id = R.id.txt_buy_date;
      TextView txtBuyDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyDate == null) {
        break missingId;
      }

      id = R.id.txt_buy_date_title;
      TextView txtBuyDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_exchange_date;
      TextView txtExchangeDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeDate == null) {
        break missingId;
      }

      id = R.id.txt_exchange_date_title;
      TextView txtExchangeDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_exchange_location;
      TextView txtExchangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeLocation == null) {
        break missingId;
      }

      id = R.id.txt_product_count;
      TextView txtProductCount = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCount == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_product_site;
      TextView txtProductSite = ViewBindings.findChildViewById(rootView, id);
      if (txtProductSite == null) {
        break missingId;
      }

      id = R.id.txt_product_store;
      TextView txtProductStore = ViewBindings.findChildViewById(rootView, id);
      if (txtProductStore == null) {
        break missingId;
      }

      // Every lookup has succeeded by now; rootView is cast again for the private field, which
      // gives the same object already held in coupon.
      return new CysarioActivityCouponItemBinding((RelativeLayout) rootView, btnUseCoupon,
          coupon, divider, guidelineHorizontal1, imgProduct, binding_include, relativeLayout,
          rlayoutContentRect, rlayoutContentTxt, txtBuyDate, txtBuyDateTitle, txtExchangeDate,
          txtExchangeDateTitle, txtExchangeLocation, txtProductCount, txtProductName,
          txtProductSite, txtProductStore);
    }
    // id still holds the last id tried, which is the one that returned null: a missing
    // txt_product_site is reported even though txt_product_store was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
