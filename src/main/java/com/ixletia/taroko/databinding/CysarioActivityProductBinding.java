/*
 * Binds the views of the cysario_activity_product layout to typed fields, so screen code can reach
 * them without repeated lookups. The inflate overloads build the view tree and pass it to bind.
 * bind resolves each required child by id, wraps the retry subtree in its own RetryBinding, and
 * throws if any child is absent. Every field is final and set once in the private constructor, so
 * each newly inflated layout needs its own binding.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class CysarioActivityProductBinding implements ViewBinding {
  /**
   * The tree root returned by getRoot. In this layout it is the same object as the public root
   * field, because bind passes the one cast root view for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clGroups;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageButton ibtnExpand;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Identical to rootView. It is exposed as a public field as well as through getRoot, so either
   * can be used.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final View vg1;

  @NonNull
  public final View vg2;

  /**
   * A nested binding for the retry subtree. Its children are reached through this object rather
   * than as direct fields here.
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * The constructor is private, so instances come only from bind, which calls it only after every
   * lookup returned non-null. That is what backs the NonNull annotations.
   */
  private CysarioActivityProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clGroups, @NonNull FloatingActionButton fab,
      @NonNull ImageButton ibtnExpand, @NonNull NavBar navbar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull RecyclerView rvCategory,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull View vg1, @NonNull View vg2,
      @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.clGroups = clGroups;
    this.fab = fab;
    this.ibtnExpand = ibtnExpand;
    this.navbar = navbar;
    this.recyclerView = recyclerView;
    this.root = root;
    this.rvCategory = rvCategory;
    this.swiperefreshlayout = swiperefreshlayout;
    this.vg1 = vg1;
    this.vg2 = vg2;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached. The caller attaches it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that container without adding the view. Attaching by hand afterwards keeps bind working on
    // the layout root rather than on the parent.
    View root = inflater.inflate(R.layout.cysario_activity_product, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: any lookup that returns null breaks out with id still holding that resource.
    // Only the first missing view, in this order, is ever reported.
    missingId: {
      id = R.id.cl_groups;
      // The found view's class must match the declared type. A mismatch throws ClassCastException
      // here instead of the missing-view exception.
      ConstraintLayout clGroups = ViewBindings.findChildViewById(rootView, id);
      if (clGroups == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ibtn_expand;
      ImageButton ibtnExpand = ViewBindings.findChildViewById(rootView, id);
      if (ibtnExpand == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's root must itself be a RelativeLayout. Any other type makes this cast throw
      // before the remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.vg1;
      View vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      View vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // The retry subtree is bound only after its container was found. Any exception from
      // RetryBinding.bind leaves this method unchanged.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new CysarioActivityProductBinding(root, clGroups, fab, ibtnExpand, navbar, recyclerView,
          root, rvCategory, swiperefreshlayout, vg1, vg2, binding_vgRetry);
    }
    // This is reached only through a break, so id names the first view not found. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
