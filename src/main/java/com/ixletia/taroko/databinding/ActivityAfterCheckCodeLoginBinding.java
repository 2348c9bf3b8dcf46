/*
 * Binds the after-check-code login layout. inflate creates the views and passes the root to bind,
 * which resolves thirteen required children by id into final fields, including two Guidelines and
 * a NavBar. The vg_retry child is an included layout wrapped in a nested RetryBinding. If any
 * child is missing, bind throws a NullPointerException with that id's resource name. The root must
 * be a ConstraintLayout, and getRoot exposes it.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityAfterCheckCodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnForgetPassword;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final EditText loginMemberAccount;

  @NonNull
  public final EditText loginMemberPassword;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final TextView tvMemberAccount;

  @NonNull
  public final TextView tvMemberPassword;

  @NonNull
  public final RelativeLayout vgItem;

  @NonNull
  public final RetryBinding vgRetry;

  private ActivityAfterCheckCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnForgetPassword,
      @NonNull Guideline guidelineHorizontal1, @NonNull Guideline guidelineVertical1,
      @NonNull ImageView ivBg, @NonNull EditText loginMemberAccount,
      @NonNull EditText loginMemberPassword, @NonNull ImageView logo, @NonNull NavBar navbar,
      @NonNull TextView tvMemberAccount, @NonNull TextView tvMemberPassword,
      @NonNull RelativeLayout vgItem, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnForgetPassword = btnForgetPassword;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineVertical1 = guidelineVertical1;
    this.ivBg = ivBg;
    this.loginMemberAccount = loginMemberAccount;
    this.loginMemberPassword = loginMemberPassword;
    this.logo = logo;
    this.navbar = navbar;
    this.tvMemberAccount = tvMemberAccount;
    this.tvMemberPassword = tvMemberPassword;
    this.vgItem = vgItem;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterCheckCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterCheckCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Adding the view
    // manually afterwards keeps bind working on the inflated layout root rather than on the
    // parent.
    View root = inflater.inflate(R.layout.activity_after_check_code_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterCheckCodeLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order follows the constructor's parameter order. Each step sets id before
    // searching, so after a break, id still holds the view that was not found.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      Button btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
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

      id = R.id.login_member_account;
      EditText loginMemberAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginMemberAccount == null) {
        break missingId;
      }

      id = R.id.login_member_password;
      EditText loginMemberPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginMemberPassword == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.tv_member_account;
      TextView tvMemberAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAccount == null) {
        break missingId;
      }

      id = R.id.tv_member_password;
      TextView tvMemberPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPassword == null) {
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
      // RetryBinding.bind repeats this same lookup for the included layout's children and may
      // throw on its own missing views.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // Reached only when all thirteen lookups succeed. The root cast needs the layout's top
      // element to be a ConstraintLayout.
      return new ActivityAfterCheckCodeLoginBinding((ConstraintLayout) rootView, btnConfirm,
          btnForgetPassword, guidelineHorizontal1, guidelineVertical1, ivBg, loginMemberAccount,
          loginMemberPassword, logo, navbar, tvMemberAccount, tvMemberPassword, vgItem,
          binding_vgRetry);
    }
    // Turns the numeric id into its package:type/name string so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
