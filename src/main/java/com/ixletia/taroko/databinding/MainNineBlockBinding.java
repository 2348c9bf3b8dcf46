/*
 * Wraps the main_nine_block layout under a LinearLayout root. It holds nine blocks named Food,
 * FunInfo, Member, Paradise, Parking, Recommend, Service, Shopping and Store, each with a
 * ConstraintLayout, an ImageView and a TextView field. inflate builds the tree, and bind resolves
 * all 27 views by ID: every container first, then every image, then every text, each group in that
 * same name order. The first missing ID ends the search with a NullPointerException naming it;
 * otherwise the constructor receives all 27 in the same order and stores each in its field.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for the main_nine_block layout: the nine shortcut blocks of the home page.
 */
public final class MainNineBlockBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; it is the view bind was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the nine ConstraintLayout fields. Like every field here it is final, set once by the
   * constructor and never null in a binding that bind returned.
   */
  @NonNull
  public final ConstraintLayout clNineBlockFood;

  @NonNull
  public final ConstraintLayout clNineBlockFunInfo;

  @NonNull
  public final ConstraintLayout clNineBlockMember;

  @NonNull
  public final ConstraintLayout clNineBlockParadise;

  @NonNull
  public final ConstraintLayout clNineBlockParking;

  @NonNull
  public final ConstraintLayout clNineBlockRecommend;

  @NonNull
  public final ConstraintLayout clNineBlockService;

  @NonNull
  public final ConstraintLayout clNineBlockShopping;

  @NonNull
  public final ConstraintLayout clNineBlockStore;

  /**
   * First of the nine ImageView fields, one per block name, in the same alphabetical order as the
   * containers.
   */
  @NonNull
  public final ImageView imgNineBlockFood;

  @NonNull
  public final ImageView imgNineBlockFunInfo;

  @NonNull
  public final ImageView imgNineBlockMember;

  @NonNull
  public final ImageView imgNineBlockParadise;

  @NonNull
  public final ImageView imgNineBlockParking;

  @NonNull
  public final ImageView imgNineBlockRecommend;

  @NonNull
  public final ImageView imgNineBlockService;

  @NonNull
  public final ImageView imgNineBlockShopping;

  @NonNull
  public final ImageView imgNineBlockStore;

  /**
   * First of the nine TextView fields. With the containers and images this makes 27 views, and
   * bind requires every one of them.
   */
  @NonNull
  public final TextView tvNineBlockFood;

  @NonNull
  public final TextView tvNineBlockFunInfo;

  @NonNull
  public final TextView tvNineBlockMember;

  @NonNull
  public final TextView tvNineBlockParadise;

  @NonNull
  public final TextView tvNineBlockParking;

  @NonNull
  public final TextView tvNineBlockRecommend;

  @NonNull
  public final TextView tvNineBlockService;

  @NonNull
  public final TextView tvNineBlockShopping;

  /**
   * Last of the 27 view fields. All are public and final, so callers read them directly but cannot
   * replace them.
   */
  @NonNull
  public final TextView tvNineBlockStore;

  /**
   * Parameters run containers, then images, then texts, each in the order Food, FunInfo, Member,
   * Paradise, Parking, Recommend, Service, Shopping, Store. bind passes them by position, so two
   * views of one type swapped in either place would bind to the wrong fields without any error.
   */
  private MainNineBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNineBlockFood, @NonNull ConstraintLayout clNineBlockFunInfo,
      @NonNull ConstraintLayout clNineBlockMember, @NonNull ConstraintLayout clNineBlockParadise,
      @NonNull ConstraintLayout clNineBlockParking, @NonNull ConstraintLayout clNineBlockRecommend,
      @NonNull ConstraintLayout clNineBlockService, @NonNull ConstraintLayout clNineBlockShopping,
      @NonNull ConstraintLayout clNineBlockStore, @NonNull ImageView imgNineBlockFood,
      @NonNull ImageView imgNineBlockFunInfo, @NonNull ImageView imgNineBlockMember,
      @NonNull ImageView imgNineBlockParadise, @NonNull ImageView imgNineBlockParking,
      @NonNull ImageView imgNineBlockRecommend, @NonNull ImageView imgNineBlockService,
      @NonNull ImageView imgNineBlockShopping, @NonNull ImageView imgNineBlockStore,
      @NonNull TextView tvNineBlockFood, @NonNull TextView tvNineBlockFunInfo,
      @NonNull TextView tvNineBlockMember, @NonNull TextView tvNineBlockParadise,
      @NonNull TextView tvNineBlockParking, @NonNull TextView tvNineBlockRecommend,
      @NonNull TextView tvNineBlockService, @NonNull TextView tvNineBlockShopping,
      @NonNull TextView tvNineBlockStore) {
    // Only assigns; each argument was already checked non-null in bind before this runs.
    this.rootView = rootView;
    this.clNineBlockFood = clNineBlockFood;
    this.clNineBlockFunInfo = clNineBlockFunInfo;
    this.clNineBlockMember = clNineBlockMember;
    this.clNineBlockParadise = clNineBlockParadise;
    this.clNineBlockParking = clNineBlockParking;
    this.clNineBlockRecommend = clNineBlockRecommend;
    this.clNineBlockService = clNineBlockService;
    this.clNineBlockShopping = clNineBlockShopping;
    this.clNineBlockStore = clNineBlockStore;
    this.imgNineBlockFood = imgNineBlockFood;
    this.imgNineBlockFunInfo = imgNineBlockFunInfo;
    this.imgNineBlockMember = imgNineBlockMember;
    this.imgNineBlockParadise = imgNineBlockParadise;
    this.imgNineBlockParking = imgNineBlockParking;
    this.imgNineBlockRecommend = imgNineBlockRecommend;
    this.imgNineBlockService = imgNineBlockService;
    this.imgNineBlockShopping = imgNineBlockShopping;
    this.imgNineBlockStore = imgNineBlockStore;
    this.tvNineBlockFood = tvNineBlockFood;
    this.tvNineBlockFunInfo = tvNineBlockFunInfo;
    this.tvNineBlockMember = tvNineBlockMember;
    this.tvNineBlockParadise = tvNineBlockParadise;
    this.tvNineBlockParking = tvNineBlockParking;
    this.tvNineBlockRecommend = tvNineBlockRecommend;
    this.tvNineBlockService = tvNineBlockService;
    this.tvNineBlockShopping = tvNineBlockShopping;
    this.tvNineBlockStore = tvNineBlockStore;
  }

  /**
   * Returns the same LinearLayout that bind received, so attaching the binding elsewhere uses the
   * layout's own root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNineBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root whose layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNineBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not the parent, is returned and bound.
    // attachToParent true then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_nine_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNineBlockBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was missing.
    int id;
    // Each step sets id, looks the view up and breaks on null. The first absent view ends the
    // search, so when several are missing only the earliest in this order is reported.
    missingId: {
      // Containers come first: a layout missing both clNineBlockFood and tvNineBlockStore reports
      // only clNineBlockFood.
      id = R.id.clNineBlockFood;
      ConstraintLayout clNineBlockFood = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockFood == null) {
        break missingId;
      }

      id = R.id.clNineBlockFunInfo;
      ConstraintLayout clNineBlockFunInfo = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockFunInfo == null) {
        break missingId;
      }

      id = R.id.clNineBlockMember;
      ConstraintLayout clNineBlockMember = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockMember == null) {
        break missingId;
      }

      id = R.id.clNineBlockParadise;
      ConstraintLayout clNineBlockParadise = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockParadise == null) {
        break missingId;
      }

      id = R.id.clNineBlockParking;
      ConstraintLayout clNineBlockParking = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockParking == null) {
        break missingId;
      }

      id = R.id.clNineBlockRecommend;
      ConstraintLayout clNineBlockRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockRecommend == null) {
        break missingId;
      }

      id = R.id.clNineBlockService;
      ConstraintLayout clNineBlockService = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockService == null) {
        break missingId;
      }

      id = R.id.clNineBlockShopping;
      ConstraintLayout clNineBlockShopping = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockShopping == null) {
        break missingId;
      }

      // Ninth container; past this point, a miss can only be an image or a text view.
      id = R.id.clNineBlockStore;
      ConstraintLayout clNineBlockStore = ViewBindings.findChildViewById(rootView, id);
      if (clNineBlockStore == null) {
        break missingId;
      }

      // Images follow the nine containers in the same name order; reaching here means all nine
      // containers were found.
      id = R.id.imgNineBlockFood;
      ImageView imgNineBlockFood = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockFood == null) {
        break missingId;
      }

      id = R.id.imgNineBlockFunInfo;
      ImageView imgNineBlockFunInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockFunInfo == null) {
        break missingId;
      }

      id = R.id.imgNineBlockMember;
      ImageView imgNineBlockMember = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockMember == null) {
        break missingId;
      }

      id = R.id.imgNineBlockParadise;
      ImageView imgNineBlockParadise = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockParadise == null) {
        break missingId;
      }

      id = R.id.imgNineBlockParking;
      ImageView imgNineBlockParking = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockParking == null) {
        break missingId;
      }

      id = R.id.imgNineBlockRecommend;
      ImageView imgNineBlockRecommend = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockRecommend == null) {
        break missingId;
      }

      id = R.id.imgNineBlockService;
      ImageView imgNineBlockService = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockService == null) {
        break missingId;
      }

      id = R.id.imgNineBlockShopping;
      ImageView imgNineBlockShopping = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockShopping == null) {
        break missingId;
      }

      // Last image lookup; once imgNineBlockStore is found, 18 of the 27 views are in hand.
      id = R.id.imgNineBlockStore;
      ImageView imgNineBlockStore = ViewBindings.findChildViewById(rootView, id);
      if (imgNineBlockStore == null) {
        break missingId;
      }

      // Texts are checked last. tvNineBlockStore is the final lookup, and passing it means all 27
      // views exist.
      id = R.id.tvNineBlockFood;
      TextView tvNineBlockFood = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockFood == null) {
        break missingId;
      }

      id = R.id.tvNineBlockFunInfo;
      TextView tvNineBlockFunInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockFunInfo == null) {
        break missingId;
      }

      id = R.id.tvNineBlockMember;
      TextView tvNineBlockMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockMember == null) {
        break missingId;
      }

      id = R.id.tvNineBlockParadise;
      TextView tvNineBlockParadise = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockParadise == null) {
        break missingId;
      }

      id = R.id.tvNineBlockParking;
      TextView tvNineBlockParking = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockParking == null) {
        break missingId;
      }

      id = R.id.tvNineBlockRecommend;
      TextView tvNineBlockRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockRecommend == null) {
        break missingId;
      }

      id = R.id.tvNineBlockService;
      TextView tvNineBlockService = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockService == null) {
        break missingId;
      }

      id = R.id.tvNineBlockShopping;
      TextView tvNineBlockShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockShopping == null) {
        break missingId;
      }

      id = R.id.tvNineBlockStore;
      TextView tvNineBlockStore = ViewBindings.findChildViewById(rootView, id);
      if (tvNineBlockStore == null) {
        break missingId;
      }

      // The argument order must mirror the constructor's parameter list. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new MainNineBlockBinding((LinearLayout) rootView, clNineBlockFood, clNineBlockFunInfo,
          clNineBlockMember, clNineBlockParadise, clNineBlockParking, clNineBlockRecommend,
          clNineBlockService, clNineBlockShopping, clNineBlockStore, imgNineBlockFood,
          imgNineBlockFunInfo, imgNineBlockMember, imgNineBlockParadise, imgNineBlockParking,
          imgNineBlockRecommend, imgNineBlockService, imgNineBlockShopping, imgNineBlockStore,
          tvNineBlockFood, tvNineBlockFunInfo, tvNineBlockMember, tvNineBlockParadise,
          tvNineBlockParking, tvNineBlockRecommend, tvNineBlockService, tvNineBlockShopping,
          tvNineBlockStore);
    }
    // Turns the numeric ID into its package:id/name form, so a missing imgNineBlockParking, for
    // example, appears by its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
