/*
 * Wraps the zero_app_login_layout_new view tree and keeps a typed reference to each required child
 * view, so callers use fields instead of calling findViewById. Both inflate overloads build the
 * tree and pass it to bind, and bind can also be called on a tree inflated elsewhere. bind looks
 * up each id in a fixed order and stops at the first one that is not found, reporting that id in a
 * NullPointerException, so any binding it returns has every field set. The tvNotice field is a
 * nested binding over an included cell rather than a plain view.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ZeroAppLoginLayoutNewBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; clRoot refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbRead;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final LinearLayout llChecked;

  @NonNull
  public final TextView memberRule;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvMemberAccount;

  @NonNull
  public final TextView tvMemberPassword;

  /**
   * A nested binding, not a view: its getRoot returns the included cell's ConstraintLayout, which
   * has the id tvNotice.
   */
  @NonNull
  public final ZeroMemberNoticeCellBinding tvNotice;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ZeroAppLoginLayoutNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull CheckBox cbRead, @NonNull ConstraintLayout clRoot, @NonNull EditText edPassword,
      @NonNull Guideline guidelineHorizontal1, @NonNull LinearLayout llChecked,
      @NonNull TextView memberRule, @NonNull NavBar navbar, @NonNull ScrollView scrollView,
      @NonNull TextView tvMemberAccount, @NonNull TextView tvMemberPassword,
      @NonNull ZeroMemberNoticeCellBinding tvNotice, @NonNull TextView tvPhone,
      @NonNull TextView tvRead, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbRead = cbRead;
    this.clRoot = clRoot;
    this.edPassword = edPassword;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.llChecked = llChecked;
    this.memberRule = memberRule;
    this.navbar = navbar;
    this.scrollView = scrollView;
    this.tvMemberAccount = tvMemberAccount;
    this.tvMemberPassword = tvMemberPassword;
    this.tvNotice = tvNotice;
    this.tvPhone = tvPhone;
    this.tvRead = tvRead;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroAppLoginLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root cannot be resolved against a
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroAppLoginLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params generated for it, but attachToRoot stays
    // false, because with true LayoutInflater returns parent instead of the inflated root.
    // Attaching is then done by hand.
    View root = inflater.inflate(R.layout.zero_app_login_layout_new, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroAppLoginLayoutNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, and the return is reached
    // only when every lookup succeeds.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if cb_read and web_view are both absent, the break
      // here reports cb_read.
      id = R.id.cb_read;
      CheckBox cbRead = ViewBindings.findChildViewById(rootView, id);
      if (cbRead == null) {
        break missingId;
      }

      // The root is clRoot itself. findChildViewById searches only below rootView, so the root is
      // cast rather than looked up, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_1;
      Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.ll_checked;
      LinearLayout llChecked = ViewBindings.findChildViewById(rootView, id);
      if (llChecked == null) {
        break missingId;
      }

      id = R.id.member_rule;
      TextView memberRule = ViewBindings.findChildViewById(rootView, id);
      if (memberRule == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tvNotice;
      // Fetched as a plain View because only its nested binding is kept. That binding's bind casts
      // it, so the included layout's root must be a ConstraintLayout.
      View tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }
      ZeroMemberNoticeCellBinding binding_tvNotice = ZeroMemberNoticeCellBinding.bind(tvNotice);

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as clRoot.
      return new ZeroAppLoginLayoutNewBinding((ConstraintLayout) rootView, btnConfirm, cbRead,
          clRoot, edPassword, guidelineHorizontal1, llChecked, memberRule, navbar, scrollView,
          tvMemberAccount, tvMemberPassword, binding_tvNotice, tvPhone, tvRead, webView);
    }
    // Turns the numeric ID into its resource name so the message is readable, e.g.
    // "com.ixletia.taroko:id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
