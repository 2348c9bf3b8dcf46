/*
 * Holds typed references to the two views of the activity_description layout: a text label and a
 * nav bar. inflate builds the tree and passes it to bind, and bind builds the instance only when
 * both views are found.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityDescriptionBinding implements ViewBinding {
  /**
   * The top of the tree that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final NavBar navbar;

  private ActivityDescriptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull NavBar navbar) {
    this.rootView = rootView;
    this.label = label;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches with addView below, so the parent only supplies layout params.
    // Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescriptionBinding bind(@NonNull View rootView) {
    // Holds the latest looked-up ID; the first failing lookup is the one the exception names.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // Expects a RelativeLayout root, or the cast throws ClassCastException.
      return new ActivityDescriptionBinding((RelativeLayout) rootView, label, navbar);
    }
    // Example: a missing label stops the search at once, so the message names label even if navbar
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
