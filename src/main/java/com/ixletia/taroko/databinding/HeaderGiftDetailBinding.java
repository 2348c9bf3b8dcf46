/*
 * Wraps the gift detail header's LinearLayout root, which has no child views bound by id. inflate
 * creates the layout and bind only checks and casts the root, so no lookup can fail.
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

public final class HeaderGiftDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderGiftDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGiftDetailBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so this null check is the only failure besides the cast below,
    // which needs a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderGiftDetailBinding((LinearLayout) rootView);
  }
}
