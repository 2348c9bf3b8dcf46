/*
 * Binds the gift card list screen: a ConstraintLayout root holding a header, exposed through its
 * own HeaderGiftDetailNewBinding, and a RecyclerView for the list. bind finds the header view,
 * binds it with that class, then finds the RecyclerView. The binding is built only when both steps
 * complete.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class FragmentGiftCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the header's children are reached through its fields.
   */
  @NonNull
  public final HeaderGiftDetailNewBinding lyHead;

  @NonNull
  public final RecyclerView rvGiftList;

  private FragmentGiftCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderGiftDetailNewBinding lyHead, @NonNull RecyclerView rvGiftList) {
    this.rootView = rootView;
    this.lyHead = lyHead;
    this.rvGiftList = rvGiftList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ly_head;
      View lyHead = ViewBindings.findChildViewById(rootView, id);
      if (lyHead == null) {
        break missingId;
      }
      // Called before rvGiftList is looked up, so anything it throws ends this method without the
      // RecyclerView check. Such an exception also bypasses the missing-view message built from
      // id.
      HeaderGiftDetailNewBinding binding_lyHead = HeaderGiftDetailNewBinding.bind(lyHead);

      id = R.id.rvGiftList;
      RecyclerView rvGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftList == null) {
        break missingId;
      }

      return new FragmentGiftCardListBinding((ConstraintLayout) rootView, binding_lyHead,
          rvGiftList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
