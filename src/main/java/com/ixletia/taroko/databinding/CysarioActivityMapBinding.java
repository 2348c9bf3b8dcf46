/*
 * Binds the map screen: inflate produces the layout root, and bind looks up its nav bar and
 * WebView so callers hold typed references without searching the tree again. Lookup order is
 * navbar, then webview_map, and the first absent one is named in the thrown exception.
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

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds the navbar and map WebView of cysario_activity_map. Both are required.
 */
public final class CysarioActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final WebView webviewMap;

  private CysarioActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull CysaRioNavBar navbar,
      @NonNull WebView webviewMap) {
    this.rootView = rootView;
    this.navbar = navbar;
    this.webviewMap = webviewMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static CysarioActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // Reached only when navbar was found, so a missing WebView overwrites id and is the one
      // reported.
      id = R.id.webview_map;
      WebView webviewMap = ViewBindings.findChildViewById(rootView, id);
      if (webviewMap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new CysarioActivityMapBinding((RelativeLayout) rootView, navbar, webviewMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
