/*
 * Inflates or binds activity_receipt_list, a RelativeLayout screen with a list, a date bar, left
 * and right date ImageViews, a date TextView, two plain divider views, a bottom bar with a
 * MaterialButton, a nav bar and an included retry layout. Both inflate overloads lead to bind.
 * bind resolves thirteen child ids in a fixed order, wraps the retry include in RetryBinding and
 * builds the binding. The first missing id aborts the labeled block and is named in the thrown
 * NullPointerException.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityReceiptListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Typed as MaterialButton, so a btn_confirm view of another class would fail its assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView btnDateLeft;

  @NonNull
  public final ImageView btnDateRight;

  @NonNull
  public final RelativeLayout dateBar;

  /**
   * line and line2 are typed as plain View. bind requires them to exist but does not narrow them
   * to any subclass.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final RelativeLayout relativeLayoutLeft;

  @NonNull
  public final RelativeLayout relativeLayoutRight;

  /**
   * Same object as rootView; both refer to the cast top-level view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvBarDate;

  /**
   * Binding of the included retry layout rather than the included container view itself.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityReceiptListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull LinearLayout bottomBar,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView btnDateLeft,
      @NonNull ImageView btnDateRight, @NonNull RelativeLayout dateBar, @NonNull View line,
      @NonNull View line2, @NonNull NavBar navbar, @NonNull RelativeLayout relativeLayoutLeft,
      @NonNull RelativeLayout relativeLayoutRight, @NonNull RelativeLayout root,
      @NonNull TextView tvBarDate, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.bottomBar = bottomBar;
    this.btnConfirm = btnConfirm;
    this.btnDateLeft = btnDateLeft;
    this.btnDateRight = btnDateRight;
    this.dateBar = dateBar;
    this.line = line;
    this.line2 = line2;
    this.navbar = navbar;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.root = root;
    this.tvBarDate = tvBarDate;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches. Attaching is done only by
    // the addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_receipt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.all_gift_list;
      // Each lookup sets id before searching, so the failure path can name exactly this view.
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.line;
      // line and line2 are separate ids checked in sequence, so if both are missing, line is
      // reported.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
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

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // root. A root of another type throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_bar_date;
      TextView tvBarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBarDate == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Reached only after the null check, so RetryBinding.bind always receives the found vg_retry
      // view.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new ActivityReceiptListBinding((RelativeLayout) rootView, allGiftList, bottomBar,
          btnConfirm, btnDateLeft, btnDateRight, dateBar, line, line2, navbar, relativeLayoutLeft,
          relativeLayoutRight, root, tvBarDate, binding_vgRetry);
    }
    // Example: with date_bar missing but the five earlier ids present, id equals R.id.date_bar.
    // getResourceName then yields the package:id/date_bar form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
