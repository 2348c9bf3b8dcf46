/*
 * Binds the five views of main_store_info, three images and two texts, to typed fields after one
 * lookup each. Both inflate overloads end in bind. bind walks the IDs in a fixed order and either
 * builds the binding once every view is found or throws. The fields are final and set once in the
 * private constructor, so a binding is only obtained through inflate or bind. Its root is whatever
 * view was passed to bind, cast to LinearLayout.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for the main_store_info layout: today's date, opening hours and contact icons.
 */
public final class MainStoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final TextView tvStoreDate;

  @NonNull
  public final TextView tvStoreTime;

  private MainStoreInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgInstagram, @NonNull ImageView imgPhone, @NonNull TextView tvStoreDate,
      @NonNull TextView tvStoreTime) {
    this.rootView = rootView;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgPhone = imgPhone;
    this.tvStoreDate = tvStoreDate;
    this.tvStoreTime = tvStoreTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so root is the
    // layout's own top view rather than the parent; with attachToParent true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.main_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStoreInfoBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so breaking out of the labelled block reports the first view not
    // found; with imgPhone and tvStoreTime both absent, the message names imgPhone.
    int id;
    missingId: {
      id = R.id.imgFacebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.tvStoreDate;
      TextView tvStoreDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDate == null) {
        break missingId;
      }

      id = R.id.tvStoreTime;
      TextView tvStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTime == null) {
        break missingId;
      }

      return new MainStoreInfoBinding((LinearLayout) rootView, imgFacebook, imgInstagram, imgPhone,
          tvStoreDate, tvStoreTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
