/*
 * Wraps the view tree of R.layout.cysario_activity_privacy and exposes seven child views, among
 * them the custom CysaRioNavBar and SwitchButton widgets. inflate builds the tree and passes it to
 * bind, which looks up each id under the root in turn and throws at the first one that is absent;
 * otherwise the private constructor stores every reference.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.cysario.taroko.widget.SwitchButton;
import com.ixletia.taroko.R;

/**
 * Holds typed references to the views of R.layout.cysario_activity_privacy, all non-null once bind
 * returns.
 */
public final class CysarioActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * lineChangePwd and lineTipPwd are plain View, so any class is accepted under line_change_pwd
   * and line_tip_pwd.
   */
  @NonNull
  public final View lineChangePwd;

  @NonNull
  public final View lineTipPwd;

  @NonNull
  public final ImageView more;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RelativeLayout rlayoutChangePwd;

  @NonNull
  public final RelativeLayout rlayoutTipPwd;

  @NonNull
  public final SwitchButton switchButton;

  private CysarioActivityPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineChangePwd, @NonNull View lineTipPwd, @NonNull ImageView more,
      @NonNull CysaRioNavBar navbar, @NonNull RelativeLayout rlayoutChangePwd,
      @NonNull RelativeLayout rlayoutTipPwd, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.lineChangePwd = lineChangePwd;
    this.lineTipPwd = lineTipPwd;
    this.more = more;
    this.navbar = navbar;
    this.rlayoutChangePwd = rlayoutChangePwd;
    this.rlayoutTipPwd = rlayoutTipPwd;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so root stays this layout's root and
    // bind searches the right tree; attachToParent true with a null parent throws below.
    View root = inflater.inflate(R.layout.cysario_activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // After a break, id still holds the id of the failed lookup, so only the first missing view in
    // this order is named.
    missingId: {
      id = R.id.line_change_pwd;
      View lineChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (lineChangePwd == null) {
        break missingId;
      }

      id = R.id.line_tip_pwd;
      View lineTipPwd = ViewBindings.findChildViewById(rootView, id);
      if (lineTipPwd == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rlayout_change_pwd;
      RelativeLayout rlayoutChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutChangePwd == null) {
        break missingId;
      }

      id = R.id.rlayout_tip_pwd;
      RelativeLayout rlayoutTipPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTipPwd == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // SwitchButton is a custom widget class; a view of another class under switch_button throws
      // ClassCastException at this assignment instead of being reported as missing.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new CysarioActivityPrivacyBinding((RelativeLayout) rootView, lineChangePwd, lineTipPwd,
          more, navbar, rlayoutChangePwd, rlayoutTipPwd, switchButton);
    }
    // The message carries the full resource name, such as package:id/navbar, of the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
