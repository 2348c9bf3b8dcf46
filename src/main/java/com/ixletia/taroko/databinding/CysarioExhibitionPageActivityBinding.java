/*
 * Binds the cysario_exhibition_page_activity layout: a navigation bar, a FrameLayout named
 * root_frame and an included retry block under a ConstraintLayout root. bind resolves them in that
 * order. It turns the retry view into a RetryBinding and throws NullPointerException naming the
 * first id that is missing.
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

/**
 * A view binding class for the layout file referenced by
 * {@link com.ixletia.taroko.R.layout#cysario_exhibition_page_activity}.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this binding, or
 * {@link #bind(View)} if you've already inflated the XML layout.</p>
 */
@SuppressWarnings("unused")
public final class CysarioExhibitionPageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CysaRioNavBar navbar;

  /**
   * A child found by the id root_frame; it is not the binding's root, which is the separate
   * rootView field.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * A nested binding built from the view with id vg_retry, not the raw view.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private CysarioExhibitionPageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CysaRioNavBar navbar, @NonNull FrameLayout rootFrame,
      @NonNull RetryBinding vgRetry) {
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
  public static CysarioExhibitionPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioExhibitionPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent; the addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.cysario_exhibition_page_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioExhibitionPageActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to that lookup, so the message names
    // the first missing child.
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
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Reached only once vg_retry is found; it wraps that view so its inner views are reachable
      // through vgRetry.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The unchecked cast means a layout root other than a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new CysarioExhibitionPageActivityBinding((ConstraintLayout) rootView, navbar, rootFrame,
          binding_vgRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
