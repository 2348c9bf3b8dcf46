/*
 * Binds the redeem result layout to typed references: a gift ListView, a bottom bar with a
 * divider, main page and use now buttons, a nav bar, and the root RelativeLayout. inflate builds
 * R.layout.activity_redeem_result and hands its root to bind. bind looks up the children by ID in
 * order and throws naming the first absent one. The root is exposed twice: through getRoot and
 * through the public root field, which bind fills by casting the same view.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityRedeemResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final View bottomBarLine;

  /**
   * Child views found by ID under the root; bind fails if either button is absent from the layout.
   */
  @NonNull
  public final Button btnMainPage;

  @NonNull
  public final Button btnUseNow;

  @NonNull
  public final NavBar navbar;

  /**
   * Same object as rootView; the layout gives its root an ID, so it is exposed as a field too.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityRedeemResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull LinearLayout bottomBar,
      @NonNull View bottomBarLine, @NonNull Button btnMainPage, @NonNull Button btnUseNow,
      @NonNull NavBar navbar, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.bottomBar = bottomBar;
    this.bottomBarLine = bottomBarLine;
    this.btnMainPage = btnMainPage;
    this.btnUseNow = btnUseNow;
    this.navbar = navbar;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shortcut; the result is not attached to any container.
   */
  @NonNull
  public static ActivityRedeemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_redeem_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if btn_use_now is absent, id holds btn_use_now
    // when the block is left, and the message names it even though the earlier views were found.
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_line;
      View bottomBarLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLine == null) {
        break missingId;
      }

      id = R.id.btn_main_page;
      Button btnMainPage = ViewBindings.findChildViewById(rootView, id);
      if (btnMainPage == null) {
        break missingId;
      }

      id = R.id.btn_use_now;
      Button btnUseNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUseNow == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The root is not searched for; it is the view passed in, cast to its layout type. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityRedeemResultBinding((RelativeLayout) rootView, allGiftList, bottomBar,
          bottomBarLine, btnMainPage, btnUseNow, navbar, root);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
