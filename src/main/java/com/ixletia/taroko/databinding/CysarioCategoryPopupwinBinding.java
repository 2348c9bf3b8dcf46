/*
 * Binds the cysario_category_popupwin layout, a ConstraintLayout holding two RecyclerViews, a
 * FrameLayout, a Guideline and two plain views. The inflate overloads create the view tree and
 * pass it to bind. bind resolves all six children in a fixed order and throws NullPointerException
 * naming the first id it cannot find, so a returned object always has every field non-null.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * A view binding class for the layout file referenced by
 * {@link com.ixletia.taroko.R.layout#cysario_category_popupwin}.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this binding, or
 * {@link #bind(View)} if you've already inflated the XML layout.</p>
 */
@SuppressWarnings("unused")
public final class CysarioCategoryPopupwinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRight;

  /**
   * A ConstraintLayout guideline; it is bound like any other child, so the layout must give it an
   * id.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final RecyclerView rvMainCategoryList;

  @NonNull
  public final RecyclerView rvSubCategoryList;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vg1;

  @NonNull
  public final View vg2;

  private CysarioCategoryPopupwinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRight, @NonNull Guideline guideline5,
      @NonNull RecyclerView rvMainCategoryList, @NonNull RecyclerView rvSubCategoryList,
      @NonNull View vg1, @NonNull View vg2) {
    this.rootView = rootView;
    this.flRight = flRight;
    this.guideline5 = guideline5;
    this.rvMainCategoryList = rvMainCategoryList;
    this.rvSubCategoryList = rvSubCategoryList;
    this.vg1 = vg1;
    this.vg2 = vg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioCategoryPopupwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioCategoryPopupwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the return value is the layout root and not the
    // parent; the optional addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.cysario_category_popupwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioCategoryPopupwinBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it is correct for the error message only at the
    // moment of a break.
    int id;
    // Order of lookups: fl_right, guideline5, rvMainCategoryList, rvSubCategoryList, vg1, vg2. If
    // both vg1 and vg2 are missing, only vg1 is reported because the block exits at the first
    // null.
    missingId: {
      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.rvMainCategoryList;
      RecyclerView rvMainCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvMainCategoryList == null) {
        break missingId;
      }

      id = R.id.rvSubCategoryList;
      RecyclerView rvSubCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategoryList == null) {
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

      // Reached only when all six lookups have returned non-null views. The root cast throws if
      // the layout root is not a ConstraintLayout.
      return new CysarioCategoryPopupwinBinding((ConstraintLayout) rootView, flRight, guideline5,
          rvMainCategoryList, rvSubCategoryList, vg1, vg2);
    }
    // Turns the numeric id into its resource name, so the error reads, for example,
    // "...id/rvSubCategoryList" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
