/*
 * Binds the product exchange layout. inflate() builds the view tree and hands it to bind(), which
 * fetches twenty child views by id in a fixed order and returns an immutable holder for them. The
 * retry area is not exposed as a raw view; it is wrapped in its own RetryBinding, so callers reach
 * it through vgRetry. If any lookup fails, construction stops at that id and a
 * NullPointerException names it, so no partly filled instance is ever returned.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds the views of the cysario_activity_ec_product layout. The constructor is private and reached
 * only from bind(), after every lookup has succeeded, so all public fields are non-null for the
 * life of the instance.
 */
public final class CysarioActivityEcProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventDuration;

  @NonNull
  public final TextView exchangePointCount;

  @NonNull
  public final TextView exchangePointCountText;

  @NonNull
  public final TextView exchangePointDate;

  @NonNull
  public final TextView exchangePointEffectiveDateText;

  /**
   * Typed as the navigation bar widget. The lookup in bind() is generic and the result is cast on
   * assignment, so a view with this id but a different class fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final CysaRioNavBar exchangePointNavbar;

  @NonNull
  public final TextView exchangePointPoint;

  @NonNull
  public final TextView exchangePointPointText;

  @NonNull
  public final TextView exchangePointPointText1;

  @NonNull
  public final TextView exchangePointPointTextTag;

  @NonNull
  public final TextView exchangePointPointTextTag1;

  @NonNull
  public final ImageView exchangePointProductImage;

  @NonNull
  public final TextView exchangePointProductNameText;

  @NonNull
  public final TextView exchangePointStore;

  @NonNull
  public final TextView exchangePointStoreText;

  @NonNull
  public final ImageView ivSkmpayTag;

  @NonNull
  public final Button pointExchange;

  /**
   * Distinct from the private rootView. This is a FrameLayout child found by R.id.rootview, while
   * rootView is the RelativeLayout that getRoot() returns. The two names differ only in letter
   * case, so take care when editing either one.
   */
  @NonNull
  public final FrameLayout rootview;

  /**
   * A nested binding rather than a view, built by RetryBinding.bind() from the view found under
   * R.id.vg_retry.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * Reached only from bind(). The argument order must match the parameter list, because most
   * parameters share the TextView type, and a swap would compile yet bind the wrong views.
   */
  private CysarioActivityEcProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eventDate, @NonNull TextView eventDuration,
      @NonNull TextView exchangePointCount, @NonNull TextView exchangePointCountText,
      @NonNull TextView exchangePointDate, @NonNull TextView exchangePointEffectiveDateText,
      @NonNull CysaRioNavBar exchangePointNavbar, @NonNull TextView exchangePointPoint,
      @NonNull TextView exchangePointPointText, @NonNull TextView exchangePointPointText1,
      @NonNull TextView exchangePointPointTextTag, @NonNull TextView exchangePointPointTextTag1,
      @NonNull ImageView exchangePointProductImage, @NonNull TextView exchangePointProductNameText,
      @NonNull TextView exchangePointStore, @NonNull TextView exchangePointStoreText,
      @NonNull ImageView ivSkmpayTag, @NonNull Button pointExchange,
      @NonNull FrameLayout rootview, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventDuration = eventDuration;
    this.exchangePointCount = exchangePointCount;
    this.exchangePointCountText = exchangePointCountText;
    this.exchangePointDate = exchangePointDate;
    this.exchangePointEffectiveDateText = exchangePointEffectiveDateText;
    this.exchangePointNavbar = exchangePointNavbar;
    this.exchangePointPoint = exchangePointPoint;
    this.exchangePointPointText = exchangePointPointText;
    this.exchangePointPointText1 = exchangePointPointText1;
    this.exchangePointPointTextTag = exchangePointPointTextTag;
    this.exchangePointPointTextTag1 = exchangePointPointTextTag1;
    this.exchangePointProductImage = exchangePointProductImage;
    this.exchangePointProductNameText = exchangePointProductNameText;
    this.exchangePointStore = exchangePointStore;
    this.exchangePointStoreText = exchangePointStoreText;
    this.ivSkmpayTag = ivSkmpayTag;
    this.pointExchange = pointExchange;
    this.rootview = rootview;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityEcProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityEcProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-suited layout params but
    // the call still returns the inflated root. Attaching is done by hand next, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_activity_ec_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityEcProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that comes back null decides the id in the
      // error. If both event_duration and point_exchange are absent, the message names
      // event_duration only.
      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_duration;
      TextView eventDuration = ViewBindings.findChildViewById(rootView, id);
      if (eventDuration == null) {
        break missingId;
      }

      id = R.id.exchange_point_count;
      TextView exchangePointCount = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointCount == null) {
        break missingId;
      }

      id = R.id.exchange_point_count_text;
      TextView exchangePointCountText = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointCountText == null) {
        break missingId;
      }

      id = R.id.exchange_point_date;
      TextView exchangePointDate = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointDate == null) {
        break missingId;
      }

      id = R.id.exchange_point_effective_date_text;
      TextView exchangePointEffectiveDateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointEffectiveDateText == null) {
        break missingId;
      }

      id = R.id.exchange_point_navbar;
      CysaRioNavBar exchangePointNavbar = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointNavbar == null) {
        break missingId;
      }

      id = R.id.exchange_point_point;
      TextView exchangePointPoint = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointPoint == null) {
        break missingId;
      }

      id = R.id.exchange_point_point_text;
      TextView exchangePointPointText = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointPointText == null) {
        break missingId;
      }

      id = R.id.exchange_point_point_text1;
      TextView exchangePointPointText1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointPointText1 == null) {
        break missingId;
      }

      id = R.id.exchange_point_point_text_tag;
      TextView exchangePointPointTextTag = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointPointTextTag == null) {
        break missingId;
      }

      id = R.id.exchange_point_point_text_tag1;
      TextView exchangePointPointTextTag1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointPointTextTag1 == null) {
        break missingId;
      }

      id = R.id.exchange_point_product_image;
      ImageView exchangePointProductImage = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointProductImage == null) {
        break missingId;
      }

      id = R.id.exchange_point_product_name_text;
      TextView exchangePointProductNameText = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointProductNameText == null) {
        break missingId;
      }

      id = R.id.exchange_point_store;
      TextView exchangePointStore = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointStore == null) {
        break missingId;
      }

      id = R.id.exchange_point_store_text;
      TextView exchangePointStoreText = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointStoreText == null) {
        break missingId;
      }

      id = R.id.iv_skmpay_tag;
      ImageView ivSkmpayTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSkmpayTag == null) {
        break missingId;
      }

      id = R.id.point_exchange;
      Button pointExchange = ViewBindings.findChildViewById(rootView, id);
      if (pointExchange == null) {
        break missingId;
      }

      // Looked up by id like any other child despite its name; it is not the rootView argument.
      id = R.id.rootview;
      FrameLayout rootview = ViewBindings.findChildViewById(rootView, id);
      if (rootview == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Fetched as a plain View because only RetryBinding.bind() consumes it. Anything that call
      // throws is not caught here and leaves bind() unchanged.
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // Reached only when all twenty lookups passed. The cast needs the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new CysarioActivityEcProductBinding((RelativeLayout) rootView, eventDate, eventDuration,
          exchangePointCount, exchangePointCountText, exchangePointDate,
          exchangePointEffectiveDateText, exchangePointNavbar, exchangePointPoint,
          exchangePointPointText, exchangePointPointText1, exchangePointPointTextTag,
          exchangePointPointTextTag1, exchangePointProductImage, exchangePointProductNameText,
          exchangePointStore, exchangePointStoreText, ivSkmpayTag, pointExchange, rootview,
          binding_vgRetry);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so the message
    // names the absent view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
