/*
 * Wraps the cysario_activity_ambassador layout: a radio group, an error image, a RecyclerView list
 * and a NavBar, all under a ConstraintLayout root. inflate builds the tree, and bind resolves the
 * four views by ID in the order group_tab, img_error, list_movie, navbar. The first missing view
 * ends the search with a NullPointerException naming it; otherwise the binding holds all four,
 * none of them null.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

/**
 * Binding for the cysario_activity_ambassador layout: the movie tabs and list.
 */
public final class CysarioActivityAmbassadorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final RecyclerView listMovie;

  /**
   * findChildViewById returns a generic type that is fixed by this assignment in bind, so a view
   * with this ID but another type fails there with ClassCastException.
   */
  @NonNull
  public final NavBar navbar;

  private CysarioActivityAmbassadorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup groupTab, @NonNull ImageView imgError, @NonNull RecyclerView listMovie,
      @NonNull NavBar navbar) {
    this.rootView = rootView;
    this.groupTab = groupTab;
    this.imgError = imgError;
    this.listMovie = listMovie;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root is what bind receives. A true attachToParent
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.cysario_activity_ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityAmbassadorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.list_movie;
      RecyclerView listMovie = ViewBindings.findChildViewById(rootView, id);
      if (listMovie == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new CysarioActivityAmbassadorBinding((ConstraintLayout) rootView, groupTab, imgError,
          listMovie, navbar);
    }
    // With img_error absent, for example, id still holds R.id.img_error and the message names it;
    // the radio group that was already found is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
