/*
 * Binds the skmpay_member_card_item layout, whose root is a TextView. bind does no id lookups and
 * only casts the root. The same TextView object is stored both as the root and as text1.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletia.taroko.R;

public final class SkmpayMemberCardItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SkmpayMemberCardItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkmpayMemberCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkmpayMemberCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skmpay_member_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkmpayMemberCardItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and leave
    // both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself; bind searches for no child.
    TextView text1 = (TextView) rootView;

    return new SkmpayMemberCardItemBinding((TextView) rootView, text1);
  }
}
