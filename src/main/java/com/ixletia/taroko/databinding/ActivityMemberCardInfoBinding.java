/*
 * Wraps the activity_member_card_info layout, whose top view is a RelativeLayout, in a binding
 * that hands that view back. Both inflate overloads end in bind. bind only null-checks and casts,
 * because the binding stores no child views.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletia.taroko.R;

public final class ActivityMemberCardInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout instance as rootView, because bind passes one cast view into
   * both constructor slots.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityMemberCardInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it. Attaching is left to the
    // explicit addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_member_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCardInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout root = (RelativeLayout) rootView;

    return new ActivityMemberCardInfoBinding((RelativeLayout) rootView, root);
  }
}
