/*
 * Binds the skmpay_ec_list layout, a LinearLayout root with a cancel button, a ListView named
 * lvCards and a title. inflate builds the tree without attaching it, adds it to parent only when
 * attachToParent is true, and hands the root to bind. bind resolves the three ids in order. It
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * missing id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class SkmpayEcListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * A plain ListView; this class sets no adapter on it.
   */
  @NonNull
  public final ListView lvCards;

  @NonNull
  public final TextView tvTitle;

  private SkmpayEcListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ListView lvCards, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.lvCards = lvCards;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkmpayEcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkmpayEcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, not parent. bind needs that
    // root for its LinearLayout cast.
    View root = inflater.inflate(R.layout.skmpay_ec_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkmpayEcListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lvCards;
      ListView lvCards = ViewBindings.findChildViewById(rootView, id);
      if (lvCards == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new SkmpayEcListBinding((LinearLayout) rootView, btnCancel, lvCards, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
