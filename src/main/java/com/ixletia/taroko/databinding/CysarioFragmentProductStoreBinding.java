/*
 * Binds the product store layout: inflate builds R.layout.cysario_fragment_product_store, and bind
 * resolves ten child ids in a fixed order, then builds an instance holding those views and the
 * RelativeLayout root. The public fields expose two ConstraintLayouts, a RelativeLayout, two
 * ImageViews, three TextViews and two plain Views, while getRoot returns the root. bind stops at
 * the first id it cannot find and reports that one by its resource name.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Holds the ten views of cysario_fragment_product_store. All fields are non-null because bind
 * throws on the first lookup that fails.
 */
public final class CysarioFragmentProductStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutLetItGo;

  @NonNull
  public final ConstraintLayout constraintLayoutProductStore;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView imgLetItGo;

  @NonNull
  public final RelativeLayout rlayoutStoreAddress;

  @NonNull
  public final TextView txtLetItGo;

  @NonNull
  public final TextView txtStoreAddress;

  @NonNull
  public final TextView txtStoreName;

  /**
   * viewLine and viewLineLocation are typed as plain View, so the lookup accepts any view class
   * under their ids.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineLocation;

  /**
   * Private, with eleven parameters in field order. Only bind calls it, and only after all ten
   * lookups have returned non-null views.
   */
  private CysarioFragmentProductStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayoutLetItGo,
      @NonNull ConstraintLayout constraintLayoutProductStore, @NonNull ImageView iconLocation,
      @NonNull ImageView imgLetItGo, @NonNull RelativeLayout rlayoutStoreAddress,
      @NonNull TextView txtLetItGo, @NonNull TextView txtStoreAddress,
      @NonNull TextView txtStoreName, @NonNull View viewLine, @NonNull View viewLineLocation) {
    this.rootView = rootView;
    this.constraintLayoutLetItGo = constraintLayoutLetItGo;
    this.constraintLayoutProductStore = constraintLayoutProductStore;
    this.iconLocation = iconLocation;
    this.imgLetItGo = imgLetItGo;
    this.rlayoutStoreAddress = rlayoutStoreAddress;
    this.txtLetItGo = txtLetItGo;
    this.txtStoreAddress = txtStoreAddress;
    this.txtStoreName = txtStoreName;
    this.viewLine = viewLine;
    this.viewLineLocation = viewLineLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioFragmentProductStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without container layout parameters and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioFragmentProductStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters. The following
    // addView does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_fragment_product_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioFragmentProductStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that failed. For
    // instance, if txt_store_address is missing, the six ids checked before it pass, the last
    // three are skipped, and the error names txt_store_address.
    missingId: {
      id = R.id.constraintLayout_let_it_go;
      ConstraintLayout constraintLayoutLetItGo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLetItGo == null) {
        break missingId;
      }

      id = R.id.constraintLayout_product_store;
      ConstraintLayout constraintLayoutProductStore = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProductStore == null) {
        break missingId;
      }

      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.img_let_it_go;
      ImageView imgLetItGo = ViewBindings.findChildViewById(rootView, id);
      if (imgLetItGo == null) {
        break missingId;
      }

      id = R.id.rlayout_store_address;
      RelativeLayout rlayoutStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutStoreAddress == null) {
        break missingId;
      }

      id = R.id.txt_let_it_go;
      TextView txtLetItGo = ViewBindings.findChildViewById(rootView, id);
      if (txtLetItGo == null) {
        break missingId;
      }

      id = R.id.txt_store_address;
      TextView txtStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreAddress == null) {
        break missingId;
      }

      id = R.id.txt_store_name;
      TextView txtStoreName = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_location;
      View viewLineLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLocation == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, and throws ClassCastException when bind
      // was given a root that is not a RelativeLayout.
      return new CysarioFragmentProductStoreBinding((RelativeLayout) rootView,
          constraintLayoutLetItGo, constraintLayoutProductStore, iconLocation, imgLetItGo,
          rlayoutStoreAddress, txtLetItGo, txtStoreAddress, txtStoreName, viewLine,
          viewLineLocation);
    }
    // The name has the form package:type/entry, e.g. com.ixletia.taroko:id/view_line, so the
    // message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException carrying that name, so
    // callers need no catch block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
