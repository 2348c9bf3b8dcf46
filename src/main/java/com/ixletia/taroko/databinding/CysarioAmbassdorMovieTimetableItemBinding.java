/*
 * Binds one timetable item: a ConstraintLayout root holding a LinearLayout and two TextViews.
 * inflate produces the layout and passes its root to bind. bind looks up the three IDs below it in
 * order, then either constructs the binding or throws NullPointerException with the first missing
 * ID's resource name.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for one cysario_ambassdor_movie_timetable_item. All three views are required, and they
 * are found once, in bind.
 */
public final class CysarioAmbassdorMovieTimetableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linTimetable;

  @NonNull
  public final TextView textTimetableDate;

  @NonNull
  public final TextView textTimetableProjectionHall;

  private CysarioAmbassdorMovieTimetableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linTimetable, @NonNull TextView textTimetableDate,
      @NonNull TextView textTimetableProjectionHall) {
    this.rootView = rootView;
    this.linTimetable = linTimetable;
    this.textTimetableDate = textTimetableDate;
    this.textTimetableProjectionHall = textTimetableProjectionHall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, leaving the inflated item detached.
   */
  @NonNull
  public static CysarioAmbassdorMovieTimetableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent gives the inflater layout params for the root, even though the inflater
   * never attaches it. With attachToParent true the root is added through addView, so parent must
   * then be non-null.
   */
  @NonNull
  public static CysarioAmbassdorMovieTimetableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_ambassdor_movie_timetable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioAmbassdorMovieTimetableItemBinding bind(@NonNull View rootView) {
    // Leaving the labelled block early means a required view is missing; id holds its ID.
    int id;
    // Lookups run lin_timetable, then text_timetable_date, then text_timetable_projection_hall.
    // Whichever is missing first is the only one reported.
    missingId: {
      id = R.id.lin_timetable;
      LinearLayout linTimetable = ViewBindings.findChildViewById(rootView, id);
      if (linTimetable == null) {
        break missingId;
      }

      id = R.id.text_timetable_date;
      TextView textTimetableDate = ViewBindings.findChildViewById(rootView, id);
      if (textTimetableDate == null) {
        break missingId;
      }

      id = R.id.text_timetable_projection_hall;
      TextView textTimetableProjectionHall = ViewBindings.findChildViewById(rootView, id);
      if (textTimetableProjectionHall == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new CysarioAmbassdorMovieTimetableItemBinding((ConstraintLayout) rootView, linTimetable,
          textTimetableDate, textTimetableProjectionHall);
    }
    // id still holds the ID assigned just before the failing lookup, so the message names that
    // view and no other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
