/*
 * Binds the activate-cell-phone layout. inflate builds the view tree and hands it to bind, which
 * looks up ten required child views by id and keeps them in final fields. The tvNotice entry is an
 * included layout, so its view is wrapped in its own ZeroMemberNoticeCellBinding. A missing view
 * ends binding with a NullPointerException that names the id. The layout root must be a
 * ConstraintLayout, which getRoot returns.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixletia.taroko.widget.NavBar;

public final class ActivityActivateCellPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final LinearLayout linearLayoutMobile;

  @NonNull
  public final EditText loginMobile;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final TextView tvLoginMemberRights;

  @NonNull
  public final ZeroMemberNoticeCellBinding tvNotice;

  @NonNull
  public final TextView tvNoticeBar;

  @NonNull
  public final TextView tvRemoveAccount;

  private ActivityActivateCellPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Guideline guidelineHorizontal1,
      @NonNull LinearLayout linearLayoutMobile, @NonNull EditText loginMobile,
      @NonNull ImageView logo, @NonNull NavBar navbar, @NonNull TextView tvLoginMemberRights,
      @NonNull ZeroMemberNoticeCellBinding tvNotice, @NonNull TextView tvNoticeBar,
      @NonNull TextView tvRemoveAccount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.linearLayoutMobile = linearLayoutMobile;
    this.loginMobile = loginMobile;
    this.logo = logo;
    this.navbar = navbar;
    this.tvLoginMemberRights = tvLoginMemberRights;
    this.tvNotice = tvNotice;
    this.tvNoticeBar = tvNoticeBar;
    this.tvRemoveAccount = tvRemoveAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateCellPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateCellPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams suited to
    // the parent. Attaching is then done by hand below, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.activity_activate_cell_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateCellPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, and only the first miss is reported. If both btn_confirm
    // and logo are absent, the message names btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_1;
      Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal1 == null) {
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

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.tvLoginMemberRights;
      TextView tvLoginMemberRights = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMemberRights == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      View tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if that layout lacks one of its own required
      // views.
      ZeroMemberNoticeCellBinding binding_tvNotice = ZeroMemberNoticeCellBinding.bind(tvNotice);

      id = R.id.tvNoticeBar;
      TextView tvNoticeBar = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeBar == null) {
        break missingId;
      }

      id = R.id.tvRemoveAccount;
      TextView tvRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityActivateCellPhoneBinding((ConstraintLayout) rootView, btnConfirm,
          guidelineHorizontal1, linearLayoutMobile, loginMobile, logo, navbar,
          tvLoginMemberRights, binding_tvNotice, tvNoticeBar, tvRemoveAccount);
    }
    // getResourceName gives the full package:type/name form of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
