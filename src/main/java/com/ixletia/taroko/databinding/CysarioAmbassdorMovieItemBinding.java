/*
 * Binds one movie row, laid out in a ConstraintLayout, to typed fields: two text views, three
 * images and two guidelines. Both inflate overloads inflate cysario_ambassdor_movie_item detached,
 * optionally add it to a parent and pass it to bind. bind finds each view under the root in
 * declaration order, then either builds the binding or throws naming the first ID it could not
 * find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Binding for one cysario_ambassdor_movie_item row. The root is a ConstraintLayout, and every view,
 * the two guidelines included, must be present.
 */
public final class CysarioAmbassdorMovieItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines draw nothing but are still looked up like any other view, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgMainImage;

  @NonNull
  public final ImageView imgMovieRating;

  @NonNull
  public final TextView textMovieDate;

  @NonNull
  public final TextView textMovieTitle;

  /**
   * Private, and bind is the only caller, after all seven lookups have succeeded.
   */
  private CysarioAmbassdorMovieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull ImageView imageView4,
      @NonNull ImageView imgMainImage, @NonNull ImageView imgMovieRating,
      @NonNull TextView textMovieDate, @NonNull TextView textMovieTitle) {
    this.rootView = rootView;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.imageView4 = imageView4;
    this.imgMainImage = imgMainImage;
    this.imgMovieRating = imgMovieRating;
    this.textMovieDate = textMovieDate;
    this.textMovieTitle = textMovieTitle;
  }

  /**
   * Returns the ConstraintLayout root that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so nothing is attached and no
   * parent layout params apply.
   */
  @NonNull
  public static CysarioAmbassdorMovieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the row itself. When attachToParent
   * is true the row is added to parent by hand, so parent must not be null.
   */
  @NonNull
  public static CysarioAmbassdorMovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cysario_ambassdor_movie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioAmbassdorMovieItemBinding bind(@NonNull View rootView) {
    // Leaving the labelled block early means a required view is missing; id holds its ID.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that failed. For
    // example, if both guidelines are found but imageView4 is absent, the exception names
    // imageView4 and nothing after it is checked.
    missingId: {
      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_main_image;
      ImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainImage == null) {
        break missingId;
      }

      id = R.id.img_movie_rating;
      ImageView imgMovieRating = ViewBindings.findChildViewById(rootView, id);
      if (imgMovieRating == null) {
        break missingId;
      }

      id = R.id.text_movie_date;
      TextView textMovieDate = ViewBindings.findChildViewById(rootView, id);
      if (textMovieDate == null) {
        break missingId;
      }

      id = R.id.text_movie_title;
      TextView textMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMovieTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a missing view is
      // reported before a wrong root type.
      return new CysarioAmbassdorMovieItemBinding((ConstraintLayout) rootView, guideline11,
          guideline12, imageView4, imgMainImage, imgMovieRating, textMovieDate, textMovieTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
