/*
 * Binds the header_teach_advance layout, a LinearLayout root, to the two TextViews with ids
 * tv_outline and tv_outline2. The inflate overloads build the view tree and delegate to bind. bind
 * finds the two views in that order and hands them, with the root, to the private constructor, or
 * throws if either is absent.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class HeaderTeachAdvanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOutline;

  @NonNull
  public final TextView tvOutline2;

  private HeaderTeachAdvanceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOutline,
      @NonNull TextView tvOutline2) {
    this.rootView = rootView;
    this.tvOutline = tvOutline;
    this.tvOutline2 = tvOutline2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTeachAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTeachAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflater would return parent instead of the layout root, so it
    // is called with false here and the attach is done by addView.
    View root = inflater.inflate(R.layout.header_teach_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTeachAdvanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_outline;
      TextView tvOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvOutline == null) {
        break missingId;
      }

      id = R.id.tv_outline2;
      TextView tvOutline2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOutline2 == null) {
        break missingId;
      }

      return new HeaderTeachAdvanceBinding((LinearLayout) rootView, tvOutline, tvOutline2);
    }
    // Reached only through a break; the message names the first id that was not found, for example
    // tv_outline when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
