/*
 * Binds the skm_full_ad_dialog layout with a ConstraintLayout root, exposing its cancel image
 * button, card view and image. inflate creates the view tree unattached, adds it to parent only on
 * request and passes the root to bind. bind can also wrap a view tree inflated elsewhere. It looks
 * the three children up in order and throws on the first missing one.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class SkmFullAdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImg;

  private SkmFullAdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull CardView cardView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cardView = cardView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkmFullAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so nothing is attached and no parent's layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkmFullAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skm_full_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkmFullAdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView for the id; a null result means that view isn't
      // in the tree.
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root cast requires rootView to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new SkmFullAdDialogBinding((ConstraintLayout) rootView, btnCancel, cardView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
