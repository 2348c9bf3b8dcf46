/*
 * Wraps the red logo header's LinearLayout root and binds no child views by id. inflate creates
 * the layout, and bind only checks and casts the root.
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

public final class HeaderLogoRedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderLogoRedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogoRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogoRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root reaches bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_logo_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogoRedBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly. With no child lookups, nothing else would touch the root
    // before the cast, and a cast of null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderLogoRedBinding((LinearLayout) rootView);
  }
}
