/*
 * Wraps the reward point list screen's views in typed, final references, so callers never look
 * views up themselves. Callers get an instance from either inflate overload, which inflates the
 * layout and hands the new root to bind. They can also call bind directly on a tree they already
 * hold. bind looks up each required ID in a fixed order below the root and stops at the first one
 * it cannot find, throwing with that resource's name. Otherwise it passes all results to the
 * private constructor, and getRoot then returns the RelativeLayout that was bound.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds every view of cysario_activity_reward_point_list that bind found. Each field is set once
 * and is never null after construction.
 */
public final class CysarioActivityRewardPointListBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. bind casts it to RelativeLayout, so a root of any
   * other type fails with ClassCastException unless an earlier lookup has already failed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final ImageView btnDateLeft;

  @NonNull
  public final ImageView btnDateRight;

  @NonNull
  public final RelativeLayout dateBar;

  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final LinearLayout llayoutRewardSummary;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RadioButton rbConsumption;

  @NonNull
  public final RadioButton rbEvents;

  @NonNull
  public final RelativeLayout relativeLayoutLeft;

  @NonNull
  public final RelativeLayout relativeLayoutRight;

  /**
   * Holds the same object as rootView, because bind fills it from the same cast rather than from
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewBonusPoint;

  @NonNull
  public final TextView textViewExpiringRewardPoint;

  @NonNull
  public final TextView textViewExpiringWarning;

  @NonNull
  public final TextView textViewMyExpiringRewardBonus;

  @NonNull
  public final TextView textViewMyRewardBonus;

  @NonNull
  public final TextView tvBarDate;

  /**
   * Wraps the included retry layout. bind finds the view with ID vg_retry and passes it to
   * RetryBinding.bind, so this field is a binding rather than a plain view.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CysarioActivityRewardPointListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull ImageView btnDateLeft, @NonNull ImageView btnDateRight,
      @NonNull RelativeLayout dateBar, @NonNull RadioGroup groupTab,
      @NonNull LinearLayout llayoutRewardSummary, @NonNull CysaRioNavBar navbar,
      @NonNull RadioButton rbConsumption, @NonNull RadioButton rbEvents,
      @NonNull RelativeLayout relativeLayoutLeft, @NonNull RelativeLayout relativeLayoutRight,
      @NonNull RelativeLayout root, @NonNull TextView textViewBonusPoint,
      @NonNull TextView textViewExpiringRewardPoint, @NonNull TextView textViewExpiringWarning,
      @NonNull TextView textViewMyExpiringRewardBonus, @NonNull TextView textViewMyRewardBonus,
      @NonNull TextView tvBarDate, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.btnDateLeft = btnDateLeft;
    this.btnDateRight = btnDateRight;
    this.dateBar = dateBar;
    this.groupTab = groupTab;
    this.llayoutRewardSummary = llayoutRewardSummary;
    this.navbar = navbar;
    this.rbConsumption = rbConsumption;
    this.rbEvents = rbEvents;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.root = root;
    this.textViewBonusPoint = textViewBonusPoint;
    this.textViewExpiringRewardPoint = textViewExpiringRewardPoint;
    this.textViewExpiringWarning = textViewExpiringWarning;
    this.textViewMyExpiringRewardBonus = textViewMyExpiringRewardBonus;
    this.textViewMyRewardBonus = textViewMyRewardBonus;
    this.tvBarDate = tvBarDate;
    this.vgRetry = vgRetry;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to the RelativeLayout that bind cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is left detached and gets no
   * layout params from a parent.
   */
  @NonNull
  public static CysarioActivityRewardPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself, so the returned root is the
   * inflated layout rather than the parent, while a given parent still lets the inflater build
   * layout params. When attachToParent is true, parent must be non-null, since addView is called
   * on it.
   */
  @NonNull
  public static CysarioActivityRewardPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_activity_reward_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order the fields are declared and throws
   * NullPointerException naming the first one missing. Only that first ID is reported, even if
   * several are absent.
   */
  @NonNull
  public static CysarioActivityRewardPointListBinding bind(@NonNull View rootView) {
    // Leaving the labelled block early means a required view is missing; id holds its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing. The
    // block never ends normally, because its last statement returns.
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.btn_date_left;
      ImageView btnDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDateLeft == null) {
        break missingId;
      }

      id = R.id.btn_date_right;
      ImageView btnDateRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDateRight == null) {
        break missingId;
      }

      id = R.id.date_bar;
      RelativeLayout dateBar = ViewBindings.findChildViewById(rootView, id);
      if (dateBar == null) {
        break missingId;
      }

      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.llayout_reward_summary;
      LinearLayout llayoutRewardSummary = ViewBindings.findChildViewById(rootView, id);
      if (llayoutRewardSummary == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_consumption;
      RadioButton rbConsumption = ViewBindings.findChildViewById(rootView, id);
      if (rbConsumption == null) {
        break missingId;
      }

      id = R.id.rb_events;
      RadioButton rbEvents = ViewBindings.findChildViewById(rootView, id);
      if (rbEvents == null) {
        break missingId;
      }

      id = R.id.relative_layout_left;
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLeft == null) {
        break missingId;
      }

      id = R.id.relative_layout_right;
      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRight == null) {
        break missingId;
      }

      // The root needs no lookup; it is rootView cast to RelativeLayout. The cast runs before the
      // TextView checks, so a wrong root type throws ClassCastException here even when a later
      // view is missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textView_bonus_point;
      TextView textViewBonusPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusPoint == null) {
        break missingId;
      }

      id = R.id.textView_expiring_reward_point;
      TextView textViewExpiringRewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiringRewardPoint == null) {
        break missingId;
      }

      id = R.id.textView_expiring_warning;
      TextView textViewExpiringWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiringWarning == null) {
        break missingId;
      }

      id = R.id.textView_my_expiring_reward_bonus;
      TextView textViewMyExpiringRewardBonus = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyExpiringRewardBonus == null) {
        break missingId;
      }

      id = R.id.textView_my_reward_bonus;
      TextView textViewMyRewardBonus = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyRewardBonus == null) {
        break missingId;
      }

      id = R.id.tv_bar_date;
      TextView tvBarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBarDate == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, and only after the null check is it
      // handed to RetryBinding.bind to bind its own children.
      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // Passes rootView cast a second time as the private root, alongside root as the public
      // field, so both hold the same view.
      return new CysarioActivityRewardPointListBinding((RelativeLayout) rootView, allGiftList,
          btnDateLeft, btnDateRight, dateBar, groupTab, llayoutRewardSummary, navbar, rbConsumption,
          rbEvents, relativeLayoutLeft, relativeLayoutRight, root, textViewBonusPoint,
          textViewExpiringRewardPoint, textViewExpiringWarning, textViewMyExpiringRewardBonus,
          textViewMyRewardBonus, tvBarDate, binding_vgRetry);
    }
    // Reached only through a break, so id holds the last ID assigned. For example, if every lookup
    // up to tv_bar_date succeeds and that one returns null, id is R.id.tv_bar_date and
    // getResourceName yields a name of the form package:id/tv_bar_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
