/*
 * Binds the product web description layout: inflate builds
 * R.layout.cysario_fragment_product_web_description, and bind pairs its RelativeLayout root with
 * the WebView under web_view.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for cysario_fragment_product_web_description, with one required view using the id
 * web_view.
 */
public final class CysarioFragmentProductWebDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  private CysarioFragmentProductWebDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioFragmentProductWebDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioFragmentProductWebDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. The next step
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_fragment_product_web_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioFragmentProductWebDescriptionBinding bind(@NonNull View rootView) {
    // Uses the id web_view, not webView as in the event web binding, so the WebViews of these two
    // layouts are looked up under different ids.
    int id = R.id.web_view;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the WebView was found; the cast throws ClassCastException if the root is
    // not a RelativeLayout.
    return new CysarioFragmentProductWebDescriptionBinding((RelativeLayout) rootView, webView);
  }
}
