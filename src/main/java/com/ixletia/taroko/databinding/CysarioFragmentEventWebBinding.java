/*
 * Binds the event web layout: inflate builds R.layout.cysario_fragment_event_web, and bind pairs
 * its ConstraintLayout root with the WebView found under the webView id, which it exposes as a
 * public field.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for cysario_fragment_event_web, whose only required view uses the id webView.
 */
public final class CysarioFragmentEventWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private CysarioFragmentEventWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioFragmentEventWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioFragmentEventWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. The attach step below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_fragment_event_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioFragmentEventWebBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block. A missing webView throws at once with its
    // resource name, and a root that is not a ConstraintLayout fails later at the cast.
    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CysarioFragmentEventWebBinding((ConstraintLayout) rootView, webView);
  }
}
