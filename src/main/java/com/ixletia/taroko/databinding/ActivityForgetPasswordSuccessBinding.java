/*
 * Wraps the activity_forget_password_success layout in an object holding typed references to its
 * views. inflate builds the view tree and hands its root to bind. bind looks up six required
 * children by id, wraps the vg_retry child in a nested RetryBinding and passes everything to the
 * private constructor. Callers then reach views through the public fields and give getRoot to the
 * activity or parent.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityForgetPasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView askForgetPasswordText;

  @NonNull
  public final TextView askForgetPasswordTitle;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Holds the nested binding that RetryBinding.bind makes from the vg_retry view, not the raw
   * view, so the retry children are reached through it.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityForgetPasswordSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView askForgetPasswordText, @NonNull TextView askForgetPasswordTitle,
      @NonNull Button btnConfirm, @NonNull NavBar navbar, @NonNull RelativeLayout relativeLayout,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.askForgetPasswordText = askForgetPasswordText;
    this.askForgetPasswordTitle = askForgetPasswordTitle;
    this.btnConfirm = btnConfirm;
    this.navbar = navbar;
    this.relativeLayout = relativeLayout;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below. A parent passed here still
    // supplies layout params for the root. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forget_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordSuccessBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Each lookup sets id before searching, so on a break id holds the one that failed. If both
    // ask_forget_password ids are found but btn_confirm is not, the message names btn_confirm, and
    // navbar, relative_layout and vg_retry are never looked up.
    missingId: {
      id = R.id.ask_forget_password_text;
      TextView askForgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (askForgetPasswordText == null) {
        break missingId;
      }

      id = R.id.ask_forget_password_title;
      TextView askForgetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (askForgetPasswordTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // rootView must itself be a RelativeLayout; any other root class throws ClassCastException
      // here, after all six children were found.
      return new ActivityForgetPasswordSuccessBinding((RelativeLayout) rootView,
          askForgetPasswordText, askForgetPasswordTitle, btnConfirm, navbar, relativeLayout,
          binding_vgRetry);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
