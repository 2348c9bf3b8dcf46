/*
 * Inflates or binds activity_parking_camera, a RelativeLayout screen with a SurfaceView preview, a
 * frame ImageView, a nav bar, a bottom bar and a confirm Button. It has no included sub-layout, so
 * every field holds either a view found by id or the root itself. bind checks six ids in order and
 * throws, naming the first absent one.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityParkingCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final NavBar navbar;

  /**
   * The SurfaceView is handed out as-is; this binding does nothing with its surface.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as the private rootView returned by getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityParkingCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull Button btnConfirm, @NonNull ImageView ivFrame,
      @NonNull NavBar navbar, @NonNull SurfaceView previewView, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnConfirm = btnConfirm;
    this.ivFrame = ivFrame;
    this.navbar = navbar;
    this.previewView = previewView;
    this.rlContent = rlContent;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root can receive layout parameters from it. Attachment is a
    // separate addView step controlled by attachToParent.
    View root = inflater.inflate(R.layout.activity_parking_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Children are searched in this order, so when several are missing, the earliest in the
      // order is reported, for example bottom_bar before btn_confirm.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.navbar;
      // The narrowing to NavBar happens at this assignment through findChildViewById's generic
      // return. A view with this id but another class raises ClassCastException here rather than a
      // missing-id error.
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root needs no lookup; it is cast directly, and a non-RelativeLayout throws
      // ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityParkingCameraBinding((RelativeLayout) rootView, bottomBar, btnConfirm,
          ivFrame, navbar, previewView, rlContent, root);
    }
    // Only reached through a break, where id is the first missing one, for example
    // R.id.preview_view when the preview is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
