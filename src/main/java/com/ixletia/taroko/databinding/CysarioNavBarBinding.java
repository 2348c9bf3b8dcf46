/*
 * Gives typed, non-null handles on the navigation bar's views once its layout has been inflated
 * into a caller's ViewGroup. inflate adds the layout's views to the given parent and passes that
 * same parent to bind. bind looks each expected child up by id in a fixed order, then either
 * builds the binding or throws with the name of the first id it could not find. The binding keeps
 * no state besides its final view references. bind can also be called directly on any view whose
 * descendants already carry these ids.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binds the views of the cysario_nav_bar layout. Unlike the other bindings here, its root is the
 * parent the layout is inflated into. That is why the root is typed as a plain View, and it can
 * also hold views that do not come from this layout.
 */
public final class CysarioNavBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind. getRoot returns it unchanged,
   * so it is the caller's container and not a view this layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnLeft;

  /**
   * Declared as a plain View, so callers get only View methods on it and must cast it themselves
   * to use anything more specific.
   */
  @NonNull
  public final View iconSubTitle;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final ImageView rightBtn1;

  @NonNull
  public final TextView rightTextBtn;

  @NonNull
  public final TextView rightTextBtn1;

  @NonNull
  public final RelativeLayout rlSubtitle;

  @NonNull
  public final RelativeLayout rlayoutBtnLeft;

  @NonNull
  public final RelativeLayout rlayoutBtnRight;

  @NonNull
  public final RelativeLayout rlayoutBtnRight1;

  @NonNull
  public final RelativeLayout rlayoutBtnShare;

  @NonNull
  public final RelativeLayout rlayoutNavBar;

  @NonNull
  public final RelativeLayout rlayoutTitle;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView txtMainTitle;

  @NonNull
  public final TextView txtSubTitle;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private CysarioNavBarBinding(@NonNull View rootView, @NonNull ImageView btnLeft,
      @NonNull View iconSubTitle, @NonNull ImageView rightBtn, @NonNull ImageView rightBtn1,
      @NonNull TextView rightTextBtn, @NonNull TextView rightTextBtn1,
      @NonNull RelativeLayout rlSubtitle, @NonNull RelativeLayout rlayoutBtnLeft,
      @NonNull RelativeLayout rlayoutBtnRight, @NonNull RelativeLayout rlayoutBtnRight1,
      @NonNull RelativeLayout rlayoutBtnShare, @NonNull RelativeLayout rlayoutNavBar,
      @NonNull RelativeLayout rlayoutTitle, @NonNull ImageView shareBtn,
      @NonNull TextView tvMsgNum, @NonNull TextView txtMainTitle, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.iconSubTitle = iconSubTitle;
    this.rightBtn = rightBtn;
    this.rightBtn1 = rightBtn1;
    this.rightTextBtn = rightTextBtn;
    this.rightTextBtn1 = rightTextBtn1;
    this.rlSubtitle = rlSubtitle;
    this.rlayoutBtnLeft = rlayoutBtnLeft;
    this.rlayoutBtnRight = rlayoutBtnRight;
    this.rlayoutBtnRight1 = rlayoutBtnRight1;
    this.rlayoutBtnShare = rlayoutBtnShare;
    this.rlayoutNavBar = rlayoutNavBar;
    this.rlayoutTitle = rlayoutTitle;
    this.shareBtn = shareBtn;
    this.tvMsgNum = tvMsgNum;
    this.txtMainTitle = txtMainTitle;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings' inflate, this one has no attach flag and no parent-less overload.
   * The two-argument LayoutInflater call attaches whenever the parent is non-null, so the layout's
   * views always become children of parent.
   */
  @NonNull
  public static CysarioNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here,
    // before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cysario_nav_bar, parent);
    // Binding parent is the same as binding the return value of the two-argument inflate, which
    // returns the root it attached to. Lookups therefore search all of parent's children. If
    // parent already held a view with one of these ids, the first match in child order is the one
    // bound.
    return bind(parent);
  }

  /**
   * Every lookup must succeed for a binding to exist. On the first null, the labelled block is
   * left with id still set to that view's id, and the code after the block turns it into an
   * exception. For example, if only share_btn is missing, the search stops at that check, tvMsgNum
   * and the later ids are never looked up, and the message ends with share_btn's resource name.
   */
  @NonNull
  public static CysarioNavBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      // findChildViewById searches below rootView but not rootView itself. Its generic result is
      // cast at this assignment, so a view with the right id but the wrong class throws
      // ClassCastException here rather than the missing-view message.
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.icon_sub_title;
      View iconSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconSubTitle == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_btn1;
      ImageView rightBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn1 == null) {
        break missingId;
      }

      id = R.id.right_text_btn;
      TextView rightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTextBtn == null) {
        break missingId;
      }

      id = R.id.right_text_btn1;
      TextView rightTextBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rightTextBtn1 == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
        break missingId;
      }

      id = R.id.rlayout_btn_left;
      RelativeLayout rlayoutBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBtnLeft == null) {
        break missingId;
      }

      id = R.id.rlayout_btn_right;
      RelativeLayout rlayoutBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBtnRight == null) {
        break missingId;
      }

      id = R.id.rlayout_btn_right1;
      RelativeLayout rlayoutBtnRight1 = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBtnRight1 == null) {
        break missingId;
      }

      id = R.id.rlayout_btn_share;
      RelativeLayout rlayoutBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBtnShare == null) {
        break missingId;
      }

      id = R.id.rlayout_nav_bar;
      RelativeLayout rlayoutNavBar = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutNavBar == null) {
        break missingId;
      }

      id = R.id.rlayout_title;
      RelativeLayout rlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTitle == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tvMsgNum;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.txt_main_title;
      TextView txtMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMainTitle == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes the @NonNull
      // promises on the public fields hold.
      return new CysarioNavBarBinding(rootView, btnLeft, iconSubTitle, rightBtn, rightBtn1,
          rightTextBtn, rightTextBtn1, rlSubtitle, rlayoutBtnLeft, rlayoutBtnRight,
          rlayoutBtnRight1, rlayoutBtnShare, rlayoutNavBar, rlayoutTitle, shareBtn, tvMsgNum,
          txtMainTitle, txtSubTitle);
    }
    // Reached only through a break. getResourceName yields a package-qualified name of the form
    // package:id/entry, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
