/*
 * Inflates the nav_bar layout straight into a parent the caller must supply, then binds against
 * that parent. bind checks seven ids in a fixed order and stops at the first one that is missing.
 * It turns that id into a resource name for the exception message. The resulting binding keeps the
 * parent as its root and exposes the found views as final fields.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class NavBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight0;

  @NonNull
  public final ConstraintLayout navBg;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private NavBarBinding(@NonNull View rootView, @NonNull Button btnLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivRight0, @NonNull ConstraintLayout navBg,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.ivRight = ivRight;
    this.ivRight0 = ivRight0;
    this.navBg = navBg;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is always attached to parent, so a null parent is rejected up front, with
    // "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to it, which is why bind
    // then searches parent.
    inflater.inflate(R.layout.nav_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static NavBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check. On break, id still holds the view that was
    // missing.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right0;
      ImageView ivRight0 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight0 == null) {
        break missingId;
      }

      id = R.id.nav_bg;
      ConstraintLayout navBg = ViewBindings.findChildViewById(rootView, id);
      if (navBg == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NavBarBinding(rootView, btnLeft, ivRight, ivRight0, navBg, tvLeft, tvRight,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // btn_left is reported by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
