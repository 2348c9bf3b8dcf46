/*
 * Inflates or binds activity_parking_service, a RelativeLayout screen with two FrameLayout content
 * containers, a radio tab group with scan and space buttons, a nav bar and an included retry
 * layout. Both inflate overloads end in bind. bind resolves eight child ids in a fixed order
 * within a labeled block and wraps the retry include in RetryBinding. It then either returns the
 * filled binding or throws with the first id it could not find.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.MainNavBar;
import com.ixletia.taroko.R;

public final class ActivityParkingServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentFrame and contentFrame2 come from distinct ids, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout contentFrame2;

  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final MainNavBar navbar;

  @NonNull
  public final RadioButton rbScan;

  @NonNull
  public final RadioButton rbSpace;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout root;

  /**
   * Nested binding for the retry include, not the raw included view.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private ActivityParkingServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout contentFrame2,
      @NonNull RadioGroup groupTab, @NonNull MainNavBar navbar, @NonNull RadioButton rbScan,
      @NonNull RadioButton rbSpace, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout root,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentFrame2 = contentFrame2;
    this.groupTab = groupTab;
    this.navbar = navbar;
    this.rbScan = rbScan;
    this.rbSpace = rbSpace;
    this.rlContent = rlContent;
    this.root = root;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching manually keeps the returned root equal to
    // the layout's top view. Passing true to LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_parking_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so if both frames are missing the message names content_frame.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.content_frame2;
      FrameLayout contentFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame2 == null) {
        break missingId;
      }

      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.navbar;
      MainNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_scan;
      RadioButton rbScan = ViewBindings.findChildViewById(rootView, id);
      if (rbScan == null) {
        break missingId;
      }

      id = R.id.rb_space;
      RadioButton rbSpace = ViewBindings.findChildViewById(rootView, id);
      if (rbSpace == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // rl_content is searched for like any other child. The top-level root is not searched for;
      // it is cast on the next step instead.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-id exception when the top view is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Runs only after the null check, so RetryBinding.bind receives a found view.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new ActivityParkingServiceBinding((RelativeLayout) rootView, contentFrame,
          contentFrame2, groupTab, navbar, rbScan, rbSpace, rlContent, root, binding_vgRetry);
    }
    // Example: if rb_space is absent, the labeled block breaks with id equal to R.id.rb_space, and
    // its package-qualified name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
