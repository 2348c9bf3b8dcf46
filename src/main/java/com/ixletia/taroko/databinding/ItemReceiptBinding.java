/*
 * Binds the item_receipt layout's RelativeLayout root to its detail ImageView, seven text views
 * and a right-hand LinearLayout. Both inflate overloads end in bind, which finds each child by id,
 * stops at the first one absent and reports it by resource name. Otherwise bind hands all of them
 * to the private constructor. Several ids, such as tv_address and tv_name, are shared with other
 * layouts, but each lookup searches only the tree under the given root, so the same id resolves to
 * this layout's own view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * The instance is immutable after bind, so the view references stay tied to one inflated tree for
 * its whole life.
 */
public final class ItemReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDetail;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vgRight;

  private ItemReceiptBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDetail,
      @NonNull TextView tvAddress, @NonNull TextView tvCardType, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull LinearLayout vgRight) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.tvAddress = tvAddress;
    this.tvCardType = tvCardType;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.vgRight = vgRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, so its layout_ size
    // attributes have no effect until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value at the layout root that bind needs. addView
    // below attaches it only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_detail;
      // btnDetail is typed as ImageView, so a detail control of another view class under
      // btn_detail would throw ClassCastException rather than take the missing-view path.
      ImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vg_right;
      LinearLayout vgRight = ViewBindings.findChildViewById(rootView, id);
      if (vgRight == null) {
        break missingId;
      }

      // The downcast assumes a RelativeLayout root. Binding a view with any other root type throws
      // here, even though every child was found.
      return new ItemReceiptBinding((RelativeLayout) rootView, btnDetail, tvAddress, tvCardType,
          tvName, tvNumber, tvPrice, tvStatus, tvTime, vgRight);
    }
    // Resolves the id of the failed lookup to its package:id/entry name, so the exception message
    // points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
