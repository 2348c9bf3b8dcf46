/*
 * Holds the twelve child views of the item_receipt_taroko layout, a ConstraintLayout-rooted
 * variant of the receipt row that adds a vertical guideline and a title LinearLayout. Callers
 * inflate, or bind an existing tree; bind resolves each id in declaration order and either returns
 * a fully populated binding or throws at the first id it could not find. The binding only reads
 * the tree and keeps references to it, and it changes no view state.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Every field is final and non-null, filled once by the constructor that bind calls after all
 * lookups pass.
 */
public final class ItemReceiptTarokoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDetail;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final LinearLayout llTitle;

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

  /**
   * Argument order here must match the new expression at the end of bind; the two change together
   * when a view is added or removed.
   */
  private ItemReceiptTarokoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDetail, @NonNull Guideline guidelineVertical1,
      @NonNull LinearLayout llTitle, @NonNull TextView tvAddress, @NonNull TextView tvCardType,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull LinearLayout vgRight) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.guidelineVertical1 = guidelineVertical1;
    this.llTitle = llTitle;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptTarokoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes do not produce layout params until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptTarokoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout root itself rather than
    // parent. The addView below then attaches it if asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_receipt_taroko, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptTarokoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_detail;
      ImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_1;
      // A Guideline is itself a View in the hierarchy, so it is found by id like the others and
      // must be present for the binding to succeed.
      Guideline guidelineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical1 == null) {
        break missingId;
      }

      // llTitle must be a LinearLayout, because the declared type causes a ClassCastException if a
      // different view class carries ll_title.
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // These ids are also used by the RelativeLayout receipt row. The lookup is scoped to
      // rootView, so only this layout's views are returned.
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

      // Reached after all eleven children resolve. The cast then requires the root to be a
      // ConstraintLayout, otherwise ClassCastException.
      return new ItemReceiptTarokoBinding((ConstraintLayout) rootView, btnDetail,
          guidelineVertical1, llTitle, tvAddress, tvCardType, tvName, tvNumber, tvPrice, tvStatus,
          tvTime, vgRight);
    }
    // Because id is reassigned before each lookup, it holds the failed one here, for example
    // guideline_vertical_1 if only btn_detail had been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
