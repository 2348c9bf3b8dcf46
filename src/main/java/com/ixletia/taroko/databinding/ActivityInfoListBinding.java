/*
 * Wraps the activity_info_list layout in typed view references. inflate builds the tree and hands
 * the root to bind. bind finds five required children by id, reuses the root itself as the public
 * root field, wraps vg_retry in a nested RetryBinding and passes all of them to the private
 * constructor.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityInfoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NavBar navbar;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot. bind fills it by casting the root,
   * not by an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout vgItem;

  @NonNull
  public final RetryBinding vgRetry;

  private ActivityInfoListBinding(@NonNull RelativeLayout rootView, @NonNull ListView allGiftList,
      @NonNull ImageView ivBg, @NonNull NavBar navbar, @NonNull RelativeLayout root,
      @NonNull RelativeLayout vgItem, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.ivBg = ivBg;
    this.navbar = navbar;
    this.root = root;
    this.vgItem = vgItem;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_list, parent, false);
    // With attachToParent true, parent must be non-null; the view is added here because the
    // inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for, so this step can never raise the
      // missing-view error. A root that is not a RelativeLayout throws ClassCastException here,
      // before vg_item and vg_retry are looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.vg_item;
      RelativeLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // The raw view is replaced by a nested binding made from it, and only that binding is
      // stored.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new ActivityInfoListBinding((RelativeLayout) rootView, allGiftList, ivBg, navbar, root,
          vgItem, binding_vgRetry);
    }
    // id holds the first failed lookup: with all_gift_list and iv_bg present but navbar absent,
    // the message names navbar and vg_item is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
