/*
 * Wraps the view tree of the coupon store item layout in an object that exposes its text view and
 * base line view. Both inflate overloads end in bind(), which looks up each child by id in a fixed
 * order. It then builds the instance, or throws an error that names the first id it could not
 * find.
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
 * Holds the two views of the cysario_activity_coupon_store_item layout. Only bind() creates
 * instances, and it checks every view first, so no field is ever null.
 */
public final class CysarioActivityCouponStoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtProductStore;

  @NonNull
  public final View viewBaseLine;

  /**
   * Private, so instances exist only after bind() has found both views; it stores the references
   * exactly as passed.
   */
  private CysarioActivityCouponStoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtProductStore, @NonNull View viewBaseLine) {
    this.rootView = rootView;
    this.txtProductStore = txtProductStore;
    this.viewBaseLine = viewBaseLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityCouponStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityCouponStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params suited to parent
    // while the call still returns the inflated root itself. Attaching is then done by hand. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.cysario_activity_coupon_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityCouponStoreItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.txt_product_store;
      TextView txtProductStore = ViewBindings.findChildViewById(rootView, id);
      if (txtProductStore == null) {
        break missingId;
      }

      id = R.id.view_base_line;
      View viewBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseLine == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after both lookups pass.
      return new CysarioActivityCouponStoreItemBinding((RelativeLayout) rootView, txtProductStore,
          viewBaseLine);
    }
    // id holds the lookup that failed; if only view_base_line is absent, the message ends with
    // that resource's full package:id/view_base_line name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
