/*
 * Binds the product list footer layout. Both inflate overloads inflate it with attachToRoot off,
 * optionally add it to the parent, and call bind. bind looks up the label first and the progress
 * bar second. It returns a binding when both exist and otherwise throws with the name of the first
 * one missing.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binds the cysario_product_item_footer layout: a load_text label and progressBar1 under a
 * RelativeLayout root.
 */
public final class CysarioProductItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final ProgressBar progressBar1;

  private CysarioProductItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadText, @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.loadText = loadText;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioProductItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, which leaves the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioProductItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_product_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioProductItemFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      // Looked up only after load_text was found, so when both are missing the message names
      // load_text.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new CysarioProductItemFooterBinding((RelativeLayout) rootView, loadText, progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
