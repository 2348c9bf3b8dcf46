/*
 * Binds the views of the activity_list_with_date_select layout to typed public fields, so callers
 * reach them without their own findViewById calls. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up eleven required children in a fixed order. It wraps the vg_retry child in
 * its own RetryBinding and throws an exception naming the first child it cannot find. Every field
 * is final and set once by the private constructor, so one instance describes exactly one view
 * tree.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

public final class ActivityListWithDateSelectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root it receives to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDateLeft;

  @NonNull
  public final ImageView btnDateRight;

  @NonNull
  public final RelativeLayout dateBar;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RelativeLayout relativeLayoutLeft;

  @NonNull
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final ListView simpleListview;

  @NonNull
  public final TextView tvBarDate;

  /**
   * A nested binding over the vg_retry child rather than a raw view; the views under it are
   * reached through this object.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityListWithDateSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnDateLeft, @NonNull ImageView btnDateRight,
      @NonNull RelativeLayout dateBar, @NonNull View line, @NonNull View line2,
      @NonNull CysaRioNavBar navbar, @NonNull RelativeLayout relativeLayoutLeft,
      @NonNull RelativeLayout relativeLayoutRight, @NonNull ListView simpleListview,
      @NonNull TextView tvBarDate, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.btnDateLeft = btnDateLeft;
    this.btnDateRight = btnDateRight;
    this.dateBar = dateBar;
    this.line = line;
    this.line2 = line2;
    this.navbar = navbar;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.simpleListview = simpleListview;
    this.tvBarDate = tvBarDate;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListWithDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated tree is attached nowhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListWithDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root rather than the
    // parent, which is what bind needs; parent only supplies layout params. Attaching happens
    // below instead, and with attachToParent true a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_list_with_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListWithDateSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; each
    // break follows an assignment to id, so id holds the id that was being searched when the jump
    // happened.
    missingId: {
      id = R.id.btn_date_left;
      // The target type comes from the assignment, so a view carrying this id but of another class
      // fails with ClassCastException; null means nothing under rootView has the id.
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
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.simple_listview;
      ListView simpleListview = ViewBindings.findChildViewById(rootView, id);
      if (simpleListview == null) {
        break missingId;
      }

      id = R.id.tv_bar_date;
      TextView tvBarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBarDate == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Fetched as a plain View because it is handed to RetryBinding.bind, which builds the nested
      // binding from the views under it.
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityListWithDateSelectBinding((RelativeLayout) rootView, btnDateLeft,
          btnDateRight, dateBar, line, line2, navbar, relativeLayoutLeft, relativeLayoutRight,
          simpleListview, tvBarDate, binding_vgRetry);
    }
    // For example, if tv_bar_date is absent, id still equals R.id.tv_bar_date, and the message
    // ends with that resource's full name, package:id/tv_bar_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
