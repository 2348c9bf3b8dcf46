/*
 * Holds typed references to the fifteen child views of the activity_dynamic_card_new layout:
 * barcode and countdown views, card titles, a card container, image views, text views and a nav
 * bar. inflate builds the tree and hands it to bind, and bind can also wrap an existing tree. bind
 * checks each child in a fixed order, leaves through a labelled break at the first one that is
 * missing, and throws with that child's ID. It calls the private constructor only when all fifteen
 * are present.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityDynamicCardNewBinding implements ViewBinding {
  /**
   * The top of the tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView cardTitle;

  /**
   * Typed as the androidx CardView, so the view under this ID must be that class or a subclass.
   */
  @NonNull
  public final CardView cardViewGoodsCouponGiftUse;

  @NonNull
  public final LinearLayout couponGiftIntroduction;

  @NonNull
  public final ImageView dynamicBarcode;

  @NonNull
  public final TextView dynamicCardTitle;

  @NonNull
  public final TextView dynamicCountdownTimer;

  @NonNull
  public final ImageView dynamicCrossButton;

  @NonNull
  public final LinearLayout dynaminqrcodeContainer;

  @NonNull
  public final ImageView imageViewMemberCard;

  @NonNull
  public final ImageView imgCardQuestionN;

  @NonNull
  public final TextView mask;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final TextView switchCard;

  @NonNull
  public final TextView textViewMemberClassStatus;

  /**
   * The arguments are positional, and many neighbours share a type, such as cardTitle and
   * dynamicCardTitle, which are both TextView. Swapping two of them still compiles but wires each
   * field to the other view, so keep the order the same as in the call in bind.
   */
  private ActivityDynamicCardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcode, @NonNull TextView cardTitle,
      @NonNull CardView cardViewGoodsCouponGiftUse, @NonNull LinearLayout couponGiftIntroduction,
      @NonNull ImageView dynamicBarcode, @NonNull TextView dynamicCardTitle,
      @NonNull TextView dynamicCountdownTimer, @NonNull ImageView dynamicCrossButton,
      @NonNull LinearLayout dynaminqrcodeContainer, @NonNull ImageView imageViewMemberCard,
      @NonNull ImageView imgCardQuestionN, @NonNull TextView mask, @NonNull NavBar navbar,
      @NonNull TextView switchCard, @NonNull TextView textViewMemberClassStatus) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.cardTitle = cardTitle;
    this.cardViewGoodsCouponGiftUse = cardViewGoodsCouponGiftUse;
    this.couponGiftIntroduction = couponGiftIntroduction;
    this.dynamicBarcode = dynamicBarcode;
    this.dynamicCardTitle = dynamicCardTitle;
    this.dynamicCountdownTimer = dynamicCountdownTimer;
    this.dynamicCrossButton = dynamicCrossButton;
    this.dynaminqrcodeContainer = dynaminqrcodeContainer;
    this.imageViewMemberCard = imageViewMemberCard;
    this.imgCardQuestionN = imgCardQuestionN;
    this.mask = mask;
    this.navbar = navbar;
    this.switchCard = switchCard;
    this.textViewMemberClassStatus = textViewMemberClassStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the attach
    // happens through addView below. Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicCardNewBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, and that is the value reported once a break
    // leaves the block.
    int id;
    // Each null check breaks out of this block, so control reaches the throw below only when some
    // view is missing, and a full set of views returns from inside the block.
    missingId: {
      id = R.id.barcode;
      // The target type comes from the assignment, so if the layout puts a view of another class
      // under an ID, the failure is a ClassCastException and not the missing-view error.
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_view_goods_coupon_gift_use;
      CardView cardViewGoodsCouponGiftUse = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGoodsCouponGiftUse == null) {
        break missingId;
      }

      id = R.id.coupon_gift_introduction;
      LinearLayout couponGiftIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (couponGiftIntroduction == null) {
        break missingId;
      }

      id = R.id.dynamicBarcode;
      ImageView dynamicBarcode = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBarcode == null) {
        break missingId;
      }

      id = R.id.dynamicCardTitle;
      TextView dynamicCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCardTitle == null) {
        break missingId;
      }

      id = R.id.dynamicCountdownTimer;
      TextView dynamicCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCountdownTimer == null) {
        break missingId;
      }

      id = R.id.dynamicCrossButton;
      ImageView dynamicCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCrossButton == null) {
        break missingId;
      }

      // dynaminqrcode_container is kept as spelled, because it must match the ID in the layout
      // exactly or this lookup returns null.
      id = R.id.dynaminqrcode_container;
      LinearLayout dynaminqrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynaminqrcodeContainer == null) {
        break missingId;
      }

      id = R.id.imageViewMemberCard;
      ImageView imageViewMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMemberCard == null) {
        break missingId;
      }

      id = R.id.img_card_question_n;
      ImageView imgCardQuestionN = ViewBindings.findChildViewById(rootView, id);
      if (imgCardQuestionN == null) {
        break missingId;
      }

      id = R.id.mask;
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.switchCard;
      TextView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.textViewMemberClassStatus;
      TextView textViewMemberClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberClassStatus == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; any other root throws ClassCastException here.
      return new ActivityDynamicCardNewBinding((RelativeLayout) rootView, barcode, cardTitle,
          cardViewGoodsCouponGiftUse, couponGiftIntroduction, dynamicBarcode, dynamicCardTitle,
          dynamicCountdownTimer, dynamicCrossButton, dynaminqrcodeContainer, imageViewMemberCard,
          imgCardQuestionN, mask, navbar, switchCard, textViewMemberClassStatus);
    }
    // Example: if both barcode and navbar are absent, the search stops at barcode, the first
    // lookup, so only barcode appears in the message. Restoring it then exposes navbar on the next
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
