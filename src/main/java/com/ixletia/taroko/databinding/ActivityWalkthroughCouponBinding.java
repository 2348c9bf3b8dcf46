/*
 * Binds the coupon walkthrough layout to typed references: a radio tab group with two coupon
 * buttons, a tips image, a nav bar, a scroll view, a walkthrough view and the root RelativeLayout.
 * inflate builds R.layout.activity_walkthrough_coupon and passes its root to bind. bind looks up
 * the children by ID in field order, casting the root partway through, and builds the binding only
 * when every lookup succeeds. Otherwise it throws NullPointerException naming the first ID not
 * found.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.walkthrough.WalkthroughView;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityWalkthroughCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup groupTab;

  /**
   * Tips image, found by ID like the other children; bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final RadioButton rbGoodsCoupon;

  @NonNull
  public final RadioButton rbPointCoupon;

  /**
   * Same object as rootView; it is filled from the view passed to bind, not found by searching.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Custom view from the walkthrough package; its ID must resolve to this type, or the lookup's
   * generic cast fails.
   */
  @NonNull
  public final WalkthroughView walkthroughView;

  private ActivityWalkthroughCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup groupTab, @NonNull ImageView ivTips, @NonNull NavBar navbar,
      @NonNull RadioButton rbGoodsCoupon, @NonNull RadioButton rbPointCoupon,
      @NonNull RelativeLayout root, @NonNull ScrollView scrollView,
      @NonNull WalkthroughView walkthroughView) {
    this.rootView = rootView;
    this.groupTab = groupTab;
    this.ivTips = ivTips;
    this.navbar = navbar;
    this.rbGoodsCoupon = rbGoodsCoupon;
    this.rbPointCoupon = rbPointCoupon;
    this.root = root;
    this.scrollView = scrollView;
    this.walkthroughView = walkthroughView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for detached inflation with no parent.
   */
  @NonNull
  public static ActivityWalkthroughCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkthroughCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_walkthrough_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkthroughCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each absent view breaks out with id left on it, so the error names that view. For example, a
    // layout without iv_tips reports iv_tips, and nav bar and later views are never looked up.
    missingId: {
      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_goods_coupon;
      RadioButton rbGoodsCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rbGoodsCoupon == null) {
        break missingId;
      }

      id = R.id.rb_point_coupon;
      RadioButton rbPointCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rbPointCoupon == null) {
        break missingId;
      }

      // The root cast comes before the scrollView lookup, so a root of the wrong type throws
      // ClassCastException before the last two views are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The last lookup; passing it means all seven children were found.
      id = R.id.walkthroughView;
      WalkthroughView walkthroughView = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughView == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as root.
      return new ActivityWalkthroughCouponBinding((RelativeLayout) rootView, groupTab, ivTips,
          navbar, rbGoodsCoupon, rbPointCoupon, root, scrollView, walkthroughView);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
