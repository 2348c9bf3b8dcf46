/*
 * Wraps the view_key_value_horizontal layout in a typed holder, so callers reach its inner
 * container and two text views through fields instead of repeated id lookups. Both inflate
 * overloads end in bind. The one-argument inflate passes a null parent and no attach. bind
 * resolves every required child and throws if one is absent. itemContainer and the private
 * rootView hold the same RelativeLayout instance, so getRoot() and itemContainer name one view.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ViewKeyValueHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerContainer;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView tvKeyLabel;

  @NonNull
  public final TextView tvValue;

  private ViewKeyValueHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout innerContainer, @NonNull RelativeLayout itemContainer,
      @NonNull TextView tvKeyLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.innerContainer = innerContainer;
    this.itemContainer = itemContainer;
    this.tvKeyLabel = tvKeyLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyValueHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyValueHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets that parent's layout params, but the inflater is never
    // told to attach. Attaching happens below only when asked, and asking with a null parent ends
    // in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.view_key_value_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyValueHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view. The checks run in the order innerContainer, tvKeyLabel, tv_value.
    missingId: {
      id = R.id.innerContainer;
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // No lookup here: itemContainer is the root itself. The cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.tvKeyLabel;
      TextView tvKeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewKeyValueHorizontalBinding((RelativeLayout) rootView, innerContainer,
          itemContainer, tvKeyLabel, tvValue);
    }
    // Reached only through a break. For example, a layout lacking tv_value gives a message ending
    // in the full resource name of R.id.tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
