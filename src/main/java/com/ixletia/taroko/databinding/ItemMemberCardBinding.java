/*
 * Holds typed references to the card, image and two text views of the item_member_card layout,
 * whose root is a ConstraintLayout. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by id and returns a binding holding them all, or
 * throws an exception naming the first child it could not find. The fields are final and set once
 * in the private constructor, so a binding always refers to the tree it was built from.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ItemMemberCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvChangeMemberCard;

  @NonNull
  public final ImageView imgChangeMemberCard;

  @NonNull
  public final TextView tvChangeMemberCardNumber;

  @NonNull
  public final TextView tvChangeMemberCardTitle;

  private ItemMemberCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvChangeMemberCard, @NonNull ImageView imgChangeMemberCard,
      @NonNull TextView tvChangeMemberCardNumber, @NonNull TextView tvChangeMemberCardTitle) {
    this.rootView = rootView;
    this.cvChangeMemberCard = cvChangeMemberCard;
    this.imgChangeMemberCard = imgChangeMemberCard;
    this.tvChangeMemberCardNumber = tvChangeMemberCardNumber;
    this.tvChangeMemberCardTitle = tvChangeMemberCardTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root
    // element's layout_ attributes take effect only once a caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, while parent still supplies layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_member_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvChangeMemberCard;
      // The lookups search only beneath rootView and run in this order, so if several views are
      // absent the error names cvChangeMemberCard before any later one.
      CardView cvChangeMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (cvChangeMemberCard == null) {
        break missingId;
      }

      id = R.id.imgChangeMemberCard;
      ImageView imgChangeMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeMemberCard == null) {
        break missingId;
      }

      id = R.id.tvChangeMemberCardNumber;
      TextView tvChangeMemberCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMemberCardNumber == null) {
        break missingId;
      }

      id = R.id.tvChangeMemberCardTitle;
      TextView tvChangeMemberCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMemberCardTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMemberCardBinding((ConstraintLayout) rootView, cvChangeMemberCard,
          imgChangeMemberCard, tvChangeMemberCardNumber, tvChangeMemberCardTitle);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
