/*
 * Binds the redeem list layout to typed references: its root RelativeLayout, a gift ListView, a
 * bottom bar with its divider line, cancel and confirm buttons, and a nav bar. inflate builds the
 * tree from R.layout.activity_redeem_list and passes the root to bind. bind resolves the six
 * children by ID in a fixed order and throws NullPointerException naming the first one it cannot
 * find. On success, every field refers to a view inside the given root, and the binding holds no
 * other state.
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

public final class ActivityRedeemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Typed as plain View, so callers get only the base View API for this divider.
   */
  @NonNull
  public final View bottomBarLine;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final NavBar navbar;

  private ActivityRedeemListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull LinearLayout bottomBar,
      @NonNull View bottomBarLine, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull NavBar navbar) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.bottomBar = bottomBar;
    this.bottomBarLine = bottomBarLine;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityRedeemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params during inflation, but attaching is done manually
    // below; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_redeem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor call to the throw at the end, carrying the ID
    // just searched. For example, if bottom_bar is absent, the list view has already been found,
    // and the error names bottom_bar.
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

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityRedeemListBinding((RelativeLayout) rootView, allGiftList, bottomBar,
          bottomBarLine, btnCancel, btnConfirm, navbar);
    }
    // Resolves the numeric ID to its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
