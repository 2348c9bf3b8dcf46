/*
 * Wraps one walkthrough page layout and gives typed access to its background image, centre, dot,
 * left and right images and a picture group. The inflate methods build the page and hand it to
 * bind, which looks up all six children by id and builds the binding, or throws at the first one
 * missing. bind can also be used alone on a page view inflated elsewhere.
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

import com.ixletia.taroko.R;

public final class WalkthroughItemBinding implements ViewBinding {
  /**
   * Outer layout of the page, returned by getRoot when the page is placed in its container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Unlike the container fields in the list-row bindings, this group is a real child found by id,
   * not the root itself.
   */
  @NonNull
  public final RelativeLayout vgPic;

  private WalkthroughItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCenter, @NonNull ImageView ivDot, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull RelativeLayout vgPic) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCenter = ivCenter;
    this.ivDot = ivDot;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.vgPic = vgPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attach stays false so the returned view is
    // the page itself, which bind needs.
    View root = inflater.inflate(R.layout.walkthrough_item, parent, false);
    // A true flag with a null parent is not supported, since addView is called directly on the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The images are checked in the order background, centre, dot, left, right, then the group,
    // and the first absent one ends the search.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.vg_pic;
      // A failed lookup here means every image was found, so the error names only the group's id.
      RelativeLayout vgPic = ViewBindings.findChildViewById(rootView, id);
      if (vgPic == null) {
        break missingId;
      }

      // The root is cast only when all six lookups succeed, so a root of the wrong type fails
      // after the children are checked, with ClassCastException.
      return new WalkthroughItemBinding((RelativeLayout) rootView, ivBg, ivCenter, ivDot, ivLeft,
          ivRight, vgPic);
    }
    // id holds the value of the failed step, so with the dot and right image both missing the
    // message names the dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
