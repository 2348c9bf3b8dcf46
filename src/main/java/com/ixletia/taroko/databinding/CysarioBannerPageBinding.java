/*
 * Binds the banner page layout, whose root is a LinearLayout, to typed fields for its images, two
 * RecyclerViews, text views, a ConstraintLayout and a RelativeLayout. It also holds a nested
 * RetryBinding for the included retry layout. The inflate overloads inflate cysario_banner_page
 * and hand the root to bind. bind searches below the root for each ID in the order the fields are
 * declared and wraps the retry view in RetryBinding only once all other views are found. It throws
 * NullPointerException naming the first missing ID; otherwise it calls the private constructor.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for cysario_banner_page with a LinearLayout root. Its eleven views, including the
 * included retry layout, are all required.
 */
public final class CysarioBannerPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts its
   * argument to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProductDetail;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlMainTag;

  /**
   * Found like any other view. bind only checks that it exists and sets no adapter or layout
   * manager on either list.
   */
  @NonNull
  public final RecyclerView rvMainProduct;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvBannersDetail;

  @NonNull
  public final TextView tvMainProduct;

  @NonNull
  public final TextView tvPrecautions;

  @NonNull
  public final TextView tvTemp;

  /**
   * A nested binding rather than a view: its root is the view with ID vg_retry, and
   * RetryBinding.bind binds that view's own children.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private CysarioBannerPageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProductDetail, @NonNull ImageView ivBanner,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlMainTag,
      @NonNull RecyclerView rvMainProduct, @NonNull RecyclerView rvProduct,
      @NonNull TextView tvBannersDetail, @NonNull TextView tvMainProduct,
      @NonNull TextView tvPrecautions, @NonNull TextView tvTemp, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.clProductDetail = clProductDetail;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.rlMainTag = rlMainTag;
    this.rvMainProduct = rvMainProduct;
    this.rvProduct = rvProduct;
    this.tvBannersDetail = tvBannersDetail;
    this.tvMainProduct = tvMainProduct;
    this.tvPrecautions = tvPrecautions;
    this.tvTemp = tvTemp;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; addView does it when asked, which needs a non-null
   * parent. Either way, bind then works on the inflated root.
   */
  @NonNull
  public static CysarioBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_banner_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioBannerPageBinding bind(@NonNull View rootView) {
    // Leaving the labelled block early means a required view is missing; id holds its ID.
    int id;
    // Eleven lookups guard one construction, and each sets id first, so the first null leaves id
    // on that view's ID. For example, if rvMainProduct is missing, the break happens at that
    // check, and rvProduct, the text views and vg_retry are never searched.
    missingId: {
      id = R.id.clProductDetail;
      ConstraintLayout clProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (clProductDetail == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlMainTag;
      RelativeLayout rlMainTag = ViewBindings.findChildViewById(rootView, id);
      if (rlMainTag == null) {
        break missingId;
      }

      id = R.id.rvMainProduct;
      RecyclerView rvMainProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvMainProduct == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tvBannersDetail;
      TextView tvBannersDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBannersDetail == null) {
        break missingId;
      }

      id = R.id.tvMainProduct;
      TextView tvMainProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvMainProduct == null) {
        break missingId;
      }

      id = R.id.tvPrecautions;
      TextView tvPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecautions == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Reached only after vg_retry was found, so RetryBinding.bind always gets a non-null root.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The LinearLayout cast is the last step before construction, so a root of another type
      // fails only when all lookups succeeded.
      return new CysarioBannerPageBinding((LinearLayout) rootView, clProductDetail, ivBanner, ivIcon,
          rlMainTag, rvMainProduct, rvProduct, tvBannersDetail, tvMainProduct, tvPrecautions, tvTemp,
          binding_vgRetry);
    }
    // Builds the message from the full resource name of id, so the thrown text names the missing
    // layout entry rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
