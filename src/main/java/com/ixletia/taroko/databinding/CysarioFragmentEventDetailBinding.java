/*
 * Binds the event detail layout: inflate builds R.layout.cysario_fragment_event_detail and passes
 * the root to bind, which resolves seven child ids in a fixed order and stores the views alongside
 * the root. A missing id stops bind with a NullPointerException whose message carries that id's
 * resource name. Otherwise the instance exposes the views as public final fields and the root
 * through getRoot.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Holds the seven views of cysario_fragment_event_detail. bind either fills all of them or throws,
 * so callers never see a null field.
 */
public final class CysarioFragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEventDetail;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Typed as plain View, so any view class under the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances only come from bind, after every lookup has returned a non-null view.
   */
  private CysarioFragmentEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEventDetail, @NonNull ImageView ivBanner, @NonNull View line,
      @NonNull TextView tvDate, @NonNull TextView tvPlace, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.clEventDetail = clEventDetail;
    this.ivBanner = ivBanner;
    this.line = line;
    this.tvDate = tvDate;
    this.tvPlace = tvPlace;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioFragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioFragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens in the next step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cysario_fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioFragmentEventDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view. For example, a layout lacking tvPlace reports tvPlace and never checks
    // tvTitle or webView.
    missingId: {
      id = R.id.clEventDetail;
      ConstraintLayout clEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (clEventDetail == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new CysarioFragmentEventDetailBinding((ConstraintLayout) rootView, clEventDetail,
          ivBanner, line, tvDate, tvPlace, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
