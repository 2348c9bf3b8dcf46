/*
 * Inflates the photo_mask layout, whose root must be a RelativeLayout, and binds its close button,
 * image and mask view. inflate never attaches during inflation. It adds the root to parent only
 * when asked, and both inflate forms end in bind. bind throws a NullPointerException naming the
 * first of the three ids it can't find.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class PhotoMaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPhotoClose;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View ivMask;

  private PhotoMaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPhotoClose,
      @NonNull ImageView image, @NonNull View ivMask) {
    this.rootView = rootView;
    this.btnPhotoClose = btnPhotoClose;
    this.image = image;
    this.ivMask = ivMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and the addView below decides
    // attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.photo_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_photo_close;
      ImageView btnPhotoClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoClose == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      View ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new PhotoMaskBinding((RelativeLayout) rootView, btnPhotoClose, image, ivMask);
    }
    // Reached only through a break, with id holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
