/*
 * Wraps the large row layout, whose root LinearLayout is the only bound view. bind performs no
 * child lookups, so it succeeds for any LinearLayout root whatever its contents.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletia.taroko.R;

public final class ViewListitemLargeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  private ViewListitemLargeRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListitemLargeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListitemLargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_listitem_large_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListitemLargeRowBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail on a null root, so this explicit check is what
    // rejects one, naming the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemContainer and rootView end up as the same object; a root of any other type fails here
    // with ClassCastException.
    LinearLayout itemContainer = (LinearLayout) rootView;

    return new ViewListitemLargeRowBinding((LinearLayout) rootView, itemContainer);
  }
}
