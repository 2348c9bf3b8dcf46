/*
 * Binds the store list screen. Either inflate overload inflates cysario_activity_storelist and
 * passes the root to bind, which finds the list, the navigation bar and the retry include under
 * that root and builds the binding from them. A missing view ends bind with a NullPointerException
 * naming its resource, and a root that is not a RelativeLayout fails the cast at construction.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds the list, navigation bar and retry views of cysario_activity_storelist. All three are
 * required, so bind fails if the layout drops any of them.
 */
public final class CysarioActivityStorelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RetryBinding vgRetry;

  private CysarioActivityStorelistBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull CysaRioNavBar navbar, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.navbar = navbar;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityStorelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityStorelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the result is always the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_activity_storelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityStorelistBinding bind(@NonNull View rootView) {
    // Leaving the labelled block early means a required view is missing; id holds its ID.
    int id;
    // Checks run list, then navbar, then retry. The first null breaks out with id still set to
    // that view's ID, so only one missing view is reported.
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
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
      // The retry view found by ID becomes the root of a RetryBinding, which binds the views
      // inside the include.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new CysarioActivityStorelistBinding((RelativeLayout) rootView, allGiftList, navbar,
          binding_vgRetry);
    }
    // For example, a layout lacking navbar leaves id at R.id.navbar, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
