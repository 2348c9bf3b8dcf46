/*
 * Holds typed references to the views of the activity_forget_password layout, whose root is a
 * ConstraintLayout. The layout has three input fields with their labels, two guidelines, images, a
 * confirm button, a nav bar, an item container and an included retry layout. inflate builds the
 * tree and passes it to bind, and bind can also wrap a tree that already exists. bind requires
 * each child, the guidelines included, and throws with the first ID it cannot find. Otherwise it
 * wraps the retry view as a RetryBinding and builds the instance.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * The top of the tree; unlike the other layouts here it is a ConstraintLayout, so getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Guidelines are required too, so a layout without them fails to bind even though they only
   * position other views.
   */
  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final EditText loginMemberAccount;

  @NonNull
  public final EditText loginMemberBirthday;

  @NonNull
  public final EditText loginMemberMobile;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final TextView tvLoginMobile;

  @NonNull
  public final TextView tvMemberAccount;

  @NonNull
  public final TextView tvMemberBirthday;

  @NonNull
  public final RelativeLayout vgItem;

  /**
   * A nested binding over the included retry layout, not a plain view.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * The arguments are positional, and several neighbours share a type: three EditTexts, three
   * TextViews, two Guidelines and two ImageViews. Swapping two of them compiles but wires the
   * fields to the wrong views, so keep the order the same as in the call in bind.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Guideline guidelineHorizontal1,
      @NonNull Guideline guidelineVertical1, @NonNull ImageView ivBg,
      @NonNull EditText loginMemberAccount, @NonNull EditText loginMemberBirthday,
      @NonNull EditText loginMemberMobile, @NonNull ImageView logo, @NonNull NavBar navbar,
      @NonNull TextView tvLoginMobile, @NonNull TextView tvMemberAccount,
      @NonNull TextView tvMemberBirthday, @NonNull RelativeLayout vgItem,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineVertical1 = guidelineVertical1;
    this.ivBg = ivBg;
    this.loginMemberAccount = loginMemberAccount;
    this.loginMemberBirthday = loginMemberBirthday;
    this.loginMemberMobile = loginMemberMobile;
    this.logo = logo;
    this.navbar = navbar;
    this.tvLoginMobile = tvLoginMobile;
    this.tvMemberAccount = tvMemberAccount;
    this.tvMemberBirthday = tvMemberBirthday;
    this.vgItem = vgItem;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; the attach is done with addView
    // below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, which the exception reports after a break.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Each lookup searches the children of rootView, and the declared type sets the cast, so a
      // view of another class under an ID throws ClassCastException rather than the missing-view
      // error.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.login_member_birthday;
      EditText loginMemberBirthday = ViewBindings.findChildViewById(rootView, id);
      if (loginMemberBirthday == null) {
        break missingId;
      }

      id = R.id.login_member_mobile;
      EditText loginMemberMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginMemberMobile == null) {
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

      id = R.id.tv_login_mobile;
      TextView tvLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMobile == null) {
        break missingId;
      }

      id = R.id.tv_member_account;
      TextView tvMemberAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAccount == null) {
        break missingId;
      }

      id = R.id.tv_member_birthday;
      TextView tvMemberBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberBirthday == null) {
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
      // Runs only after vg_retry has been found, so the nested bind always receives a non-null
      // view.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // Expects the layout root to be a ConstraintLayout; any other root throws ClassCastException
      // here.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btnConfirm,
          guidelineHorizontal1, guidelineVertical1, ivBg, loginMemberAccount, loginMemberBirthday,
          loginMemberMobile, logo, navbar, tvLoginMobile, tvMemberAccount, tvMemberBirthday, vgItem,
          binding_vgRetry);
    }
    // Example: if login_member_birthday is missing, the lookups for btn_confirm through
    // login_member_account succeed and id stays R.id.login_member_birthday. The message then ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
