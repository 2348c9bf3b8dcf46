/*
 * Binds the retry layout, a LinearLayout root holding an image and a text view. inflate creates
 * the tree without attaching it, adds the root to parent only on request, and then passes it to
 * bind. bind looks up both children by id. A missing child stops bind at once with a
 * NullPointerException that names that id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class RetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final TextView tvRetry;

  private RetryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRetry,
      @NonNull TextView tvRetry) {
    // The fields are final and set once, holding the same view objects that bind found.
    this.rootView = rootView;
    this.ivRetry = ivRetry;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is iv_retry, then tv_retry. If both are missing, the error names iv_retry.
      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type fails with ClassCastException.
      return new RetryBinding((LinearLayout) rootView, ivRetry, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
