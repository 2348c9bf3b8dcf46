/*
 * Connects the views of one inflated tab-button layout to typed fields, so callers need no lookups
 * of their own. Both inflate overloads end in bind. bind checks the expected child ids one by one,
 * uses the root itself for rlayoutButton, and passes the results to the private constructor. A
 * missing id ends in a NullPointerException that names it, and getRoot hands back the same root
 * that bind received.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Holds direct references to the views of the cysario_main_tab_button layout. bind either fills
 * every field or throws, so no field is null on an existing instance.
 */
public final class CysarioMainTabButtonBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIconFeaturedProduct;

  @NonNull
  public final ImageView imgIconHomepage;

  @NonNull
  public final ImageView imgIconMember;

  @NonNull
  public final ImageView imgIconOnlineDm;

  @NonNull
  public final ImageView imgIconParkingService;

  @NonNull
  public final LinearLayout llayoutButton;

  /**
   * Holds the same object as rootView: bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rlayoutButton;

  @NonNull
  public final RelativeLayout rlayoutIconFeaturedProduct;

  @NonNull
  public final RelativeLayout rlayoutIconHomepage;

  @NonNull
  public final RelativeLayout rlayoutIconMember;

  @NonNull
  public final RelativeLayout rlayoutIconOnlineDm;

  @NonNull
  public final RelativeLayout rlayoutIconParkingService;

  @NonNull
  public final TextView txtIconFeaturedProduct;

  @NonNull
  public final TextView txtIconHomepage;

  @NonNull
  public final TextView txtIconMember;

  @NonNull
  public final TextView txtIconOnlineDm;

  @NonNull
  public final TextView txtIconParkingService;

  /**
   * Typed only as View, so callers must cast it themselves to reach any subclass methods.
   */
  @NonNull
  public final View viewTopLine;

  /**
   * Private, so bind is the only way to build an instance, and its null checks guard every
   * argument.
   */
  private CysarioMainTabButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIconFeaturedProduct, @NonNull ImageView imgIconHomepage,
      @NonNull ImageView imgIconMember, @NonNull ImageView imgIconOnlineDm,
      @NonNull ImageView imgIconParkingService, @NonNull LinearLayout llayoutButton,
      @NonNull RelativeLayout rlayoutButton, @NonNull RelativeLayout rlayoutIconFeaturedProduct,
      @NonNull RelativeLayout rlayoutIconHomepage, @NonNull RelativeLayout rlayoutIconMember,
      @NonNull RelativeLayout rlayoutIconOnlineDm,
      @NonNull RelativeLayout rlayoutIconParkingService,
      @NonNull TextView txtIconFeaturedProduct, @NonNull TextView txtIconHomepage,
      @NonNull TextView txtIconMember, @NonNull TextView txtIconOnlineDm,
      @NonNull TextView txtIconParkingService, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.imgIconFeaturedProduct = imgIconFeaturedProduct;
    this.imgIconHomepage = imgIconHomepage;
    this.imgIconMember = imgIconMember;
    this.imgIconOnlineDm = imgIconOnlineDm;
    this.imgIconParkingService = imgIconParkingService;
    this.llayoutButton = llayoutButton;
    this.rlayoutButton = rlayoutButton;
    this.rlayoutIconFeaturedProduct = rlayoutIconFeaturedProduct;
    this.rlayoutIconHomepage = rlayoutIconHomepage;
    this.rlayoutIconMember = rlayoutIconMember;
    this.rlayoutIconOnlineDm = rlayoutIconOnlineDm;
    this.rlayoutIconParkingService = rlayoutIconParkingService;
    this.txtIconFeaturedProduct = txtIconFeaturedProduct;
    this.txtIconHomepage = txtIconHomepage;
    this.txtIconMember = txtIconMember;
    this.txtIconOnlineDm = txtIconOnlineDm;
    this.txtIconParkingService = txtIconParkingService;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static CysarioMainTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent can supply layout params for the root
   * while the inflater leaves it unattached. The view is then added by hand only when
   * attachToParent is true, and a null parent in that case fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static CysarioMainTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned view equal to the layout
    // root; with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.cysario_main_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a RelativeLayout, or the casts below throw
   * ClassCastException. Lookups run in the order shown and stop at the first miss. For example, if
   * img_icon_featured_product is found but img_icon_homepage is not, id still holds the homepage
   * id, the later ids are never checked, and the exception names only that one.
   */
  @NonNull
  public static CysarioMainTabButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.img_icon_featured_product;
      // findChildViewById searches the children of rootView, so an id on the root itself is not
      // matched, and a root that is not a ViewGroup yields null here.
      ImageView imgIconFeaturedProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgIconFeaturedProduct == null) {
        break missingId;
      }

      id = R.id.img_icon_homepage;
      ImageView imgIconHomepage = ViewBindings.findChildViewById(rootView, id);
      if (imgIconHomepage == null) {
        break missingId;
      }

      id = R.id.img_icon_member;
      ImageView imgIconMember = ViewBindings.findChildViewById(rootView, id);
      if (imgIconMember == null) {
        break missingId;
      }

      id = R.id.img_icon_online_dm;
      ImageView imgIconOnlineDm = ViewBindings.findChildViewById(rootView, id);
      if (imgIconOnlineDm == null) {
        break missingId;
      }

      id = R.id.img_icon_parking_service;
      ImageView imgIconParkingService = ViewBindings.findChildViewById(rootView, id);
      if (imgIconParkingService == null) {
        break missingId;
      }

      id = R.id.llayout_button;
      LinearLayout llayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (llayoutButton == null) {
        break missingId;
      }

      // The root cannot be returned by the child search, so it is cast directly and is the same
      // object getRoot returns.
      RelativeLayout rlayoutButton = (RelativeLayout) rootView;

      id = R.id.rlayout_icon_featured_product;
      RelativeLayout rlayoutIconFeaturedProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutIconFeaturedProduct == null) {
        break missingId;
      }

      id = R.id.rlayout_icon_homepage;
      RelativeLayout rlayoutIconHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutIconHomepage == null) {
        break missingId;
      }

      id = R.id.rlayout_icon_member;
      RelativeLayout rlayoutIconMember = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutIconMember == null) {
        break missingId;
      }

      id = R.id.rlayout_icon_online_dm;
      RelativeLayout rlayoutIconOnlineDm = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutIconOnlineDm == null) {
        break missingId;
      }

      id = R.id.rlayout_icon_parking_service;
      RelativeLayout rlayoutIconParkingService = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutIconParkingService == null) {
        break missingId;
      }

      id = R.id.txt_icon_featured_product;
      TextView txtIconFeaturedProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtIconFeaturedProduct == null) {
        break missingId;
      }

      id = R.id.txt_icon_homepage;
      TextView txtIconHomepage = ViewBindings.findChildViewById(rootView, id);
      if (txtIconHomepage == null) {
        break missingId;
      }

      id = R.id.txt_icon_member;
      TextView txtIconMember = ViewBindings.findChildViewById(rootView, id);
      if (txtIconMember == null) {
        break missingId;
      }

      id = R.id.txt_icon_online_dm;
      TextView txtIconOnlineDm = ViewBindings.findChildViewById(rootView, id);
      if (txtIconOnlineDm == null) {
        break missingId;
      }

      id = R.id.txt_icon_parking_service;
      TextView txtIconParkingService = ViewBindings.findChildViewById(rootView, id);
      if (txtIconParkingService == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The root is cast again for the constructor's rootView argument, giving the same object as
      // rlayoutButton.
      return new CysarioMainTabButtonBinding((RelativeLayout) rootView, imgIconFeaturedProduct,
          imgIconHomepage, imgIconMember, imgIconOnlineDm, imgIconParkingService, llayoutButton,
          rlayoutButton, rlayoutIconFeaturedProduct, rlayoutIconHomepage, rlayoutIconMember,
          rlayoutIconOnlineDm, rlayoutIconParkingService, txtIconFeaturedProduct, txtIconHomepage,
          txtIconMember, txtIconOnlineDm, txtIconParkingService, viewTopLine);
    }
    // Reached only through a break, with id holding the id of the first missing view;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
