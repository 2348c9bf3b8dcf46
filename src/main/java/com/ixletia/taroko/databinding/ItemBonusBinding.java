/*
 * Binds the item_bonus layout, a RelativeLayout root, to four RelativeLayout children and nine
 * TextViews found by id. The inflate overloads build the tree and pass its root to bind, which
 * checks the thirteen ids in a fixed order inside a labelled block. Success builds the binding
 * through the private constructor, while the first absent id ends the block and leads to a
 * NullPointerException. The fields are final, so one binding refers to one inflated layout for its
 * whole life.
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

public final class ItemBonusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The children rlayout_tab_1 through rlayout_tab_4 are typed as RelativeLayout, so the layout
   * must declare them with that class for the assignments in bind to hold.
   */
  @NonNull
  public final RelativeLayout rlayoutTab1;

  @NonNull
  public final RelativeLayout rlayoutTab2;

  @NonNull
  public final RelativeLayout rlayoutTab3;

  @NonNull
  public final RelativeLayout rlayoutTab4;

  @NonNull
  public final TextView tvGainedBonus;

  @NonNull
  public final TextView tvGainedBonusLabel;

  @NonNull
  public final TextView tvLocationSmall;

  @NonNull
  public final TextView tvPaidBonus;

  @NonNull
  public final TextView tvPaidBonusLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReceiptNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * been checked non-null. The argument order follows the lookup order in bind.
   */
  private ItemBonusBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlayoutTab1,
      @NonNull RelativeLayout rlayoutTab2, @NonNull RelativeLayout rlayoutTab3,
      @NonNull RelativeLayout rlayoutTab4, @NonNull TextView tvGainedBonus,
      @NonNull TextView tvGainedBonusLabel, @NonNull TextView tvLocationSmall,
      @NonNull TextView tvPaidBonus, @NonNull TextView tvPaidBonusLabel, @NonNull TextView tvPrice,
      @NonNull TextView tvReceiptNumber, @NonNull TextView tvTime, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.rlayoutTab1 = rlayoutTab1;
    this.rlayoutTab2 = rlayoutTab2;
    this.rlayoutTab3 = rlayoutTab3;
    this.rlayoutTab4 = rlayoutTab4;
    this.tvGainedBonus = tvGainedBonus;
    this.tvGainedBonusLabel = tvGainedBonusLabel;
    this.tvLocationSmall = tvLocationSmall;
    this.tvPaidBonus = tvPaidBonus;
    this.tvPaidBonusLabel = tvPaidBonusLabel;
    this.tvPrice = tvPrice;
    this.tvReceiptNumber = tvReceiptNumber;
    this.tvTime = tvTime;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflate(inflater, null, false): the root is created without a
    // parent and is not attached, so adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted here only for layout parameters. The returned view is the item_bonus
    // root, which bind needs, and attaching is done by the addView below when requested.
    View root = inflater.inflate(R.layout.item_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; the error path below reads it after a break.
    int id;
    missingId: {
      // The thirteen lookups run in declaration order. For instance, if only tv_gained_bonus and
      // tv_time are absent, the break comes at tv_gained_bonus after four successful lookups, and
      // tv_time is never searched.
      id = R.id.rlayout_tab_1;
      RelativeLayout rlayoutTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTab1 == null) {
        break missingId;
      }

      id = R.id.rlayout_tab_2;
      RelativeLayout rlayoutTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTab2 == null) {
        break missingId;
      }

      id = R.id.rlayout_tab_3;
      RelativeLayout rlayoutTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTab3 == null) {
        break missingId;
      }

      id = R.id.rlayout_tab_4;
      RelativeLayout rlayoutTab4 = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTab4 == null) {
        break missingId;
      }

      id = R.id.tv_gained_bonus;
      TextView tvGainedBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvGainedBonus == null) {
        break missingId;
      }

      id = R.id.tv_gained_bonus_label;
      TextView tvGainedBonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGainedBonusLabel == null) {
        break missingId;
      }

      id = R.id.tv_location_small;
      TextView tvLocationSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationSmall == null) {
        break missingId;
      }

      id = R.id.tv_paid_bonus;
      TextView tvPaidBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidBonus == null) {
        break missingId;
      }

      id = R.id.tv_paid_bonus_label;
      TextView tvPaidBonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidBonusLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_receipt_number;
      TextView tvReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens only here, after all children are found, so a
      // wrong root type shows up as ClassCastException only when every id is present.
      return new ItemBonusBinding((RelativeLayout) rootView, rlayoutTab1, rlayoutTab2, rlayoutTab3,
          rlayoutTab4, tvGainedBonus, tvGainedBonusLabel, tvLocationSmall, tvPaidBonus,
          tvPaidBonusLabel, tvPrice, tvReceiptNumber, tvTime, tvTitleName);
    }
    // Reached only via break. The message holds the resource name, for example
    // com.ixletia.taroko:id/tv_time when tv_time was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
