/*
 * Builds typed references to the views of the ambassador movie introduction screen, either from a
 * fresh inflation or from a view tree that already exists. Both inflate overloads end in bind,
 * which looks up eighteen required ids in a fixed order and calls the private constructor only
 * after every lookup has succeeded. The first lookup that returns null ends the search, and its id
 * becomes a NullPointerException carrying the id's resource name. Instances share no state, and
 * each call creates a new binding over the views it is given.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

/**
 * Holds direct references to the views of the cysario_activity_ambassador_movie_introduction
 * layout, so callers avoid repeated lookups. Each field is set once in the constructor and is
 * non-null from then on.
 */
public final class CysarioActivityAmbassadorMovieIntroductionBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup groupTab;

  /**
   * A Guideline only positions other views inside its ConstraintLayout and draws nothing, but bind
   * still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgBackgroundBlack;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgMovieRating;

  /**
   * Typed as this app's NavBar widget, so the view with id navbar in this layout must be a NavBar
   * or a subclass; any other widget fails the cast inside bind.
   */
  @NonNull
  public final NavBar navbar;

  @NonNull
  public final RadioButton rbMovieIntroduction;

  @NonNull
  public final RadioButton rbMovieTimetable;

  @NonNull
  public final TextView textAvailableDate;

  @NonNull
  public final TextView textCast;

  @NonNull
  public final TextView textMovieIntroduction;

  @NonNull
  public final TextView textMovieName;

  @NonNull
  public final TextView textMovieTime;

  @NonNull
  public final RecyclerView timetableList;

  @NonNull
  public final ConstraintLayout viewMovieIntroduction;

  @NonNull
  public final ConstraintLayout viewMovieTimetable;

  /**
   * Private, so bind is the only way to create an instance; it stores the arguments without
   * checking them and relies on bind to pass only views it found.
   */
  private CysarioActivityAmbassadorMovieIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup groupTab, @NonNull Guideline guideline14,
      @NonNull ImageView imgBackground, @NonNull ImageView imgBackgroundBlack,
      @NonNull ImageView imgError, @NonNull ImageView imgMain, @NonNull ImageView imgMovieRating,
      @NonNull NavBar navbar, @NonNull RadioButton rbMovieIntroduction,
      @NonNull RadioButton rbMovieTimetable, @NonNull TextView textAvailableDate,
      @NonNull TextView textCast, @NonNull TextView textMovieIntroduction,
      @NonNull TextView textMovieName, @NonNull TextView textMovieTime,
      @NonNull RecyclerView timetableList, @NonNull ConstraintLayout viewMovieIntroduction,
      @NonNull ConstraintLayout viewMovieTimetable) {
    this.rootView = rootView;
    this.groupTab = groupTab;
    this.guideline14 = guideline14;
    this.imgBackground = imgBackground;
    this.imgBackgroundBlack = imgBackgroundBlack;
    this.imgError = imgError;
    this.imgMain = imgMain;
    this.imgMovieRating = imgMovieRating;
    this.navbar = navbar;
    this.rbMovieIntroduction = rbMovieIntroduction;
    this.rbMovieTimetable = rbMovieTimetable;
    this.textAvailableDate = textAvailableDate;
    this.textCast = textCast;
    this.textMovieIntroduction = textMovieIntroduction;
    this.textMovieName = textMovieName;
    this.textMovieTime = textMovieTime;
    this.timetableList = timetableList;
    this.viewMovieIntroduction = viewMovieIntroduction;
    this.viewMovieTimetable = viewMovieTimetable;
  }

  /**
   * Returns the same view that was passed to bind rather than doing a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; with a null parent,
   * LayoutInflater has no container to build layout params from, so the caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static CysarioActivityAmbassadorMovieIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityAmbassadorMovieIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned View is the layout's own root rather than parent;
    // parent is still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.cysario_activity_ambassador_movie_introduction, parent, false);
    // A true value requires a non-null parent, because addView is called on it directly; the view
    // is added before bind runs, so a missing id throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a binding from inflate and one from an existing view go through
    // exactly the same lookups.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as long as its root is a ConstraintLayout; any other root
   * type passes all the lookups and then fails the cast when the binding is built.
   */
  @NonNull
  public static CysarioActivityAmbassadorMovieIntroductionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in the order below and the first null wins: if both img_error and navbar were
    // absent, the message names img_error, because the block is left before navbar is tried.
    missingId: {
      id = R.id.group_tab;
      // The generic result is cast when it is assigned, so a view of another class carrying this
      // id throws ClassCastException instead of the missing-view message.
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_background_black;
      ImageView imgBackgroundBlack = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlack == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.img_movie_rating;
      ImageView imgMovieRating = ViewBindings.findChildViewById(rootView, id);
      if (imgMovieRating == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_movie_introduction;
      RadioButton rbMovieIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieIntroduction == null) {
        break missingId;
      }

      id = R.id.rb_movie_timetable;
      RadioButton rbMovieTimetable = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieTimetable == null) {
        break missingId;
      }

      id = R.id.text_available_date;
      TextView textAvailableDate = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableDate == null) {
        break missingId;
      }

      id = R.id.text_cast;
      TextView textCast = ViewBindings.findChildViewById(rootView, id);
      if (textCast == null) {
        break missingId;
      }

      id = R.id.text_movie_introduction;
      TextView textMovieIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (textMovieIntroduction == null) {
        break missingId;
      }

      id = R.id.text_movie_name;
      TextView textMovieName = ViewBindings.findChildViewById(rootView, id);
      if (textMovieName == null) {
        break missingId;
      }

      id = R.id.text_movie_time;
      TextView textMovieTime = ViewBindings.findChildViewById(rootView, id);
      if (textMovieTime == null) {
        break missingId;
      }

      id = R.id.timetable_list;
      RecyclerView timetableList = ViewBindings.findChildViewById(rootView, id);
      if (timetableList == null) {
        break missingId;
      }

      id = R.id.view_movie_introduction;
      ConstraintLayout viewMovieIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (viewMovieIntroduction == null) {
        break missingId;
      }

      id = R.id.view_movie_timetable;
      ConstraintLayout viewMovieTimetable = ViewBindings.findChildViewById(rootView, id);
      if (viewMovieTimetable == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have returned views, so the cast of rootView is the
      // only step here that can still fail.
      return new CysarioActivityAmbassadorMovieIntroductionBinding((ConstraintLayout) rootView,
          groupTab, guideline14, imgBackground, imgBackgroundBlack, imgError, imgMain,
          imgMovieRating, navbar, rbMovieIntroduction, rbMovieTimetable, textAvailableDate,
          textCast, textMovieIntroduction, textMovieName, textMovieTime, timetableList,
          viewMovieIntroduction, viewMovieTimetable);
    }
    // Turns the numeric id into its full resource name, such as "com.ixletia.taroko:id/navbar",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If the id has no resource name, getResourceName throws Resources.NotFoundException, and that
    // exception escapes instead of this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
