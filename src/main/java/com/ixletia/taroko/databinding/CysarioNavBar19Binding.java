/*
 * Maps the views of a navigation bar layout onto ten typed fields. inflate builds the layout and
 * calls bind, which looks up each id below the root in a fixed order. bind then hands the views to
 * the private constructor, or throws a NullPointerException naming the first id it could not find.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for the cysario_nav_bar_19 layout. Every field is a descendant found under the root. bind
 * throws instead of leaving any field unset.
 */
public final class CysarioNavBar19Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final FrameLayout clRight0;

  @NonNull
  public final FrameLayout clRight1;

  @NonNull
  public final ImageView ivRight0;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final LinearLayout llTitles;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvMsgNum;

  /**
   * vMsg and vg0 are kept as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View vMsg;

  @NonNull
  public final View vg0;

  /**
   * Private, so instances come only from bind, with every view already checked.
   */
  private CysarioNavBar19Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull FrameLayout clRight0, @NonNull FrameLayout clRight1, @NonNull ImageView ivRight0,
      @NonNull ImageView ivRight1, @NonNull LinearLayout llTitles, @NonNull TextView subTitle,
      @NonNull TextView tvMsgNum, @NonNull View vMsg, @NonNull View vg0) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.clRight0 = clRight0;
    this.clRight1 = clRight1;
    this.ivRight0 = ivRight0;
    this.ivRight1 = ivRight1;
    this.llTitles = llTitles;
    this.subTitle = subTitle;
    this.tvMsgNum = tvMsgNum;
    this.vMsg = vMsg;
    this.vg0 = vg0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioNavBar19Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left without a parent or container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioNavBar19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching makes the returned view the layout root. The
    // manual addView below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cysario_nav_bar_19, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioNavBar19Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.cl_right0;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment; a
      // view of another class with this id throws ClassCastException instead of taking the
      // missing-id path.
      FrameLayout clRight0 = ViewBindings.findChildViewById(rootView, id);
      if (clRight0 == null) {
        break missingId;
      }

      id = R.id.cl_right1;
      FrameLayout clRight1 = ViewBindings.findChildViewById(rootView, id);
      if (clRight1 == null) {
        break missingId;
      }

      id = R.id.ivRight0;
      ImageView ivRight0 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight0 == null) {
        break missingId;
      }

      id = R.id.ivRight1;
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.ll_titles;
      LinearLayout llTitles = ViewBindings.findChildViewById(rootView, id);
      if (llTitles == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvMsgNum;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.vMsg;
      View vMsg = ViewBindings.findChildViewById(rootView, id);
      if (vMsg == null) {
        break missingId;
      }

      id = R.id.vg0;
      View vg0 = ViewBindings.findChildViewById(rootView, id);
      if (vg0 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all ten lookups have succeeded.
      return new CysarioNavBar19Binding((ConstraintLayout) rootView, btnLeft, clRight0, clRight1,
          ivRight0, ivRight1, llTitles, subTitle, tvMsgNum, vMsg, vg0);
    }
    // id holds the last id assigned, which is the one whose lookup failed. For example, if
    // tvMsgNum is missing, vMsg and vg0 are never searched and the message names tvMsgNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
