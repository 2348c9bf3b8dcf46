/*
 * Gives typed access to the image and name views of the entertainment item layout. inflate()
 * builds the tree, then bind() looks up the image first and the name second. It returns a holder
 * only when both are present and otherwise throws for the first absent id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Holds the image and name views of the cysario_activity_entertainment_item layout. Instances come
 * only from bind(), which checks both views, so neither field is null.
 */
public final class CysarioActivityEntertainmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView entertainmentImage;

  @NonNull
  public final TextView entertainmentName;

  /**
   * Private, so every instance comes from bind() after both lookups have succeeded.
   */
  private CysarioActivityEntertainmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView entertainmentImage, @NonNull TextView entertainmentName) {
    this.rootView = rootView;
    this.entertainmentImage = entertainmentImage;
    this.entertainmentName = entertainmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityEntertainmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityEntertainmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params suit parent while the call
    // returns the inflated root. addView then runs only for attachToParent true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.cysario_activity_entertainment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityEntertainmentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.entertainment_image;
      ImageView entertainmentImage = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentImage == null) {
        break missingId;
      }

      // Checked only after the image was found, so if both views are absent the error names
      // entertainment_image.
      id = R.id.entertainment_name;
      TextView entertainmentName = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout and throws ClassCastException for
      // any other type.
      return new CysarioActivityEntertainmentItemBinding((ConstraintLayout) rootView,
          entertainmentImage, entertainmentName);
    }
    // The failing id is turned into its package:id/name resource name, for example one ending in
    // entertainment_name, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
