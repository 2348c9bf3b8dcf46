/*
 * Binds the activity_main_navigation layout, whose root must be a NavigationView, to three
 * required children: the ImageView menuClose, the View menuTop and the RecyclerView rvMenuList. It
 * can inflate the layout itself or bind a tree that already exists. ActivityMainBinding calls bind
 * on its nvMenu child, so a failure here also fails the main screen's binding.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ixletia.taroko.R;

public final class ActivityMainNavigationBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final View menuTop;

  @NonNull
  public final RecyclerView rvMenuList;

  private ActivityMainNavigationBinding(@NonNull NavigationView rootView,
      @NonNull ImageView menuClose, @NonNull View menuTop, @NonNull RecyclerView rvMenuList) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.menuTop = menuTop;
    this.rvMenuList = rvMenuList;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the NavigationView root; attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in this order, and the first missing one breaks out with id still set
    // to it.
    missingId: {
      id = R.id.menuClose;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.menuTop;
      View menuTop = ViewBindings.findChildViewById(rootView, id);
      if (menuTop == null) {
        break missingId;
      }

      id = R.id.rvMenuList;
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NavigationView, even when all three
      // children exist.
      return new ActivityMainNavigationBinding((NavigationView) rootView, menuClose, menuTop,
          rvMenuList);
    }
    // For example, with rvMenuList absent, id is R.id.rvMenuList and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
