/*
 * Holds typed references to the button and the WebView of the zero_card_right_layout view tree,
 * whose root must be a ConstraintLayout. inflate creates the tree and passes it to bind. bind
 * looks up the two ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ZeroCardRightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotoNext;

  @NonNull
  public final WebView webView;

  private ZeroCardRightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotoNext, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnGotoNext = btnGotoNext;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroCardRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroCardRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the binding wraps the inflated root and not parent.
    // The root is added to parent afterwards only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.zero_card_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroCardRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // btnGotoNext is checked before web_view, so if both are absent the error names btnGotoNext.
    missingId: {
      id = R.id.btnGotoNext;
      Button btnGotoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoNext == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of any other type throws ClassCastException
      // here.
      return new ZeroCardRightLayoutBinding((ConstraintLayout) rootView, btnGotoNext, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
