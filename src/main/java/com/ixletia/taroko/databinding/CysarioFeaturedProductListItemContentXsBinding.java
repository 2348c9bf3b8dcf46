/*
 * Binds the cysario_featured_product_list_item_content_xs layout, a LinearLayout root that doubles
 * as the list item. It adds point-tag, two price and price-tag text views to the date, image,
 * title, favorite, original price, tag and sold-out views. bind resolves eleven children by id in
 * declaration order and takes the item view from the root itself. It returns an object only if
 * every lookup succeeds, and otherwise throws with the first missing id. Callers use inflate to
 * create the tree or bind on a tree they already have.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * A view binding class for the layout file referenced by
 * {@link com.ixletia.taroko.R.layout#cysario_featured_product_list_item_content_xs}.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this binding, or
 * {@link #bind(View)} if you've already inflated the XML layout.</p>
 */
@SuppressWarnings("unused")
public final class CysarioFeaturedProductListItemContentXsBinding implements ViewBinding {
  /**
   * The top-level LinearLayout, returned by getRoot and also stored as featuredProductListItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featuredProductListDate;

  @NonNull
  public final ImageView featuredProductListImage;

  /**
   * Set by bind to the root view rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout featuredProductListItem;

  @NonNull
  public final TextView featuredProductListPointTag;

  /**
   * Bound to featured_product_list_price; featuredProductListPrice1 is a separate view with its
   * own id, and both must exist.
   */
  @NonNull
  public final TextView featuredProductListPrice;

  @NonNull
  public final TextView featuredProductListPrice1;

  @NonNull
  public final TextView featuredProductListPriceTag;

  @NonNull
  public final TextView featuredProductListTitle;

  @NonNull
  public final ImageButton ibtnFavorite;

  @NonNull
  public final TextView tvProductOrigPrice;

  @NonNull
  public final TextView tvProductTag;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * Private so instances come only from bind, where every argument has passed a null check or is
   * the root itself.
   */
  private CysarioFeaturedProductListItemContentXsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView featuredProductListDate, @NonNull ImageView featuredProductListImage,
      @NonNull LinearLayout featuredProductListItem, @NonNull TextView featuredProductListPointTag,
      @NonNull TextView featuredProductListPrice, @NonNull TextView featuredProductListPrice1,
      @NonNull TextView featuredProductListPriceTag, @NonNull TextView featuredProductListTitle,
      @NonNull ImageButton ibtnFavorite, @NonNull TextView tvProductOrigPrice,
      @NonNull TextView tvProductTag, @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.featuredProductListDate = featuredProductListDate;
    this.featuredProductListImage = featuredProductListImage;
    this.featuredProductListItem = featuredProductListItem;
    this.featuredProductListPointTag = featuredProductListPointTag;
    this.featuredProductListPrice = featuredProductListPrice;
    this.featuredProductListPrice1 = featuredProductListPrice1;
    this.featuredProductListPriceTag = featuredProductListPriceTag;
    this.featuredProductListTitle = featuredProductListTitle;
    this.ibtnFavorite = ibtnFavorite;
    this.tvProductOrigPrice = tvProductOrigPrice;
    this.tvProductTag = tvProductTag;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioFeaturedProductListItemContentXsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioFeaturedProductListItemContentXsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the layout root, not the parent, is returned; the
    // check below attaches it when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.cysario_featured_product_list_item_content_xs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioFeaturedProductListItemContentXsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Eleven lookups run inside this block in field order, and the first null leaves it, so only
    // the earliest missing view is reported even if several are absent.
    missingId: {
      id = R.id.featured_product_list_date;
      TextView featuredProductListDate = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductListDate == null) {
        break missingId;
      }

      id = R.id.featured_product_list_image;
      ImageView featuredProductListImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductListImage == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly instead. id
      // is left unchanged, and a non-LinearLayout root throws ClassCastException here rather than
      // the missing-view error.
      LinearLayout featuredProductListItem = (LinearLayout) rootView;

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

      // A lookup separate from featured_product_list_price; a layout that has only one of the two
      // fails here.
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

      id = R.id.featured_product_list_title;
      TextView featuredProductListTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductListTitle == null) {
        break missingId;
      }

      id = R.id.ibtn_favorite;
      ImageButton ibtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibtnFavorite == null) {
        break missingId;
      }

      id = R.id.tv_product_orig_price;
      TextView tvProductOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOrigPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_tag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views; the first and fourth arguments are the
      // same root object.
      return new CysarioFeaturedProductListItemContentXsBinding((LinearLayout) rootView,
          featuredProductListDate, featuredProductListImage, featuredProductListItem,
          featuredProductListPointTag, featuredProductListPrice, featuredProductListPrice1,
          featuredProductListPriceTag, featuredProductListTitle, ibtnFavorite, tvProductOrigPrice,
          tvProductTag, tvSoldOut);
    }
    // Example: if featured_product_list_point_tag is absent, id equals
    // R.id.featured_product_list_point_tag. The message then ends with
    // "id/featured_product_list_point_tag", and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
