/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields. It mixes plain
 * views with six nested bindings, one per child: bannerList, memberCard, nineBlock, nvMenu,
 * storeInfo and vgRetry. Both inflate methods end in bind, which looks up each required child in a
 * fixed order and builds each nested binding right after its view is found. bind stops at the
 * first missing child with an exception naming its id. nvMenu is bound by
 * ActivityMainNavigationBinding, so that layout's three children are also required for the main
 * screen to bind.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.MainNavBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixletia.taroko.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, because bind uses the passed root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MainViewpagerBinding bannerList;

  /**
   * Not found by id: it is the root view itself, cast to DrawerLayout, so it is identical to
   * getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabLottery;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFabList;

  @NonNull
  public final MainMemberCardBinding memberCard;

  @NonNull
  public final MainNavBar navBar;

  @NonNull
  public final MainNineBlockBinding nineBlock;

  /**
   * Built by ActivityMainNavigationBinding.bind, which requires the nvMenu view to be a
   * NavigationView or throws ClassCastException.
   */
  @NonNull
  public final ActivityMainNavigationBinding nvMenu;

  @NonNull
  public final ConstraintLayout rlayoutScroll;

  /**
   * Despite its name, this is the descendant ConstraintLayout with id R.id.root, not the object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MainStoreInfoBinding storeInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RetryBinding vgRetry;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull MainViewpagerBinding bannerList,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton fabLottery,
      @NonNull View line, @NonNull LinearLayout llFabList, @NonNull MainMemberCardBinding memberCard,
      @NonNull MainNavBar navBar, @NonNull MainNineBlockBinding nineBlock,
      @NonNull ActivityMainNavigationBinding nvMenu, @NonNull ConstraintLayout rlayoutScroll,
      @NonNull ConstraintLayout root, @NonNull MainStoreInfoBinding storeInfo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.bannerList = bannerList;
    this.drawerLayout = drawerLayout;
    this.fabLottery = fabLottery;
    this.line = line;
    this.llFabList = llFabList;
    this.memberCard = memberCard;
    this.navBar = navBar;
    this.nineBlock = nineBlock;
    this.nvMenu = nvMenu;
    this.rlayoutScroll = rlayoutScroll;
    this.root = root;
    this.storeInfo = storeInfo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the DrawerLayout itself goes to bind; attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the id of the lookup that failed, which the error message below
    // reports.
    missingId: {
      id = R.id.bannerList;
      View bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }
      // Each nested bind runs before the later lookups, so an exception from it propagates out of
      // this method and never reaches the missing-id message below.
      MainViewpagerBinding binding_bannerList = MainViewpagerBinding.bind(bannerList);

      // The drawer is the root itself, so it needs no lookup and no null check. A root of another
      // class throws ClassCastException here, after bannerList but before the remaining children
      // are searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_lottery;
      FloatingActionButton fabLottery = ViewBindings.findChildViewById(rootView, id);
      if (fabLottery == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llFabList;
      LinearLayout llFabList = ViewBindings.findChildViewById(rootView, id);
      if (llFabList == null) {
        break missingId;
      }

      id = R.id.memberCard;
      View memberCard = ViewBindings.findChildViewById(rootView, id);
      if (memberCard == null) {
        break missingId;
      }
      MainMemberCardBinding binding_memberCard = MainMemberCardBinding.bind(memberCard);

      id = R.id.navBar;
      MainNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nineBlock;
      View nineBlock = ViewBindings.findChildViewById(rootView, id);
      if (nineBlock == null) {
        break missingId;
      }
      MainNineBlockBinding binding_nineBlock = MainNineBlockBinding.bind(nineBlock);

      id = R.id.nvMenu;
      View nvMenu = ViewBindings.findChildViewById(rootView, id);
      if (nvMenu == null) {
        break missingId;
      }
      // If the nvMenu view lacks menuClose, menuTop or rvMenuList,
      // ActivityMainNavigationBinding.bind throws its own exception naming that child rather than
      // nvMenu.
      ActivityMainNavigationBinding binding_nvMenu = ActivityMainNavigationBinding.bind(nvMenu);

      id = R.id.rlayoutScroll;
      ConstraintLayout rlayoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutScroll == null) {
        break missingId;
      }

      // Searches the descendants for R.id.root, giving a separate view from rootView even though
      // the names look alike.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.storeInfo;
      View storeInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeInfo == null) {
        break missingId;
      }
      MainStoreInfoBinding binding_storeInfo = MainStoreInfoBinding.bind(storeInfo);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // rootView is cast again for the private field, so the rootView and drawerLayout fields end
      // up holding the same reference.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_bannerList, drawerLayout,
          fabLottery, line, llFabList, binding_memberCard, navBar, binding_nineBlock,
          binding_nvMenu, rlayoutScroll, root, binding_storeInfo, swipeRefreshLayout,
          binding_vgRetry);
    }
    // For example, if swipeRefreshLayout is missing, id holds R.id.swipeRefreshLayout and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
