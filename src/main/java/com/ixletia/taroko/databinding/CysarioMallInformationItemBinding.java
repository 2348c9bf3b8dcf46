/*
 * Gives typed access to the views of a mall information item. inflate creates the layout, bind
 * finds ten descendants by id, and the private constructor stores them. Unlike the
 * RelativeLayout-rooted bindings, no public field aliases the root, which is reachable only
 * through getRoot. A missing id stops bind at the first gap and throws.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for the cysario_mall_information_item layout with a ConstraintLayout root. Every field is
 * non-null once bind returns.
 */
public final class CysarioMallInformationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the root to that type only after every
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMall;

  @NonNull
  public final TextView textBrandNew;

  @NonNull
  public final TextView textCall;

  @NonNull
  public final TextView textMallAddress;

  @NonNull
  public final TextView textMallContact;

  @NonNull
  public final TextView textMallDistance;

  @NonNull
  public final TextView textMallName;

  @NonNull
  public final TextView textTraffic;

  /**
   * Found by a child search, so it is a descendant of the root and never the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewInformation;

  @NonNull
  public final ConstraintLayout viewInformationDetail;

  /**
   * Private; its only caller is bind, which has already checked each argument for null.
   */
  private CysarioMallInformationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageMall, @NonNull TextView textBrandNew, @NonNull TextView textCall,
      @NonNull TextView textMallAddress, @NonNull TextView textMallContact,
      @NonNull TextView textMallDistance, @NonNull TextView textMallName,
      @NonNull TextView textTraffic, @NonNull ConstraintLayout viewInformation,
      @NonNull ConstraintLayout viewInformationDetail) {
    this.rootView = rootView;
    this.imageMall = imageMall;
    this.textBrandNew = textBrandNew;
    this.textCall = textCall;
    this.textMallAddress = textMallAddress;
    this.textMallContact = textMallContact;
    this.textMallDistance = textMallDistance;
    this.textMallName = textMallName;
    this.textTraffic = textTraffic;
    this.viewInformation = viewInformation;
    this.viewInformationDetail = viewInformationDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params are not built against any container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static CysarioMallInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioMallInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added to parent
    // afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.cysario_mall_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated root of this layout. A root that is not a ViewGroup makes the
   * first lookup return null, so the exception names image_mall. A ViewGroup root of another type
   * passes the lookups but fails the cast below with ClassCastException.
   */
  @NonNull
  public static CysarioMallInformationItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.image_mall;
      ImageView imageMall = ViewBindings.findChildViewById(rootView, id);
      if (imageMall == null) {
        break missingId;
      }

      id = R.id.text_brand_new;
      TextView textBrandNew = ViewBindings.findChildViewById(rootView, id);
      if (textBrandNew == null) {
        break missingId;
      }

      id = R.id.text_call;
      TextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.text_mall_address;
      TextView textMallAddress = ViewBindings.findChildViewById(rootView, id);
      if (textMallAddress == null) {
        break missingId;
      }

      id = R.id.text_mall_contact;
      TextView textMallContact = ViewBindings.findChildViewById(rootView, id);
      if (textMallContact == null) {
        break missingId;
      }

      id = R.id.text_mall_distance;
      TextView textMallDistance = ViewBindings.findChildViewById(rootView, id);
      if (textMallDistance == null) {
        break missingId;
      }

      id = R.id.text_mall_name;
      TextView textMallName = ViewBindings.findChildViewById(rootView, id);
      if (textMallName == null) {
        break missingId;
      }

      id = R.id.text_traffic;
      TextView textTraffic = ViewBindings.findChildViewById(rootView, id);
      if (textTraffic == null) {
        break missingId;
      }

      id = R.id.view_information;
      ConstraintLayout viewInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewInformation == null) {
        break missingId;
      }

      id = R.id.view_information_detail;
      ConstraintLayout viewInformationDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewInformationDetail == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, so none of the constructor arguments is
      // null.
      return new CysarioMallInformationItemBinding((ConstraintLayout) rootView, imageMall,
          textBrandNew, textCall, textMallAddress, textMallContact, textMallDistance, textMallName,
          textTraffic, viewInformation, viewInformationDetail);
    }
    // getResourceName gives the full package:type/entry name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
