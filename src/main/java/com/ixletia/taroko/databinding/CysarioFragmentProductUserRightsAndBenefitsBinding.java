/*
 * Binds the product user rights and benefits layout: inflate builds
 * R.layout.cysario_fragment_product_user_rights_and_benefits and hands the root to bind. bind
 * looks up a RelativeLayout and a TextView by id and keeps them with the root. A failed lookup
 * ends in a NullPointerException carrying the missing id's resource name.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Holds the two views of cysario_fragment_product_user_rights_and_benefits. bind throws instead of
 * returning a binding with a null field.
 */
public final class CysarioFragmentProductUserRightsAndBenefitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlayoutProductUserRightsAndBenefits;

  @NonNull
  public final TextView txtUserRightsAndBenefitsTitle;

  private CysarioFragmentProductUserRightsAndBenefitsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlayoutProductUserRightsAndBenefits,
      @NonNull TextView txtUserRightsAndBenefitsTitle) {
    this.rootView = rootView;
    this.rlayoutProductUserRightsAndBenefits = rlayoutProductUserRightsAndBenefits;
    this.txtUserRightsAndBenefitsTitle = txtUserRightsAndBenefitsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioFragmentProductUserRightsAndBenefitsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioFragmentProductUserRightsAndBenefitsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only shapes the layout parameters. The step below
    // adds the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_fragment_product_user_rights_and_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioFragmentProductUserRightsAndBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, with id updated first. If both ids are absent, the message names
    // rlayout_product_user_rights_and_benefits; if only the title is absent, it names
    // txt_user_rights_and_benefits_title.
    missingId: {
      id = R.id.rlayout_product_user_rights_and_benefits;
      RelativeLayout rlayoutProductUserRightsAndBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductUserRightsAndBenefits == null) {
        break missingId;
      }

      id = R.id.txt_user_rights_and_benefits_title;
      TextView txtUserRightsAndBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserRightsAndBenefitsTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed, and throws
      // ClassCastException for a root of another type.
      return new CysarioFragmentProductUserRightsAndBenefitsBinding((RelativeLayout) rootView,
          rlayoutProductUserRightsAndBenefits, txtUserRightsAndBenefitsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
