/*
 * Inflates or binds activity_member_info_list, a ConstraintLayout screen with a ListView, a login
 * tip, a nav bar and two included sub-layouts, and collects its views into public final fields.
 * Both inflate overloads end in bind, which looks up each child by id in a fixed order inside a
 * labeled block. A full pass builds the object. A break leaves the block with id still set to the
 * view that was not found, and that id's resource name goes into the exception message.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.MainNavBar;
import com.ixletia.taroko.R;

public final class ActivityMemberInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView loginTips;

  /**
   * Not a raw view: the included member card layout is wrapped in its own binding, and its
   * children are reached through this field.
   */
  @NonNull
  public final MainMemberCardBinding memberCard;

  @NonNull
  public final MainNavBar navBar;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Binding for the included retry layout, built from its found view the same way as memberCard.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityMemberInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView allGiftList, @NonNull ConstraintLayout clContent, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull View line, @NonNull TextView loginTips,
      @NonNull MainMemberCardBinding memberCard, @NonNull MainNavBar navBar,
      @NonNull ConstraintLayout root, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.clContent = clContent;
    this.divider = divider;
    this.imageView = imageView;
    this.line = line;
    this.loginTips = loginTips;
    this.memberCard = memberCard;
    this.navBar = navBar;
    this.root = root;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout parameters be resolved against
    // parent. addView then attaches it separately, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberInfoListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.all_gift_list;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
      // null on no match. The id assigned just above is what the failure path reads.
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.memberCard;
      View memberCard = ViewBindings.findChildViewById(rootView, id);
      if (memberCard == null) {
        break missingId;
      }
      // The member card binding is created before navBar is looked up, so anything thrown by
      // MainMemberCardBinding.bind surfaces ahead of a missing-navBar report.
      MainMemberCardBinding binding_memberCard = MainMemberCardBinding.bind(memberCard);

      id = R.id.navBar;
      MainNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-id exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new ActivityMemberInfoListBinding((ConstraintLayout) rootView, allGiftList, clContent,
          divider, imageView, line, loginTips, binding_memberCard, navBar, root, binding_vgRetry);
    }
    // Example: if login_tips is absent, id still holds R.id.login_tips, and getResourceName gives
    // a package-qualified name of the form package:id/login_tips for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
