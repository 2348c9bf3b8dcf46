/*
 * Binds one banner item layout: inflate builds R.layout.cysario_main_banner_item, and bind wraps
 * its RelativeLayout root together with the ImageView under img_banner.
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

/**
 * Binding for cysario_main_banner_item, which has a single required image.
 */
public final class CysarioMainBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  private CysarioMainBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioMainBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioMainBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. Attaching is done next and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_main_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioMainBannerItemBinding bind(@NonNull View rootView) {
    int id = R.id.img_banner;
    ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
    // A missing img_banner throws at once with the id's resource name, so no instance is ever
    // built without the image.
    if (imgBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException for a root that is not a RelativeLayout.
    return new CysarioMainBannerItemBinding((RelativeLayout) rootView, imgBanner);
  }
}
