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
 * Binding for activity_list. Here navbar is an CysaRioNavBar, not the NavBar of the info-list
 * layouts, so code sharing the navbar id across layouts must not assume one type.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final ListView simpleListview;

  @NonNull
  public final RetryBinding vgRetry;

  private ActivityListBinding(@NonNull RelativeLayout rootView, @NonNull CysaRioNavBar navbar,
      @NonNull ListView simpleListview, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.navbar = navbar;
    this.simpleListview = simpleListview;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches only on request. A null parent with attachToParent true throws
   * at addView.
   */
  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.navbar;
      // The result is cast to CysaRioNavBar on assignment. A layout declaring another class under
      // navbar throws ClassCastException, not the missing-view error.
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.simple_listview;
      ListView simpleListview = ViewBindings.findChildViewById(rootView, id);
      if (simpleListview == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityListBinding((RelativeLayout) rootView, navbar, simpleListview,
          binding_vgRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
