/*
 * Wraps the activity_list_traffic layout, which repeats a block three times: a layout, a
 * MaterialButton, a content TextView and a divider, plus a constraint layout, a scroll view, a
 * navbar and a retry area. inflate builds the tree and hands its root to bind. bind finds all
 * sixteen children by id in a fixed order, wraps vg_retry in a nested RetryBinding and passes
 * everything to the private constructor. The numbered fields are independent references; nothing
 * here links button1 to content1 beyond their shared suffix.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.google.android.material.button.MaterialButton;
import com.ixletia.taroko.R;

public final class ActivityListTrafficBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * Held as a plain View, so any view class under divider1, divider2 or divider3 passes bind
   * without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * MaterialButton comes from the Material Components library. A layout that declares a plain
   * Button under these ids throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton linearLayoutButton1;

  @NonNull
  public final MaterialButton linearLayoutButton2;

  @NonNull
  public final MaterialButton linearLayoutButton3;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  /**
   * Holds the nested binding that RetryBinding.bind builds from the vg_retry view, not the view
   * itself.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * Private, so bind is the only way to build one. The argument order must match the field list
   * exactly, since many parameters share a type: a swap among the three MaterialButtons or the
   * three TextViews would compile and bind the wrong views.
   */
  private ActivityListTrafficBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialButton linearLayoutButton1, @NonNull MaterialButton linearLayoutButton2,
      @NonNull MaterialButton linearLayoutButton3, @NonNull CysaRioNavBar navbar,
      @NonNull ScrollView scrollView, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutButton1 = linearLayoutButton1;
    this.linearLayoutButton2 = linearLayoutButton2;
    this.linearLayoutButton3 = linearLayoutButton3;
    this.navbar = navbar;
    this.scrollView = scrollView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so a given parent only supplies layout params for the root.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_list_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListTrafficBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing child. If
    // the three dividers are found but linearLayout_1 is not, the message names linearLayout_1,
    // and the remaining ten lookups never run.
    missingId: {
      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // This id is spelled linearLayout_1, while its siblings are linear_layout_2 and
      // linear_layout_3. Layout edits must keep each spelling as bind uses it, or the lookup
      // returns null.
      id = R.id.linearLayout_1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linear_layout_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout_3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The assignment casts each found view to MaterialButton, so a wrong class throws
      // ClassCastException rather than the missing-view error.
      id = R.id.linear_layout_button1;
      MaterialButton linearLayoutButton1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton1 == null) {
        break missingId;
      }

      id = R.id.linear_layout_button2;
      MaterialButton linearLayoutButton2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton2 == null) {
        break missingId;
      }

      id = R.id.linear_layout_button3;
      MaterialButton linearLayoutButton3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton3 == null) {
        break missingId;
      }

      id = R.id.navbar;
      // As in activity_list, navbar is an CysaRioNavBar here, not a NavBar.
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // This id is camel case, like constraintLayout1, while the content ids below use snake case.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      // Looked up last, so a missing vg_retry is reported only after all fifteen earlier children
      // were found.
      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Only the nested binding is passed on; the raw vg_retry view is not kept.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // after every lookup has succeeded.
      return new ActivityListTrafficBinding((RelativeLayout) rootView, constraintLayout1, divider1,
          divider2, divider3, linearLayout1, linearLayout2, linearLayout3, linearLayoutButton1,
          linearLayoutButton2, linearLayoutButton3, navbar, scrollView, tvContent1, tvContent2,
          tvContent3, binding_vgRetry);
    }
    // Reached only through a break. The numeric id becomes its resource name, so the exception
    // names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
