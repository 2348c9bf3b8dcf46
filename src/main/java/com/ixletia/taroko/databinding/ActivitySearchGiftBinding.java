/*
 * Binds the gift search layout: two gift ListViews, a radio tab group with its two buttons, a nav
 * bar, an item container, and two nested sub-bindings for an empty-state view and a retry view.
 * inflate builds R.layout.activity_search_gift and passes its root to bind. bind resolves each
 * child by ID in a fixed order, wrapping the two included views with their own binding classes. It
 * throws NullPointerException naming the first ID it cannot find. The root RelativeLayout is
 * reachable both through getRoot and through the root field.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivitySearchGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final ListView canUseGiftList;

  @NonNull
  public final RadioGroup groupTab;

  /**
   * A nested binding rather than a raw view, so callers reach the empty-state children through its
   * own fields.
   */
  @NonNull
  public final EmptyViewBinding includeEmptyView;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final RadioButton rbAllGifts;

  @NonNull
  public final RadioButton rbCanUseGifts;

  /**
   * Same object as rootView, obtained by casting rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout vgItem;

  /**
   * Nested binding over the retry view, built from the view found under vg_retry.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivitySearchGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull ListView canUseGiftList,
      @NonNull RadioGroup groupTab, @NonNull EmptyViewBinding includeEmptyView,
      @NonNull NavBar navbar, @NonNull RadioButton rbAllGifts, @NonNull RadioButton rbCanUseGifts,
      @NonNull RelativeLayout root, @NonNull RelativeLayout vgItem, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.canUseGiftList = canUseGiftList;
    this.groupTab = groupTab;
    this.includeEmptyView = includeEmptyView;
    this.navbar = navbar;
    this.rbAllGifts = rbAllGifts;
    this.rbCanUseGifts = rbCanUseGifts;
    this.root = root;
    this.vgItem = vgItem;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivitySearchGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_search_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed, so the throw after the block names the
    // right view; views after that one are never searched.
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.can_use_gift_list;
      ListView canUseGiftList = ViewBindings.findChildViewById(rootView, id);
      if (canUseGiftList == null) {
        break missingId;
      }

      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      // Only the included view's root is looked up here; whether its own children exist is checked
      // by EmptyViewBinding.bind.
      id = R.id.include_empty_view;
      View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the nested bind surfaces from that
      // class before any later ID in this layout is checked.
      EmptyViewBinding binding_includeEmptyView = EmptyViewBinding.bind(includeEmptyView);

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_all_gifts;
      RadioButton rbAllGifts = ViewBindings.findChildViewById(rootView, id);
      if (rbAllGifts == null) {
        break missingId;
      }

      id = R.id.rb_can_use_gifts;
      RadioButton rbCanUseGifts = ViewBindings.findChildViewById(rootView, id);
      if (rbCanUseGifts == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before vg_item and vg_retry are searched.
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
      // Same pattern as the empty view: the found view is wrapped by its own binding, which checks
      // its own children.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // Reached only when every lookup and both nested binds succeed; the raw included views are
      // not kept, only their bindings.
      return new ActivitySearchGiftBinding((RelativeLayout) rootView, allGiftList, canUseGiftList,
          groupTab, binding_includeEmptyView, navbar, rbAllGifts, rbCanUseGifts, root, vgItem,
          binding_vgRetry);
    }
    // Maps the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
