/*
 * Binds the cysario_featured_product_list_item_content layout, whose root is a LinearLayout that
 * also serves as the list item view. It holds text views for date, title, original price, tag and
 * sold-out state, plus images and a favorite button. bind looks up eight children by id in field
 * order, reuses the root for featuredProductListItem, and throws naming the first missing id.
 * Every field of a returned object is therefore non-null.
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
 * {@link com.ixletia.taroko.R.layout#cysario_featured_product_list_item_content}.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this binding, or
 * {@link #bind(View)} if you've already inflated the XML layout.</p>
 */
@SuppressWarnings("unused")
public final class CysarioFeaturedProductListItemContentBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the same object is also exposed as
   * featuredProductListItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featuredProductListDate;

  @NonNull
  public final ImageView featuredProductListImage;

  /**
   * Not looked up by id; bind sets it to the root view, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout featuredProductListItem;

  @NonNull
  public final TextView featuredProductListTitle;

  @NonNull
  public final ImageButton ibtnFavorite;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvProductOrigPrice;

  @NonNull
  public final TextView tvProductTag;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which supply checked
   * views.
   */
  private CysarioFeaturedProductListItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView featuredProductListDate, @NonNull ImageView featuredProductListImage,
      @NonNull LinearLayout featuredProductListItem, @NonNull TextView featuredProductListTitle,
      @NonNull ImageButton ibtnFavorite, @NonNull ImageView ivArrow,
      @NonNull TextView tvProductOrigPrice, @NonNull TextView tvProductTag,
      @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.featuredProductListDate = featuredProductListDate;
    this.featuredProductListImage = featuredProductListImage;
    this.featuredProductListItem = featuredProductListItem;
    this.featuredProductListTitle = featuredProductListTitle;
    this.ibtnFavorite = ibtnFavorite;
    this.ivArrow = ivArrow;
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
  public static CysarioFeaturedProductListItemContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioFeaturedProductListItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the result is the layout root, then attaches by hand if
    // requested; a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cysario_featured_product_list_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioFeaturedProductListItemContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that a break leaves the id of the absent view here.
    int id;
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

      // The root cannot be found by findChildViewById, which searches only below it, so it is
      // taken directly by cast. id is not changed, and this step cannot cause a missing-view
      // error. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout featuredProductListItem = (LinearLayout) rootView;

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

      // This id is camel case (ivArrow), unlike the underscore ids around it, so the layout must
      // use exactly that spelling.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      // Reached only when all eight lookups succeed; featuredProductListItem and the first
      // argument are the same view.
      return new CysarioFeaturedProductListItemContentBinding((LinearLayout) rootView,
          featuredProductListDate, featuredProductListImage, featuredProductListItem,
          featuredProductListTitle, ibtnFavorite, ivArrow, tvProductOrigPrice, tvProductTag,
          tvSoldOut);
    }
    // Example: if tv_sold_out is absent while the other views exist, id is R.id.tv_sold_out and
    // the message ends with "id/tv_sold_out".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
