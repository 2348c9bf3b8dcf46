/*
 * Binds the online DM screen: a nav bar, a tab bar and a WebView, plus the root layout exposed
 * twice, as root and through getRoot. Both inflate overloads end in bind. bind checks navbar,
 * tab_bar and webview in that order and throws on the first missing ID.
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
import com.cysario.taroko.widget.CysaRioTabBar;
import com.ixletia.taroko.R;

/**
 * Holds the views of cysario_activity_online_dm_activity. The root field refers to the same object
 * as rootView.
 */
public final class CysarioActivityOnlineDmActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CysaRioNavBar navbar;

  /**
   * Needs no ID in the layout and can never be the cause of a missing-view exception.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CysaRioTabBar tabBar;

  @NonNull
  public final WebView webview;

  private CysarioActivityOnlineDmActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CysaRioNavBar navbar, @NonNull RelativeLayout root, @NonNull CysaRioTabBar tabBar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.navbar = navbar;
    this.root = root;
    this.tabBar = tabBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityOnlineDmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityOnlineDmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_activity_online_dm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityOnlineDmActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // This cast runs before the tab bar lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException here, not at the constructor call.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tab_bar;
      CysaRioTabBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.webview;
      // A missing webview is reported only when navbar and tab_bar were both found.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView and root receive the same cast object.
      return new CysarioActivityOnlineDmActivityBinding((RelativeLayout) rootView, navbar, root,
          tabBar, webview);
    }
    // For example, a layout lacking tab_bar throws with that ID's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
