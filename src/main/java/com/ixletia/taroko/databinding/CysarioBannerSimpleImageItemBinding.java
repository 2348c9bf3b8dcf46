/*
 * Wraps the cysario_banner_simple_image_item layout: a ConstraintLayout root with a single
 * required ImageView, ivBanner. It is created through inflate or bind, and bind throws if the
 * image view cannot be found.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * A view binding class for the layout file referenced by
 * {@link com.ixletia.taroko.R.layout#cysario_banner_simple_image_item}.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this binding, or
 * {@link #bind(View)} if you've already inflated the XML layout.</p>
 */
@SuppressWarnings("unused")
public final class CysarioBannerSimpleImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the resource id iv_banner, which uses underscores even though the field name is
   * camel case.
   */
  @NonNull
  public final ImageView ivBanner;

  private CysarioBannerSimpleImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioBannerSimpleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioBannerSimpleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, so it returns the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cysario_banner_simple_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioBannerSimpleImageItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, leaving this block always means iv_banner was not found, and the message
    // then names that id.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new CysarioBannerSimpleImageItemBinding((ConstraintLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
