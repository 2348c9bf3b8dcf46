/*
 * Gives typed access to the price layout's text views, either by inflating the layout or by
 * binding an existing instance of it. Both inflate overloads end in bind. bind finds each text
 * view by id under the root and stops at the first one missing. Otherwise it builds an immutable
 * holder whose root is the layout's RelativeLayout.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binds the cysario_price_layout views: four text views under a RelativeLayout root.
 */
public final class CysarioPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView featuredProductListPointTag;

  @NonNull
  public final TextView featuredProductListPrice;

  @NonNull
  public final TextView featuredProductListPrice1;

  @NonNull
  public final TextView featuredProductListPriceTag;

  private CysarioPriceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView featuredProductListPointTag, @NonNull TextView featuredProductListPrice,
      @NonNull TextView featuredProductListPrice1,
      @NonNull TextView featuredProductListPriceTag) {
    this.rootView = rootView;
    this.featuredProductListPointTag = featuredProductListPointTag;
    this.featuredProductListPrice = featuredProductListPrice;
    this.featuredProductListPrice1 = featuredProductListPrice1;
    this.featuredProductListPriceTag = featuredProductListPriceTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not turned into
    // layout params. Use the three-argument form when the result will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // attachToRoot is always false here, and attaching is done by addView below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioPriceLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.featured_product_list_point_tag;
      TextView featuredProductListPointTag = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductListPointTag == null) {
        break missingId;
      }

      id = R.id.featured_product_list_price;
      TextView featuredProductListPrice = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductListPrice == null) {
        break missingId;
      }

      id = R.id.featured_product_list_price1;
      TextView featuredProductListPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductListPrice1 == null) {
        break missingId;
      }

      id = R.id.featured_product_list_price_tag;
      TextView featuredProductListPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductListPriceTag == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all four children were found.
      return new CysarioPriceLayoutBinding((RelativeLayout) rootView, featuredProductListPointTag,
          featuredProductListPrice, featuredProductListPrice1, featuredProductListPriceTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
