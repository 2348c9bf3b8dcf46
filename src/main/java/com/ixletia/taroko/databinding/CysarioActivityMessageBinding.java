/*
 * Binds the message center screen: three action buttons and their FrameLayout, a RadioGroup with
 * three RadioButtons, the nav bar, a RecyclerView, a SwipeRefreshLayout, a plain view vg1 and the
 * retry panel. Both inflate overloads pass the inflated root to bind. bind performs thirteen
 * lookups in alphabetical ID order and stops at the first null result. Only a complete set yields
 * an instance, so code using the fields needs no null checks.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds the thirteen required views of cysario_activity_message plus the nested retry binding. The
 * three radio buttons are exposed one by one as well as through groupTab.
 */
public final class CysarioActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final Button btnSel;

  @NonNull
  public final FrameLayout flButtons;

  /**
   * groupTab and the three RadioButtons are looked up independently by ID; bind does not check
   * that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RadioButton rbEvents;

  @NonNull
  public final RadioButton rbGifts;

  @NonNull
  public final RadioButton rbOrders;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  /**
   * Kept as a plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View vg1;

  /**
   * Typed as RetryBinding rather than View: the retry layout is bound on its own, and its root
   * stays reachable through vgRetry.getRoot().
   */
  @NonNull
  public final RetryBinding vgRetry;

  /**
   * The parameter order matches the field order and the arguments bind passes; swapping two
   * same-typed Buttons or RadioButtons here would still compile.
   */
  private CysarioActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDel,
      @NonNull Button btnRead, @NonNull Button btnSel, @NonNull FrameLayout flButtons,
      @NonNull RadioGroup groupTab, @NonNull CysaRioNavBar navbar, @NonNull RadioButton rbEvents,
      @NonNull RadioButton rbGifts, @NonNull RadioButton rbOrders,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiperefreshlayout,
      @NonNull View vg1, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnRead = btnRead;
    this.btnSel = btnSel;
    this.flButtons = flButtons;
    this.groupTab = groupTab;
    this.navbar = navbar;
    this.rbEvents = rbEvents;
    this.rbGifts = rbGifts;
    this.rbOrders = rbOrders;
    this.recyclerView = recyclerView;
    this.swiperefreshlayout = swiperefreshlayout;
    this.vg1 = vg1;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's RelativeLayout; with true,
    // LayoutInflater would return parent instead and the cast in bind would see the wrong view.
    View root = inflater.inflate(R.layout.cysario_activity_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first; a null result breaks out with that ID, so the exception names
    // exactly one view, the first missing one in this order.
    missingId: {
      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_sel;
      Button btnSel = ViewBindings.findChildViewById(rootView, id);
      if (btnSel == null) {
        break missingId;
      }

      id = R.id.fl_buttons;
      FrameLayout flButtons = ViewBindings.findChildViewById(rootView, id);
      if (flButtons == null) {
        break missingId;
      }

      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_events;
      RadioButton rbEvents = ViewBindings.findChildViewById(rootView, id);
      if (rbEvents == null) {
        break missingId;
      }

      id = R.id.rb_gifts;
      RadioButton rbGifts = ViewBindings.findChildViewById(rootView, id);
      if (rbGifts == null) {
        break missingId;
      }

      id = R.id.rb_orders;
      RadioButton rbOrders = ViewBindings.findChildViewById(rootView, id);
      if (rbOrders == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // vg_retry is the only lookup turned into a nested binding; the other twelve views are
      // stored as found.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      return new CysarioActivityMessageBinding((RelativeLayout) rootView, btnDel, btnRead, btnSel,
          flButtons, groupTab, navbar, rbEvents, rbGifts, rbOrders, recyclerView,
          swiperefreshlayout, vg1, binding_vgRetry);
    }
    // Example: if rb_gifts is absent, btn_del through rb_events succeed, id holds R.id.rb_gifts,
    // and the message names it; rb_orders onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
