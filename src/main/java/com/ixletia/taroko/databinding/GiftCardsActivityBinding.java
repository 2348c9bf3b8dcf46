/*
 * Binds the gift cards screen: a nav bar, a frame and an included retry layout, the last wrapped
 * in its own RetryBinding. inflate builds the layout and hands the root to bind, which finds the
 * three children in order and throws a NullPointerException naming the first missing id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

public final class GiftCardsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RetryBinding vgRetry;

  private GiftCardsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CysaRioNavBar navbar,
      @NonNull FrameLayout rootFrame, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.navbar = navbar;
    this.rootFrame = rootFrame;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. It is added to parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_cards_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.root_frame;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Looked up as a plain View because it is the root of an included layout; the typed children
      // come from the nested binding below.
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Runs only after the null check, so RetryBinding.bind never receives null. The vgRetry
      // field holds this nested binding rather than the view.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new GiftCardsActivityBinding((ConstraintLayout) rootView, navbar, rootFrame,
          binding_vgRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
