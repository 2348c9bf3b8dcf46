/*
 * Binds the message detail screen: title and content TextViews with their tip labels, the
 * RelativeLayouts and ScrollView around them, a LinearLayout, a plain View viewLine and the nav
 * bar. inflate hands the new root to bind. bind resolves ten IDs in a fixed order and either
 * returns an instance holding all of them or throws, naming the first missing one. The fields are
 * final, so the references never change after bind.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

/**
 * Holds the required views of cysario_activity_message_text. Field names come from the layout IDs:
 * content_tip becomes contentTip, and an ID already in camelCase, such as tvContent, keeps its
 * name.
 */
public final class CysarioActivityMessageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTip;

  @NonNull
  public final LinearLayout llayoutScroll;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final RelativeLayout rlayoutContent;

  @NonNull
  public final RelativeLayout rlayoutTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Ten child views plus the root, in the same order bind passes them.
   */
  private CysarioActivityMessageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTip, @NonNull LinearLayout llayoutScroll,
      @NonNull CysaRioNavBar navbar, @NonNull RelativeLayout rlayoutContent,
      @NonNull RelativeLayout rlayoutTitle, @NonNull ScrollView scrollView,
      @NonNull TextView titleTip, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentTip = contentTip;
    this.llayoutScroll = llayoutScroll;
    this.navbar = navbar;
    this.rlayoutContent = rlayoutContent;
    this.rlayoutTitle = rlayoutTitle;
    this.scrollView = scrollView;
    this.titleTip = titleTip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the layout's own root view, which bind casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.cysario_activity_message_text, parent, false);
    // After addView, root belongs to parent, and adding it to another ViewGroup would throw
    // IllegalStateException unless it is removed first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityMessageTextBinding bind(@NonNull View rootView) {
    int id;
    // The block works as an early exit: each failed lookup breaks with id set, skipping the
    // return.
    missingId: {
      id = R.id.content_tip;
      TextView contentTip = ViewBindings.findChildViewById(rootView, id);
      if (contentTip == null) {
        break missingId;
      }

      id = R.id.llayout_scroll;
      LinearLayout llayoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (llayoutScroll == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // rlayout_content and rlayout_title are child RelativeLayouts distinct from the root, so
      // they are looked up rather than taken from rootView.
      id = R.id.rlayout_content;
      RelativeLayout rlayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutContent == null) {
        break missingId;
      }

      id = R.id.rlayout_title;
      RelativeLayout rlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewLine is typed as View, so any view class under view_line passes; the typed lookups
      // above would throw ClassCastException on a class mismatch.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root passed in is a RelativeLayout.
      return new CysarioActivityMessageTextBinding((RelativeLayout) rootView, contentTip,
          llayoutScroll, navbar, rlayoutContent, rlayoutTitle, scrollView, titleTip, tvContent,
          tvTitle, viewLine);
    }
    // Example: with title_tip missing, id is R.id.title_tip when the block breaks, and the message
    // carries its resource name; tvContent and later IDs are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
