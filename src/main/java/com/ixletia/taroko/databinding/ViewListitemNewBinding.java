/*
 * Builds a typed holder for the list-item layout with the most bound views: a ConstraintLayout row
 * whose icon, text, button, container and bottom views are bound together with Barrier and
 * Guideline helpers. Both inflate overloads create the tree from R.layout.view_listitem_new and
 * pass the root to bind. bind requires all fifteen child IDs and then assembles the holder in a
 * single constructor call. All fields are final, so a holder reflects the views found at bind time
 * and is never re-resolved.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewListitemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers, but they are looked up like any other
   * child. The layout must still give them these IDs, or bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnDetail;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton ibtnQa;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView label0;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvTag;

  /**
   * Typed as plain View, so any view type carrying vg_bottom satisfies bind.
   */
  @NonNull
  public final View vgBottom;

  /**
   * The argument order must match the order in which bind passes the values. Many parameters share
   * a type (seven TextViews, two ImageButtons, two LinearLayouts), so swapped arguments would
   * still compile and would silently bind the wrong views.
   */
  private ViewListitemNewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageButton btnDetail, @NonNull Guideline guideline, @NonNull ImageButton ibtnQa,
      @NonNull ImageView imgLeftIcon, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView label0, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout rightContainer, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTag, @NonNull TextView tvTag, @NonNull View vgBottom) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnDetail = btnDetail;
    this.guideline = guideline;
    this.ibtnQa = ibtnQa;
    this.imgLeftIcon = imgLeftIcon;
    this.itemContainer = itemContainer;
    this.label0 = label0;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.llPrice = llPrice;
    this.rightContainer = rightContainer;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvTag = tvTag;
    this.vgBottom = vgBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. The addView below
    // does the real attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_listitem_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The fifteen lookups run in the order listed, and a missing view ends the block at once, so
    // later IDs are never checked. If ibtn_qa and tv_tag are both absent, for example, the message
    // names only ibtn_qa.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      ImageButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ibtn_qa;
      ImageButton ibtnQa = ViewBindings.findChildViewById(rootView, id);
      if (ibtnQa == null) {
        break missingId;
      }

      id = R.id.img_left_icon;
      ImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up. A root that is not a ConstraintLayout
      // fails here with ClassCastException, after the first five lookups.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.label0;
      TextView label0 = ViewBindings.findChildViewById(rootView, id);
      if (label0 == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      // This is the last lookup. Reaching the return below means all fifteen children were found,
      // which matches the @NonNull promise on every field.
      View vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      return new ViewListitemNewBinding((ConstraintLayout) rootView, barrier, btnDetail, guideline,
          ibtnQa, imgLeftIcon, itemContainer, label0, label1, label2, label3, llPrice,
          rightContainer, tvPrice, tvPriceTag, tvTag, vgBottom);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
