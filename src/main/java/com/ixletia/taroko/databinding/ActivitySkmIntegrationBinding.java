/*
 * Abstract data-binding class for the integration layout, exposing a container FrameLayout and a
 * nav bar. Each inflate and bind overload ends in the base class, inflateInternal or bind, keyed
 * by R.layout.activity_skm_integration. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores the two views.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysario.taroko.widget.CysaRioNavBar;

public abstract class ActivitySkmIntegrationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CysaRioNavBar navbar;

  /**
   * Called by the concrete subclass, which passes the views it has mapped out of the layout.
   */
  protected ActivitySkmIntegrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CysaRioNavBar navbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.navbar = navbar;
  }

  @NonNull
  public static ActivitySkmIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySkmIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout and returns the binding type registered for it, cast to
    // this class.
    return ViewDataBinding.<ActivitySkmIntegrationBinding>inflateInternal(inflater, com.ixletia.taroko.R.layout.activity_skm_integration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySkmIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySkmIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the result is never attached.
    return ViewDataBinding.<ActivitySkmIntegrationBinding>inflateInternal(inflater, com.ixletia.taroko.R.layout.activity_skm_integration, null, false, component);
  }

  public static ActivitySkmIntegrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySkmIntegrationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base class returns for this layout; bind is not annotated NonNull, unlike
    // the inflate overloads.
    return (ActivitySkmIntegrationBinding)bind(component, view, com.ixletia.taroko.R.layout.activity_skm_integration);
  }
}
