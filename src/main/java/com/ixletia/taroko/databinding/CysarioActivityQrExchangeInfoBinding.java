/*
 * Binds the cysario_activity_qr_exchange_info layout, exposing an image view, the navigation bar
 * and the root layout as typed fields. The inflate overloads build the tree and pass it to bind.
 * bind looks up the two children by id and throws, naming the first missing one, before it creates
 * the binding.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.ixletia.taroko.R;

public final class CysarioActivityQrExchangeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoContent;

  @NonNull
  public final CysaRioNavBar navbar;

  /**
   * The same object as rootView, because bind passes the single cast root view for both arguments.
   */
  @NonNull
  public final RelativeLayout root;

  private CysarioActivityQrExchangeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infoContent, @NonNull CysaRioNavBar navbar, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.infoContent = infoContent;
    this.navbar = navbar;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityQrExchangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityQrExchangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching follows separately, and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.cysario_activity_qr_exchange_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityQrExchangeInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: a null lookup breaks out with id naming that view, so the exception reports
    // the first one missing.
    missingId: {
      id = R.id.info_content;
      ImageView infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws. The same view is cast again for
      // rootView, so both fields refer to one object.
      RelativeLayout root = (RelativeLayout) rootView;

      return new CysarioActivityQrExchangeInfoBinding((RelativeLayout) rootView, infoContent, navbar,
          root);
    }
    // Reached only through a break, so id is info_content or navbar, whichever was first found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
