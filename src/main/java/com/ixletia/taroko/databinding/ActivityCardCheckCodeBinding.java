/*
 * Binds the card-check-code layout. inflate produces the view tree, and bind fetches eleven
 * required children by id, among them three Buttons, two Guidelines and an EditText. The included
 * vg_retry layout gets its own RetryBinding. Binding stops at the first missing child and throws a
 * NullPointerException naming it. The root must be a ConstraintLayout, which getRoot returns.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ActivityCardCheckCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAskAgain;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnModifyMobile;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout linearLayoutMobile;

  @NonNull
  public final EditText loginMobile;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout vgItem;

  @NonNull
  public final RetryBinding vgRetry;

  private ActivityCardCheckCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAskAgain, @NonNull Button btnConfirm, @NonNull Button btnModifyMobile,
      @NonNull Guideline guidelineHorizontal1, @NonNull Guideline guidelineVertical1,
      @NonNull ImageView ivBg, @NonNull LinearLayout linearLayoutMobile,
      @NonNull EditText loginMobile, @NonNull ImageView logo, @NonNull RelativeLayout vgItem,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.btnAskAgain = btnAskAgain;
    this.btnConfirm = btnConfirm;
    this.btnModifyMobile = btnModifyMobile;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineVertical1 = guidelineVertical1;
    this.ivBg = ivBg;
    this.linearLayoutMobile = linearLayoutMobile;
    this.loginMobile = loginMobile;
    this.logo = logo;
    this.vgItem = vgItem;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardCheckCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater does not generate LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment happens separately below, so the
    // value handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.activity_card_check_code, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardCheckCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first failure exits the block. For example, if both
    // btn_ask_again and logo are missing, only btn_ask_again is reported.
    missingId: {
      id = R.id.btn_ask_again;
      Button btnAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAskAgain == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_modify_mobile;
      Button btnModifyMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyMobile == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_1;
      Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_1;
      Guideline guidelineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical1 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.linear_layout_mobile;
      LinearLayout linearLayoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMobile == null) {
        break missingId;
      }

      id = R.id.login_mobile;
      EditText loginMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginMobile == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.vg_item;
      RelativeLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Binding the included retry layout can throw if that layout lacks its own required views.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The cast assumes the layout's outermost element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new ActivityCardCheckCodeBinding((ConstraintLayout) rootView, btnAskAgain, btnConfirm,
          btnModifyMobile, guidelineHorizontal1, guidelineVertical1, ivBg, linearLayoutMobile,
          loginMobile, logo, vgItem, binding_vgRetry);
    }
    // Resolves the failing id to its full package:type/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
