/*
 * Binds the sort picker layout so callers can read and set its radio buttons and reach the views
 * that follow them. inflate creates the layout detached, optionally attaches it through addView,
 * and hands the root to bind. bind looks the views up in a fixed order, the five buttons first and
 * the other two last, and builds the binding only when every one is present. The holder keeps no
 * selection state of its own; that lives in the RadioButton views.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binds the cysario_product_sort layout: five sort RadioButtons plus rlayout_sort_ok and
 * txt_sort_ok, under a RelativeLayout root.
 */
public final class CysarioProductSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five buttons are separate fields with no grouping in this class. Whether checking one
   * clears the others depends on how they are arranged in the layout, not on this binding.
   */
  @NonNull
  public final RadioButton btnSortItem1;

  @NonNull
  public final RadioButton btnSortItem2;

  @NonNull
  public final RadioButton btnSortItem3;

  @NonNull
  public final RadioButton btnSortItem4;

  @NonNull
  public final RadioButton btnSortItem5;

  @NonNull
  public final RelativeLayout rlayoutSortOk;

  @NonNull
  public final TextView txtSortOk;

  private CysarioProductSortBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton btnSortItem1, @NonNull RadioButton btnSortItem2,
      @NonNull RadioButton btnSortItem3, @NonNull RadioButton btnSortItem4,
      @NonNull RadioButton btnSortItem5, @NonNull RelativeLayout rlayoutSortOk,
      @NonNull TextView txtSortOk) {
    this.rootView = rootView;
    this.btnSortItem1 = btnSortItem1;
    this.btnSortItem2 = btnSortItem2;
    this.btnSortItem3 = btnSortItem3;
    this.btnSortItem4 = btnSortItem4;
    this.btnSortItem5 = btnSortItem5;
    this.rlayoutSortOk = rlayoutSortOk;
    this.txtSortOk = txtSortOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioProductSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioProductSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_product_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, not the parent, so lookups never reach the parent's
    // other children even after the view has been attached.
    return bind(root);
  }

  @NonNull
  public static CysarioProductSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_sort_item1;
      RadioButton btnSortItem1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSortItem1 == null) {
        break missingId;
      }

      id = R.id.btn_sort_item2;
      RadioButton btnSortItem2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSortItem2 == null) {
        break missingId;
      }

      id = R.id.btn_sort_item3;
      RadioButton btnSortItem3 = ViewBindings.findChildViewById(rootView, id);
      // For example, a layout lacking btn_sort_item3 passes the first two checks and breaks here.
      // Items 4 and 5 and the last two views are then never searched.
      if (btnSortItem3 == null) {
        break missingId;
      }

      id = R.id.btn_sort_item4;
      RadioButton btnSortItem4 = ViewBindings.findChildViewById(rootView, id);
      if (btnSortItem4 == null) {
        break missingId;
      }

      id = R.id.btn_sort_item5;
      RadioButton btnSortItem5 = ViewBindings.findChildViewById(rootView, id);
      if (btnSortItem5 == null) {
        break missingId;
      }

      id = R.id.rlayout_sort_ok;
      RelativeLayout rlayoutSortOk = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSortOk == null) {
        break missingId;
      }

      id = R.id.txt_sort_ok;
      TextView txtSortOk = ViewBindings.findChildViewById(rootView, id);
      if (txtSortOk == null) {
        break missingId;
      }

      return new CysarioProductSortBinding((RelativeLayout) rootView, btnSortItem1, btnSortItem2,
          btnSortItem3, btnSortItem4, btnSortItem5, rlayoutSortOk, txtSortOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
