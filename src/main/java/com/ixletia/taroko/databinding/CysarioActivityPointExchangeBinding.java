/*
 * Wraps the view tree of R.layout.cysario_activity_point_exchange: it holds 20 typed child views,
 * plus the view under vg_retry, which is wrapped in its own nested RetryBinding. inflate creates
 * the tree with the attach step kept under its own control and then calls bind. bind looks up each
 * id below the root in a fixed order, leaves the labelled block with that id at the first miss and
 * reports it by resource name. When every lookup succeeds, bind builds the nested binding last and
 * passes everything to the private constructor.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * Holds typed references to the views of R.layout.cysario_activity_point_exchange. bind throws
 * instead of constructing with a missing view, so every field is non-null.
 */
public final class CysarioActivityPointExchangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's RelativeLayout root, a separate field from the
   * lowercase rootview below.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView exchangePointCount;

  @NonNull
  public final TextView exchangePointCountText;

  @NonNull
  public final TextView exchangePointDate;

  @NonNull
  public final TextView exchangePointEffectiveDateText;

  /**
   * exchangePointNavbar is the custom CysaRioNavBar. The layout tag under this id must be that
   * class, or bind throws ClassCastException.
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
  public final TextView exchangePointProductIntroduction;

  @NonNull
  public final TextView exchangePointProductNameText;

  @NonNull
  public final TextView exchangePointStore;

  @NonNull
  public final TextView exchangePointStoreText;

  @NonNull
  public final Button pointExchange;

  /**
   * A FrameLayout found under R.id.rootview. It differs from rootView only in letter case, but it
   * is always another object, because the lookup searches below the root and a view cannot be both
   * a FrameLayout and a RelativeLayout.
   */
  @NonNull
  public final FrameLayout rootview;

  /**
   * Typed as LinearLayout, so the view under R.id.test must be of that class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout test;

  @NonNull
  public final TextView textView;

  /**
   * A nested binding rather than a View: callers reach the views of the retry area through it. It
   * is built by RetryBinding.bind from the view found under vg_retry.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * Only bind calls this constructor, once every lookup has succeeded and the nested retry binding
   * exists; it copies the references into fields and does nothing else.
   */
  private CysarioActivityPointExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eventDate, @NonNull TextView exchangePointCount,
      @NonNull TextView exchangePointCountText, @NonNull TextView exchangePointDate,
      @NonNull TextView exchangePointEffectiveDateText,
      @NonNull CysaRioNavBar exchangePointNavbar, @NonNull TextView exchangePointPoint,
      @NonNull TextView exchangePointPointText, @NonNull TextView exchangePointPointText1,
      @NonNull TextView exchangePointPointTextTag, @NonNull TextView exchangePointPointTextTag1,
      @NonNull ImageView exchangePointProductImage,
      @NonNull TextView exchangePointProductIntroduction,
      @NonNull TextView exchangePointProductNameText, @NonNull TextView exchangePointStore,
      @NonNull TextView exchangePointStoreText, @NonNull Button pointExchange,
      @NonNull FrameLayout rootview, @NonNull LinearLayout test, @NonNull TextView textView,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.eventDate = eventDate;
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
    this.exchangePointProductIntroduction = exchangePointProductIntroduction;
    this.exchangePointProductNameText = exchangePointProductNameText;
    this.exchangePointStore = exchangePointStore;
    this.exchangePointStoreText = exchangePointStoreText;
    this.pointExchange = pointExchange;
    this.rootview = rootview;
    this.test = test;
    this.textView = textView;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityPointExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root's
    // layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityPointExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root and not parent,
    // which is what bind has to search.
    View root = inflater.inflate(R.layout.cysario_activity_point_exchange, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null; the order
      // means root is in parent before bind can fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityPointExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // view, in this order, that was not found; for example, with event_date present but
    // exchange_point_count absent, the break comes at the second step.
    missingId: {
      id = R.id.event_date;
      // findChildViewById returns a view typed to this local, so a view of another class under
      // event_date throws ClassCastException here rather than being reported as missing.
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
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

      id = R.id.exchange_point_product_introduction;
      TextView exchangePointProductIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointProductIntroduction == null) {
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

      id = R.id.point_exchange;
      Button pointExchange = ViewBindings.findChildViewById(rootView, id);
      if (pointExchange == null) {
        break missingId;
      }

      id = R.id.rootview;
      FrameLayout rootview = ViewBindings.findChildViewById(rootView, id);
      if (rootview == null) {
        break missingId;
      }

      id = R.id.test;
      LinearLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Fetched as a plain View; which class it has to be is left to RetryBinding.bind.
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Runs only after every other lookup has passed, and nothing here catches what it throws, so
      // a failure inside the nested binding leaves this bind as is, not through the missing-id
      // message below.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The root cast to RelativeLayout throws ClassCastException if the layout's root is another
      // class, even after all lookups have passed.
      return new CysarioActivityPointExchangeBinding((RelativeLayout) rootView, eventDate,
          exchangePointCount, exchangePointCountText, exchangePointDate,
          exchangePointEffectiveDateText, exchangePointNavbar, exchangePointPoint,
          exchangePointPointText, exchangePointPointText1, exchangePointPointTextTag,
          exchangePointPointTextTag1, exchangePointProductImage, exchangePointProductIntroduction,
          exchangePointProductNameText, exchangePointStore, exchangePointStoreText, pointExchange,
          rootview, test, textView, binding_vgRetry);
    }
    // Turns the id into a name such as package:id/exchange_point_count and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
