/*
 * Holds the inflated root of the header_logo_removed layout behind the ViewBinding interface, and
 * looks up no child views, so the root is its only content. Both inflate overloads end in bind,
 * which also wraps a view that already exists.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletia.taroko.R;

public final class HeaderLogoRemovedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HeaderLogoRemovedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogoRemovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogoRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_logo_removed, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogoRemovedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderLogoRemovedBinding(rootView);
  }
}
