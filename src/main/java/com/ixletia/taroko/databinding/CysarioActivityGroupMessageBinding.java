/*
 * Inflates or wraps the group message screen layout and looks up its button, nav bar, list and
 * retry panel once, so callers reach them through final fields instead of searching the view tree
 * again. Both inflate overloads end in bind. bind checks each required ID in a fixed order and
 * throws on the first one that is absent, so a returned instance has every field filled.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds the required views of cysario_activity_group_message. Every field is set by bind, so none
 * is null once an instance exists.
 */
public final class CysarioActivityGroupMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBackToMessageCenter;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RetryBinding vgRetry;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private CysarioActivityGroupMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBackToMessageCenter, @NonNull CysaRioNavBar navbar,
      @NonNull RecyclerView recyclerView, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.buttonBackToMessageCenter = buttonBackToMessageCenter;
    this.navbar = navbar;
    this.recyclerView = recyclerView;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityGroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, which the RelativeLayout cast in bind needs; parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.cysario_activity_group_message, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityGroupMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view, and later views are not looked up.
    missingId: {
      id = R.id.button_back_to_message_center;
      Button buttonBackToMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToMessageCenter == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // The retry view is wrapped by RetryBinding.bind, so vgRetry exposes that layout's own views
      // rather than a plain View.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new CysarioActivityGroupMessageBinding((RelativeLayout) rootView,
          buttonBackToMessageCenter, navbar, recyclerView, binding_vgRetry);
    }
    // For example, if navbar is absent, id equals R.id.navbar and the message ends with a name of
    // the form package:id/navbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
