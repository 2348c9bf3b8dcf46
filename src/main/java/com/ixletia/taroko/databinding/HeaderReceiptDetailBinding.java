/*
 * Binds the header_receipt_detail layout, a LinearLayout root, to eleven TextViews found by id.
 * The inflate overloads create the view tree and pass its root to bind, which looks the views up
 * one after another. Only when all eleven are present does bind build the binding through the
 * private constructor. Otherwise it throws a NullPointerException naming the first id that was
 * absent.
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

public final class HeaderReceiptDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReceiptCardType;

  @NonNull
  public final TextView tvReceiptPrintType;

  @NonNull
  public final TextView tvSellType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root and the eleven children in the same order that bind finds them. It is private,
   * so bind is the only way to get an instance, and every field is non-null.
   */
  private HeaderReceiptDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvCardType, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice,
      @NonNull TextView tvReceiptCardType, @NonNull TextView tvReceiptPrintType,
      @NonNull TextView tvSellType, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvCardType = tvCardType;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvReceiptCardType = tvReceiptCardType;
    this.tvReceiptPrintType = tvReceiptPrintType;
    this.tvSellType = tvSellType;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderReceiptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from parent. Passing
    // false means the inflater returns the layout root rather than parent, so bind receives the
    // right view; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.header_receipt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderReceiptDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup returned null.
    int id;
    // Each step assigns id before searching, so the lookup order decides which id is reported: if
    // both tv_date and tv_status are absent, the break happens at tv_date and the message names
    // only it.
    missingId: {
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tv_receipt_card_type;
      TextView tvReceiptCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptCardType == null) {
        break missingId;
      }

      id = R.id.tv_receipt_print_type;
      TextView tvReceiptPrintType = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPrintType == null) {
        break missingId;
      }

      id = R.id.tv_sell_type;
      TextView tvSellType = ViewBindings.findChildViewById(rootView, id);
      if (tvSellType == null) {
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

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new HeaderReceiptDetailBinding((LinearLayout) rootView, tvAddress, tvCardType, tvDate,
          tvName, tvNumber, tvPrice, tvReceiptCardType, tvReceiptPrintType, tvSellType, tvStatus,
          tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // reads, for example, Missing required view with ID: com.ixletia.taroko:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
