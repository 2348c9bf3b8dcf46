/*
 * Wraps a layout whose root is a single FloatingActionButton with no bound children, so bind only
 * checks the view and casts it. inflate creates the button detached and adds it to the parent only
 * when asked.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixletia.taroko.R;

public final class FabElementLayoutBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private FabElementLayoutBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fab_element_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabElementLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and give a binding with a null root, so null is rejected
    // here by name. A non-null view of another class fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FabElementLayoutBinding((FloatingActionButton) rootView);
  }
}
