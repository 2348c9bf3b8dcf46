/*
 * Exposes the five views of member_info_cell, an input field, a gender spinner and three labels,
 * as final fields filled by a subclass through the protected constructor. Every static factory
 * hands the layout ID to ViewDataBinding. The inflate overloads use inflateInternal and the bind
 * overloads use the three-argument bind, which creates the concrete binding and returns it as this
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent, so
 * the deprecated ones differ only in letting the caller choose the component.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixletia.taroko.R;

/**
 * Data-binding base for member_info_cell. It is abstract; MemberInfoCellBindingImpl is created
 * through ViewDataBinding.
 */
public abstract class MemberInfoCellBinding extends ViewDataBinding {
  @NonNull
  public final EditText edInput;

  @NonNull
  public final Spinner spnrGender;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvStar;

  protected MemberInfoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edInput, Spinner spnrGender, TextView tvInput, TextView tvLable, TextView tvStar) {
    // The binding component, root and count of observed local fields go to ViewDataBinding, which
    // tracks them; the view fields are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.edInput = edInput;
    this.spnrGender = spnrGender;
    this.tvInput = tvInput;
    this.tvLable = tvLable;
    this.tvStar = tvStar;
  }

  @NonNull
  public static MemberInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MemberInfoCellBinding>inflateInternal(inflater, R.layout.member_info_cell, parent, attachToParent, component);
  }

  @NonNull
  public static MemberInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberInfoCellBinding>inflateInternal(inflater, R.layout.member_info_cell, null, false, component);
  }

  public static MemberInfoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberInfoCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The call is made with the member_info_cell layout ID, and its result is cast to this type.
    return (MemberInfoCellBinding)bind(component, view, R.layout.member_info_cell);
  }
}
