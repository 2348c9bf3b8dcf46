/*
 * Wraps a login screen layout with phone and password fields, a confirm button, logo, labels, a
 * guideline and a NavBar, giving typed access to each. The inflate methods build the screen and
 * pass it to bind, which looks up every child by id and builds the binding, or throws at the first
 * one missing. bind can also be applied to a screen view inflated elsewhere. The binding only
 * stores references, so text typed into the fields is read from the views themselves.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class Zero4LoginLayoutNewBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot; getRoot returns it for use as the screen's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Not a separate child: bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final TextView tvMemberAccount;

  @NonNull
  public final TextView tvMemberPassword;

  private Zero4LoginLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clRoot, @NonNull EditText edPassword,
      @NonNull EditText edPhone, @NonNull Guideline guidelineHorizontal1, @NonNull ImageView logo,
      @NonNull NavBar navbar, @NonNull TextView tvMemberAccount, @NonNull TextView tvMemberPassword) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clRoot = clRoot;
    this.edPassword = edPassword;
    this.edPhone = edPhone;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.logo = logo;
    this.navbar = navbar;
    this.tvMemberAccount = tvMemberAccount;
    this.tvMemberPassword = tvMemberPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Zero4LoginLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Zero4LoginLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attach stays false so bind receives the
    // screen layout, not the parent.
    View root = inflater.inflate(R.layout.zero4_login_layout_new, parent, false);
    // Valid only with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Zero4LoginLayoutNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run from the confirm button through the two labels in the order written, and the
    // first absent view stops the search.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the button check but before the fields.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edPhone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      // The guideline takes part in the layout only and draws nothing, yet it is still required; a
      // layout without it makes bind throw.
      id = R.id.guideline_horizontal_1;
      Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The NavBar is found the same way as the platform widgets, so a view with this id of
      // another type fails at assignment with ClassCastException rather than returning null.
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

      // The root is cast twice, so the private root field and clRoot always hold the same object.
      return new Zero4LoginLayoutNewBinding((ConstraintLayout) rootView, btnConfirm, clRoot,
          edPassword, edPhone, guidelineHorizontal1, logo, navbar, tvMemberAccount,
          tvMemberPassword);
    }
    // id still holds the value of the failed step; with the phone field and logo both absent, the
    // message names the phone field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
