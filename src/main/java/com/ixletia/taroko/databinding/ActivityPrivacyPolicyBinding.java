/*
 * Inflates or binds activity_privacy_policy, a RelativeLayout with a NavBar and a TextView for the
 * policy text. Both inflate overloads call bind, which needs both children by id and throws,
 * naming the first one absent.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavBar navbar;

  /**
   * Same instance as rootView, exposed publicly.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView, @NonNull NavBar navbar,
      @NonNull RelativeLayout root, @NonNull TextView textViewPrivacyPolicy) {
    this.rootView = rootView;
    this.navbar = navbar;
    this.root = root;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.navbar;
      // If navbar is missing, the break happens before text_view_privacy_policy is checked, so
      // only navbar is reported.
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. A root of another type throws
      // ClassCastException rather than the missing-id error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_view_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, navbar, root,
          textViewPrivacyPolicy);
    }
    // id still holds the last value assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
