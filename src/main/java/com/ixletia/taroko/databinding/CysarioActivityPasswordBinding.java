/*
 * Wraps the view tree inflated from R.layout.cysario_activity_password in an object that has one
 * final field for each of 27 required child views. Callers either use inflate, which builds the
 * tree and hands it to bind, or call bind directly on a tree they already have. bind looks up
 * every id under the root in a fixed order and throws at the first one that is absent; otherwise
 * it passes all the views to the private constructor. Apart from these references the binding
 * keeps no state, and getRoot returns the same root that bind was given.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Holds typed references to the views of R.layout.cysario_activity_password. Instances come only
 * from bind, which throws rather than build one with a missing view, so every field below is
 * non-null.
 */
public final class CysarioActivityPasswordBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout when the constructor is called; a root of
   * any other class makes bind fail with ClassCastException before an instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under btn_back, and callers get only the
   * View methods without a cast of their own.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button number0;

  /**
   * number00 and number000 are held as RelativeLayout, unlike the single digits number0 to
   * number9, which are Button; bind casts whatever view carries these ids to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout number00;

  @NonNull
  public final RelativeLayout number000;

  @NonNull
  public final Button number1;

  @NonNull
  public final Button number2;

  @NonNull
  public final Button number3;

  @NonNull
  public final Button number4;

  @NonNull
  public final Button number5;

  @NonNull
  public final Button number6;

  @NonNull
  public final Button number7;

  @NonNull
  public final Button number8;

  @NonNull
  public final Button number9;

  @NonNull
  public final RelativeLayout numberBack;

  @NonNull
  public final RelativeLayout numberCancel;

  @NonNull
  public final LinearLayout passwordBottom;

  @NonNull
  public final LinearLayout passwordFunction;

  @NonNull
  public final LinearLayout passwordMiddle;

  @NonNull
  public final LinearLayout passwordPoint;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final LinearLayout passwordTop;

  @NonNull
  public final LinearLayout passwordZero;

  /**
   * The four passwrod fields are plain View, so the only demand bind makes on them is that each id
   * is found.
   */
  @NonNull
  public final View passwrod1st;

  @NonNull
  public final View passwrod2nd;

  @NonNull
  public final View passwrod3rd;

  @NonNull
  public final View passwrod4th;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded; it stores
   * each argument as given and does no checks of its own.
   */
  private CysarioActivityPasswordBinding(@NonNull RelativeLayout rootView, @NonNull View btnBack,
      @NonNull Button btnCancel, @NonNull Button number0, @NonNull RelativeLayout number00,
      @NonNull RelativeLayout number000, @NonNull Button number1, @NonNull Button number2,
      @NonNull Button number3, @NonNull Button number4, @NonNull Button number5,
      @NonNull Button number6, @NonNull Button number7, @NonNull Button number8,
      @NonNull Button number9, @NonNull RelativeLayout numberBack,
      @NonNull RelativeLayout numberCancel, @NonNull LinearLayout passwordBottom,
      @NonNull LinearLayout passwordFunction, @NonNull LinearLayout passwordMiddle,
      @NonNull LinearLayout passwordPoint, @NonNull TextView passwordTip,
      @NonNull LinearLayout passwordTop, @NonNull LinearLayout passwordZero,
      @NonNull View passwrod1st, @NonNull View passwrod2nd, @NonNull View passwrod3rd,
      @NonNull View passwrod4th) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.number0 = number0;
    this.number00 = number00;
    this.number000 = number000;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.numberBack = numberBack;
    this.numberCancel = numberCancel;
    this.passwordBottom = passwordBottom;
    this.passwordFunction = passwordFunction;
    this.passwordMiddle = passwordMiddle;
    this.passwordPoint = passwordPoint;
    this.passwordTip = passwordTip;
    this.passwordTop = passwordTop;
    this.passwordZero = passwordZero;
    this.passwrod1st = passwrod1st;
    this.passwrod2nd = passwrod2nd;
    this.passwrod3rd = passwrod3rd;
    this.passwrod4th = passwrod4th;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the LayoutInflater cannot turn the root's layout_ attributes
    // into LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return parent
    // instead of this layout's root, and bind would then search the wrong tree; parent only
    // supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.cysario_activity_password, parent, false);
    if (attachToParent) {
      // This needs a non-null parent: passing attachToParent true with a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static CysarioActivityPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id first, then looks it up and breaks on null, so after a break id
    // names exactly the view that failed. Steps run in the order listed: if both number_00 and
    // password_tip are missing, only number_00 is reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the declared type of each local, so a view of the wrong class under an id throws
      // ClassCastException instead of being reported as missing.
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.number0;
      Button number0 = ViewBindings.findChildViewById(rootView, id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number_00;
      RelativeLayout number00 = ViewBindings.findChildViewById(rootView, id);
      if (number00 == null) {
        break missingId;
      }

      id = R.id.number_000;
      RelativeLayout number000 = ViewBindings.findChildViewById(rootView, id);
      if (number000 == null) {
        break missingId;
      }

      id = R.id.number1;
      Button number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      Button number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      Button number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      Button number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      Button number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      Button number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      Button number7 = ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      Button number8 = ViewBindings.findChildViewById(rootView, id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number9;
      Button number9 = ViewBindings.findChildViewById(rootView, id);
      if (number9 == null) {
        break missingId;
      }

      id = R.id.number_back;
      RelativeLayout numberBack = ViewBindings.findChildViewById(rootView, id);
      if (numberBack == null) {
        break missingId;
      }

      id = R.id.number_cancel;
      RelativeLayout numberCancel = ViewBindings.findChildViewById(rootView, id);
      if (numberCancel == null) {
        break missingId;
      }

      id = R.id.password_bottom;
      LinearLayout passwordBottom = ViewBindings.findChildViewById(rootView, id);
      if (passwordBottom == null) {
        break missingId;
      }

      id = R.id.password_function;
      LinearLayout passwordFunction = ViewBindings.findChildViewById(rootView, id);
      if (passwordFunction == null) {
        break missingId;
      }

      id = R.id.password_middle;
      LinearLayout passwordMiddle = ViewBindings.findChildViewById(rootView, id);
      if (passwordMiddle == null) {
        break missingId;
      }

      id = R.id.password_point;
      LinearLayout passwordPoint = ViewBindings.findChildViewById(rootView, id);
      if (passwordPoint == null) {
        break missingId;
      }

      id = R.id.password_tip;
      TextView passwordTip = ViewBindings.findChildViewById(rootView, id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.password_top;
      LinearLayout passwordTop = ViewBindings.findChildViewById(rootView, id);
      if (passwordTop == null) {
        break missingId;
      }

      id = R.id.password_zero;
      LinearLayout passwordZero = ViewBindings.findChildViewById(rootView, id);
      if (passwordZero == null) {
        break missingId;
      }

      id = R.id.passwrod_1st;
      View passwrod1st = ViewBindings.findChildViewById(rootView, id);
      if (passwrod1st == null) {
        break missingId;
      }

      id = R.id.passwrod_2nd;
      View passwrod2nd = ViewBindings.findChildViewById(rootView, id);
      if (passwrod2nd == null) {
        break missingId;
      }

      id = R.id.passwrod_3rd;
      View passwrod3rd = ViewBindings.findChildViewById(rootView, id);
      if (passwrod3rd == null) {
        break missingId;
      }

      id = R.id.passwrod_4th;
      View passwrod4th = ViewBindings.findChildViewById(rootView, id);
      if (passwrod4th == null) {
        break missingId;
      }

      // Reached only after all 27 lookups have found a view. The cast of rootView to
      // RelativeLayout throws ClassCastException if the layout's root is some other class.
      return new CysarioActivityPasswordBinding((RelativeLayout) rootView, btnBack, btnCancel,
          number0, number00, number000, number1, number2, number3, number4, number5, number6,
          number7, number8, number9, numberBack, numberCancel, passwordBottom, passwordFunction,
          passwordMiddle, passwordPoint, passwordTip, passwordTop, passwordZero, passwrod1st,
          passwrod2nd, passwrod3rd, passwrod4th);
    }
    // getResourceName turns the id left by the break into its full name, in the form
    // package:id/entry, so a missing number_00 gives a message ending in id/number_00; the failure
    // is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
