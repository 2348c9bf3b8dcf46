/*
 * Gives typed access to the entertainment layout's list and navigation bar. inflate() builds the
 * tree, then bind() finds both views by id, list first. It either wraps them in a new instance or
 * throws for the first one that is absent.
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
 * Holds the list and the navigation bar of the cysario_activity_entertainment layout. Only bind()
 * creates instances, and only after both views are found, so both fields are non-null.
 */
public final class CysarioActivityEntertainmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView entertainmentRecyclerView;

  @NonNull
  public final CysaRioNavBar navbar;

  /**
   * Private, so only bind() can create instances, and only after both lookups have passed.
   */
  private CysarioActivityEntertainmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView entertainmentRecyclerView, @NonNull CysaRioNavBar navbar) {
    this.rootView = rootView;
    this.entertainmentRecyclerView = entertainmentRecyclerView;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params fit parent but the inflated root
    // itself is returned. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cysario_activity_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityEntertainmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.entertainment_recycler_view;
      RecyclerView entertainmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentRecyclerView == null) {
        break missingId;
      }

      // Reached only when the list was found, so a layout missing both views reports
      // entertainment_recycler_view, not navbar.
      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here instead of the missing-view error.
      return new CysarioActivityEntertainmentBinding((ConstraintLayout) rootView,
          entertainmentRecyclerView, navbar);
    }
    // id still holds the failing lookup, for example R.id.navbar, and its full resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
