/*
 * Binds the mall information screen: a RecyclerView, the nav bar and the retry panel, each reached
 * through a final field. inflate hands the freshly inflated root to bind. bind fetches the three
 * views in a fixed order and either returns a fully populated instance or throws, naming the first
 * absent ID.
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
 * Holds the required views of cysario_activity_mall_information. Its root is a ConstraintLayout,
 * unlike the RelativeLayout roots of the sibling screens.
 */
public final class CysarioActivityMallInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mallInformationRecyclerView;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RetryBinding vgRetry;

  private CysarioActivityMallInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mallInformationRecyclerView, @NonNull CysaRioNavBar navbar,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.mallInformationRecyclerView = mallInformationRecyclerView;
    this.navbar = navbar;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityMallInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityMallInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout root, which the
    // cast in bind relies on; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.cysario_activity_mall_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityMallInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by return with all views found or by break with id still
    // set to the lookup that came back null.
    missingId: {
      id = R.id.mall_information_recycler_view;
      RecyclerView mallInformationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mallInformationRecyclerView == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // rootView must be a ConstraintLayout; a view with a different root class fails here with
      // ClassCastException even if every ID was found.
      return new CysarioActivityMallInformationBinding((ConstraintLayout) rootView,
          mallInformationRecyclerView, navbar, binding_vgRetry);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
