/*
 * Binds the two_scroll_picker_menu layout: a LinearLayout root with a title, a text view named
 * btnCertain, two ScrollPickerView lists and two LinearLayouts, vg1 and vg2. inflate creates the
 * tree detached, attaches it if asked, then bind resolves the six ids in a fixed order. The title
 * is found by the framework id android.R.id.title rather than an app id. Every lookup must
 * succeed, or bind throws naming the missing id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.widget.ScrollPickerView;

public final class TwoScrollPickerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnCertain;

  @NonNull
  public final ScrollPickerView list1;

  @NonNull
  public final ScrollPickerView list2;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vg1;

  @NonNull
  public final LinearLayout vg2;

  private TwoScrollPickerMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCertain,
      @NonNull ScrollPickerView list1, @NonNull ScrollPickerView list2, @NonNull TextView title,
      @NonNull LinearLayout vg1, @NonNull LinearLayout vg2) {
    this.rootView = rootView;
    this.btnCertain = btnCertain;
    this.list1 = list1;
    this.list2 = list2;
    this.title = title;
    this.vg1 = vg1;
    this.vg2 = vg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoScrollPickerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoScrollPickerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, so the LinearLayout cast in
    // bind holds.
    View root = inflater.inflate(R.layout.two_scroll_picker_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoScrollPickerMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_certain;
      TextView btnCertain = ViewBindings.findChildViewById(rootView, id);
      if (btnCertain == null) {
        break missingId;
      }

      id = R.id.list1;
      ScrollPickerView list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.list2;
      ScrollPickerView list2 = ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }

      // The framework id only matches a view declared as @android:id/title; an app id named title
      // would not be found.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vg1;
      LinearLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      LinearLayout vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      return new TwoScrollPickerMenuBinding((LinearLayout) rootView, btnCertain, list1, list2, title,
          vg1, vg2);
    }
    // getResourceName also resolves framework ids, so a missing title is reported with an
    // android-package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
