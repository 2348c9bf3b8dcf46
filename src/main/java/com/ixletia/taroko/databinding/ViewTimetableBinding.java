/*
 * Binds five time text views that the layout inflates straight into a parent supplied by the
 * caller. Unlike a self-contained row, inflate adds the layout's views under the given parent and
 * then binds against that parent, so the parent becomes the binding's root. bind looks up the five
 * text views in order and throws at the first missing one.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewTimetableBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was handed to bind; after inflate it is the
   * caller's parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView timetableTime1;

  @NonNull
  public final TextView timetableTime2;

  @NonNull
  public final TextView timetableTime3;

  @NonNull
  public final TextView timetableTime4;

  @NonNull
  public final TextView timetableTime5;

  private ViewTimetableBinding(@NonNull View rootView, @NonNull TextView timetableTime1,
      @NonNull TextView timetableTime2, @NonNull TextView timetableTime3,
      @NonNull TextView timetableTime4, @NonNull TextView timetableTime5) {
    this.rootView = rootView;
    this.timetableTime1 = timetableTime1;
    this.timetableTime2 = timetableTime2;
    this.timetableTime3 = timetableTime3;
    this.timetableTime4 = timetableTime4;
    this.timetableTime5 = timetableTime5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, and passing null fails at once with "parent" as the message, before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to the parent when the parent is non-null, so
    // no separate add step or attach flag is needed.
    inflater.inflate(R.layout.view_timetable, parent);
    // Binding against the parent works because the time views now sit among its descendants, where
    // the lookups search.
    return bind(parent);
  }

  /**
   * No cast is made on the root, so any View is accepted; lookups on a root without child views
   * fail at the first id.
   */
  @NonNull
  public static ViewTimetableBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The time views are checked from 1 to 5; with 3 and 5 absent, the search stops at 3 and
    // reports its id.
    missingId: {
      id = R.id.timetable_time1;
      TextView timetableTime1 = ViewBindings.findChildViewById(rootView, id);
      if (timetableTime1 == null) {
        break missingId;
      }

      id = R.id.timetable_time2;
      TextView timetableTime2 = ViewBindings.findChildViewById(rootView, id);
      if (timetableTime2 == null) {
        break missingId;
      }

      id = R.id.timetable_time3;
      TextView timetableTime3 = ViewBindings.findChildViewById(rootView, id);
      if (timetableTime3 == null) {
        break missingId;
      }

      id = R.id.timetable_time4;
      TextView timetableTime4 = ViewBindings.findChildViewById(rootView, id);
      if (timetableTime4 == null) {
        break missingId;
      }

      id = R.id.timetable_time5;
      TextView timetableTime5 = ViewBindings.findChildViewById(rootView, id);
      if (timetableTime5 == null) {
        break missingId;
      }

      return new ViewTimetableBinding(rootView, timetableTime1, timetableTime2, timetableTime3,
          timetableTime4, timetableTime5);
    }
    // The message uses the id from the step that failed, so only the first absent view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
