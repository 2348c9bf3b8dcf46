/*
 * Binds the zero_login_layout view tree to typed fields so callers reach its child views directly.
 * The two inflate overloads build the tree and delegate to bind, which resolves each required id
 * in a fixed order inside one labeled block. The first id that is not found breaks out of the
 * block, and its resource name goes into a NullPointerException; otherwise every field is filled.
 * The root is taken by cast rather than by lookup, and the view with id tvNotice is wrapped in its
 * own nested binding.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ZeroLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Button ibtnAppLogin;

  @NonNull
  public final Button ibtnMemberLogin;

  @NonNull
  public final TextView ibtnMemberRule;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ImageView logo;

  /**
   * A nested binding rather than a view; tvNotice.getRoot() returns the included cell's root
   * ConstraintLayout.
   */
  @NonNull
  public final ZeroMemberNoticeCellBinding tvNotice;

  private ZeroLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal1, @NonNull Button ibtnAppLogin,
      @NonNull Button ibtnMemberLogin, @NonNull TextView ibtnMemberRule,
      @NonNull LinearLayout llLogin, @NonNull ImageView logo,
      @NonNull ZeroMemberNoticeCellBinding tvNotice) {
    this.rootView = rootView;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.ibtnAppLogin = ibtnAppLogin;
    this.ibtnMemberLogin = ibtnMemberLogin;
    this.ibtnMemberRule = ibtnMemberRule;
    this.llLogin = llLogin;
    this.logo = logo;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's own view and the returned binding
    // wraps it. parent only shapes the layout params unless attachToParent triggers the addView
    // below.
    View root = inflater.inflate(R.layout.zero_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroLoginLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can report which id failed.
    int id;
    missingId: {
      id = R.id.guideline_horizontal_1;
      Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.ibtn_app_login;
      Button ibtnAppLogin = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAppLogin == null) {
        break missingId;
      }

      id = R.id.ibtn_member_login;
      Button ibtnMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (ibtnMemberLogin == null) {
        break missingId;
      }

      id = R.id.ibtn_member_rule;
      TextView ibtnMemberRule = ViewBindings.findChildViewById(rootView, id);
      if (ibtnMemberRule == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all six earlier ids were found.
      id = R.id.tvNotice;
      View tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout, so the included layout's root must be
      // one.
      ZeroMemberNoticeCellBinding binding_tvNotice = ZeroMemberNoticeCellBinding.bind(tvNotice);

      return new ZeroLoginLayoutBinding((ConstraintLayout) rootView, guidelineHorizontal1,
          ibtnAppLogin, ibtnMemberLogin, ibtnMemberRule, llLogin, logo, binding_tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
