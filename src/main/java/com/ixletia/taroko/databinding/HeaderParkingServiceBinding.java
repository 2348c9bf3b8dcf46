/*
 * Wraps the root of the header_parking_service layout, a LinearLayout, as a ViewBinding that
 * exposes only that root. The one-argument inflate forwards with no parent and no attach, and
 * every path ends in bind.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletia.taroko.R;

public final class HeaderParkingServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderParkingServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderParkingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout parameters from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderParkingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_parking_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderParkingServiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null root was already rejected above; a root of another type fails this cast with
    // ClassCastException rather than NullPointerException.
    return new HeaderParkingServiceBinding((LinearLayout) rootView);
  }
}
