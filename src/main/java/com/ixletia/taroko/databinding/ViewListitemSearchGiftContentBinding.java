/*
 * Wraps one list-row layout and gives typed access to its image, title and two text views, so
 * callers skip repeated id lookups. Both inflate methods build the view tree and pass it to bind,
 * which finds each child and builds the binding. bind can also be called on its own for a row that
 * was inflated elsewhere. The binding only keeps references to views owned by the hierarchy.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.SquareImage;

public final class ViewListitemSearchGiftContentBinding implements ViewBinding {
  /**
   * Holds the same object as itemContainer; getRoot returns it as the view to place in a list or
   * parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImage giftImage;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView labelTitle;

  private ViewListitemSearchGiftContentBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImage giftImage, @NonNull LinearLayout itemContainer, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.itemContainer = itemContainer;
    this.label1 = label1;
    this.label2 = label2;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemSearchGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemSearchGiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and keeps the
    // returned view as the row itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.view_listitem_search_gift_content, parent, false);
    // A true flag needs a non-null parent, because the row is added to it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemSearchGiftContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order written, and the first absent view stops the search, so later views
    // are never checked.
    missingId: {
      id = R.id.gift_image;
      SquareImage giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is done, and a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ViewListitemSearchGiftContentBinding((LinearLayout) rootView, giftImage,
          itemContainer, label1, label2, labelTitle);
    }
    // id still holds the last id tried, so the message names the first missing view; with both
    // labels absent it reports label1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
