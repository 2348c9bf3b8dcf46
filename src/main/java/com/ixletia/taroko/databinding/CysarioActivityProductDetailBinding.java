/*
 * Holds typed references to every required child of the cysario_activity_product_detail layout, so
 * screen code can read and update them directly. Callers either go through inflate, which builds
 * the tree and delegates to bind, or call bind on a tree they already have. bind finds eighteen
 * children by id in a fixed order and wraps the retry subtree in a RetryBinding. It constructs the
 * binding only when every lookup succeeds. The first absent id ends the search with a
 * NullPointerException naming that id. A layout change that drops or renames one of these views
 * therefore fails when the binding is made, not later when the field is used.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.google.android.material.tabs.TabLayout;
import com.ixletia.taroko.R;

public final class CysarioActivityProductDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as RelativeLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton favorite;

  @NonNull
  public final ImageView ivSkmpayTag;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final Button pointExchange;

  /**
   * productViewpager and viewpager are separate children with separate ids. Both must be present
   * for bind to succeed.
   */
  @NonNull
  public final ViewPager productViewpager;

  /**
   * The lookup returns whatever view carries this id, and the assignment checks its class. The
   * layout must therefore declare a LinearLayout here, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlayoutProductDesc;

  @NonNull
  public final RelativeLayout rlayoutProductViewpager;

  @NonNull
  public final RelativeLayout rlvFooter;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvOrigPrice;

  @NonNull
  public final TextView tvProductdetailPriceRightTag;

  @NonNull
  public final TextView tvPurchaseStatus;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtProductPrice1;

  @NonNull
  public final TextView txtProductTag;

  /**
   * A nested binding rather than a plain view. The retry subtree's own children are reached
   * through it.
   */
  @NonNull
  public final RetryBinding vgRetry;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after all
   * eighteen lookups returned non-null. Callers can rely on the NonNull fields without checking.
   */
  private CysarioActivityProductDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton favorite, @NonNull ImageView ivSkmpayTag, @NonNull CysaRioNavBar navbar,
      @NonNull Button pointExchange, @NonNull ViewPager productViewpager,
      @NonNull LinearLayout rlayoutProductDesc, @NonNull RelativeLayout rlayoutProductViewpager,
      @NonNull RelativeLayout rlvFooter, @NonNull TabLayout tablayout, @NonNull TextView tvOrigPrice,
      @NonNull TextView tvProductdetailPriceRightTag, @NonNull TextView tvPurchaseStatus,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice,
      @NonNull TextView txtProductPrice1, @NonNull TextView txtProductTag,
      @NonNull RetryBinding vgRetry, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.ivSkmpayTag = ivSkmpayTag;
    this.navbar = navbar;
    this.pointExchange = pointExchange;
    this.productViewpager = productViewpager;
    this.rlayoutProductDesc = rlayoutProductDesc;
    this.rlayoutProductViewpager = rlayoutProductViewpager;
    this.rlvFooter = rlvFooter;
    this.tablayout = tablayout;
    this.tvOrigPrice = tvOrigPrice;
    this.tvProductdetailPriceRightTag = tvProductdetailPriceRightTag;
    this.tvPurchaseStatus = tvPurchaseStatus;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtProductPrice1 = txtProductPrice1;
    this.txtProductTag = txtProductTag;
    this.vgRetry = vgRetry;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no container layout params. The
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for that
    // container. The explicit addView below then does the attaching, so bind always receives the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.cysario_activity_product_detail, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: a null from any lookup breaks out while id still names that resource. The
    // exception below then reports the first missing view in this order.
    missingId: {
      id = R.id.favorite;
      // Each typed assignment also checks the view's class. A view of the wrong class under this
      // id throws ClassCastException rather than the missing-view exception.
      ImageButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.iv_skmpay_tag;
      ImageView ivSkmpayTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSkmpayTag == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.point_exchange;
      Button pointExchange = ViewBindings.findChildViewById(rootView, id);
      if (pointExchange == null) {
        break missingId;
      }

      id = R.id.product_viewpager;
      ViewPager productViewpager = ViewBindings.findChildViewById(rootView, id);
      if (productViewpager == null) {
        break missingId;
      }

      id = R.id.rlayout_product_desc;
      LinearLayout rlayoutProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductDesc == null) {
        break missingId;
      }

      id = R.id.rlayout_product_viewpager;
      RelativeLayout rlayoutProductViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductViewpager == null) {
        break missingId;
      }

      id = R.id.rlv_footer;
      RelativeLayout rlvFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlvFooter == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_orig_price;
      TextView tvOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigPrice == null) {
        break missingId;
      }

      id = R.id.tv_productdetail_price_right_tag;
      TextView tvProductdetailPriceRightTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductdetailPriceRightTag == null) {
        break missingId;
      }

      id = R.id.tv_purchase_status;
      TextView tvPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseStatus == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_product_price;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_price1;
      TextView txtProductPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice1 == null) {
        break missingId;
      }

      id = R.id.txt_product_tag;
      TextView txtProductTag = ViewBindings.findChildViewById(rootView, id);
      if (txtProductTag == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // The RetryBinding is built before viewpager is checked. If viewpager is then missing, this
      // nested binding is created and dropped when the exception is thrown.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeded. It requires the layout's root element to
      // be a RelativeLayout.
      return new CysarioActivityProductDetailBinding((RelativeLayout) rootView, favorite, ivSkmpayTag,
          navbar, pointExchange, productViewpager, rlayoutProductDesc, rlayoutProductViewpager,
          rlvFooter, tablayout, tvOrigPrice, tvProductdetailPriceRightTag, tvPurchaseStatus,
          txtProductName, txtProductPrice, txtProductPrice1, txtProductTag, binding_vgRetry,
          viewpager);
    }
    // Reached only through a break, so id holds the first unresolved view. Its resource name makes
    // the message readable, for example package:id/viewpager when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
