/*
 * Binds the cysario_exhibition_events_activity layout: a navigation bar, a RecyclerView and an
 * included retry block. bind finds each child by id in that order. It wraps the retry view with
 * RetryBinding.bind before building the object, and throws with the first missing id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * A view binding class for the layout file referenced by
 * {@link com.ixletia.taroko.R.layout#cysario_exhibition_events_activity}.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this binding, or
 * {@link #bind(View)} if you've already inflated the XML layout.</p>
 */
@SuppressWarnings("unused")
public final class CysarioExhibitionEventsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RecyclerView rvBannerList;

  /**
   * Holds a nested binding rather than a view; its own root is the view found under vg_retry.
   */
  @NonNull
  public final RetryBinding vgRetry;

  private CysarioExhibitionEventsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CysaRioNavBar navbar, @NonNull RecyclerView rvBannerList,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.navbar = navbar;
    this.rvBannerList = rvBannerList;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioExhibitionEventsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioExhibitionEventsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.cysario_exhibition_events_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioExhibitionEventsActivityBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception below can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rvBannerList;
      RecyclerView rvBannerList = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerList == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      // Kept as a plain View because it is only handed to RetryBinding.bind, not stored directly.
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Runs only after vg_retry is found. Any failure inside RetryBinding.bind comes from that
      // call, not from the missingId path here.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new CysarioExhibitionEventsActivityBinding((ConstraintLayout) rootView, navbar,
          rvBannerList, binding_vgRetry);
    }
    // Example: if rvBannerList is absent, id is R.id.rvBannerList and the message ends with
    // "id/rvBannerList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
