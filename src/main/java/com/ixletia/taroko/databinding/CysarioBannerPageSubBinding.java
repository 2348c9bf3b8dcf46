/*
 * Gives typed access to the views of the cysario_banner_page_sub layout, whose root is a
 * ConstraintLayout holding clWeb, ivBanner, tvTemp, tvTitle and webView. Both inflate overloads
 * end in bind. bind looks up each required child by id and builds the object only if every lookup
 * succeeds; otherwise it throws, naming the first id that is absent.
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
 * A view binding class for the layout file referenced by
 * {@link com.ixletia.taroko.R.layout#cysario_banner_page_sub}.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this binding, or
 * {@link #bind(View)} if you've already inflated the XML layout.</p>
 */
@SuppressWarnings("unused")
public final class CysarioBannerPageSubBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeb;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private CysarioBannerPageSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeb, @NonNull ImageView ivBanner, @NonNull TextView tvTemp,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clWeb = clWeb;
    this.ivBanner = ivBanner;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioBannerPageSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioBannerPageSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself, sized by the parent's layout
    // params, and attaching is done by hand below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cysario_banner_page_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioBannerPageSubBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it holds the id that was not found.
    int id;
    // Lookups run in field order, and the first null breaks out of this labeled block past the
    // constructor, so only the first missing view is reported.
    missingId: {
      id = R.id.clWeb;
      ConstraintLayout clWeb = ViewBindings.findChildViewById(rootView, id);
      if (clWeb == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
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

      return new CysarioBannerPageSubBinding((ConstraintLayout) rootView, clWeb, ivBanner, tvTemp,
          tvTitle, webView);
    }
    // For example, if tvTemp is absent, id is R.id.tvTemp and the message ends with "id/tvTemp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
