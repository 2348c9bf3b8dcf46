/*
 * Holds the views of the fragment_guide layout: one button and two image views under a
 * RelativeLayout root. inflate turns the layout into views and hands the root to bind. bind
 * resolves each view in a fixed order and either returns a holder with all three or throws, naming
 * the first absent ID.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgGuide;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private FragmentGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHome,
      @NonNull ImageView imgBg, @NonNull ImageView imgGuide) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.imgBg = imgBg;
    this.imgGuide = imgGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the return value; attaching happens
    // next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Leaving the labelled block with break skips the constructor and lands on the throw, so the
    // last id assigned is the one reported. For example, if btn_home and img_bg resolve but
    // img_guide does not, id is R.id.img_guide when the exception is built.
    missingId: {
      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout, otherwise ClassCastException.
      return new FragmentGuideBinding((RelativeLayout) rootView, btnHome, imgBg, imgGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
