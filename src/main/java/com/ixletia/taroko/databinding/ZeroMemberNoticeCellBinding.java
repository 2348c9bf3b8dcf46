/*
 * Wraps the zero_member_notice_cell layout, which exposes no child views, so the binding carries
 * only its root ConstraintLayout. The other bindings call bind on the view included under the id
 * tvNotice and keep the result as a field.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixletia.taroko.R;

public final class ZeroMemberNoticeCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ZeroMemberNoticeCellBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroMemberNoticeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroMemberNoticeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zero_member_notice_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroMemberNoticeCellBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull does not stop a null argument at run time; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups, so the only failure left is a ClassCastException when the root
    // is not a ConstraintLayout.
    return new ZeroMemberNoticeCellBinding((ConstraintLayout) rootView);
  }
}
