/*
 * Resolves and holds the eight views of the fragment_parking_learn layout: back and next image
 * buttons, a page indicator, a radio group with two radio buttons, a NavBar and a ViewPager.
 * inflate creates the hierarchy, adds it to a parent if asked, and passes the root to bind. bind
 * looks each view up in declaration order and either returns the finished holder or throws, naming
 * the first missing ID. Callers then read the public final fields directly; nothing here links the
 * pager, the indicator and the tabs to one another.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentParkingLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final CirclePageIndicator circleIndicator;

  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final RadioButton rbParking;

  @NonNull
  public final RadioButton rbSmpay;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private: the only caller is bind, which passes non-null arguments in this same order.
   */
  private FragmentParkingLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnNext,
      @NonNull CirclePageIndicator circleIndicator, @NonNull RadioGroup groupTab,
      @NonNull NavBar navbar, @NonNull RadioButton rbParking, @NonNull RadioButton rbSmpay,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.circleIndicator = circleIndicator;
    this.groupTab = groupTab;
    this.navbar = navbar;
    this.rbParking = rbParking;
    this.rbSmpay = rbSmpay;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates for callers with no container: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the return value; attaching happens
    // next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parking_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingLearnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If btnBack, btnNext and circleIndicator resolve but group_tab does not, the exception names
    // group_tab, and navbar, the two radio buttons and viewpager are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The radio buttons are searched from rootView rather than from groupTab, so they need only
      // sit somewhere beneath the root.
      id = R.id.rb_parking;
      RadioButton rbParking = ViewBindings.findChildViewById(rootView, id);
      if (rbParking == null) {
        break missingId;
      }

      id = R.id.rb_smpay;
      RadioButton rbSmpay = ViewBindings.findChildViewById(rootView, id);
      if (rbSmpay == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the argument order must match
      // the constructor.
      return new FragmentParkingLearnBinding((ConstraintLayout) rootView, btnBack, btnNext,
          circleIndicator, groupTab, navbar, rbParking, rbSmpay, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
