/*
 * Binds a single message row: a CheckBox, the ImageView imgRead, title, info and date texts, the
 * tvTrash label, a base line view, and the SwipeLayout with a RelativeLayout distinct from the
 * root. The inflate overloads and bind follow one path. The row is inflated, then bind resolves
 * nine child IDs in order and throws on the first absent one, so a returned binding never holds a
 * null view.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.ixletia.taroko.R;

/**
 * Holds one message row of cysario_activity_message_item, including a SwipeLayout from the daimajia
 * swipe library. The root and rlayoutMessage are separate RelativeLayouts.
 */
public final class CysarioActivityMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSel;

  @NonNull
  public final ImageView imgRead;

  @NonNull
  public final RelativeLayout rlayoutMessage;

  @NonNull
  public final SwipeLayout slSwipe;

  @NonNull
  public final TextView tvTrash;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewBaseLine;

  /**
   * Nine child views plus the root; bind supplies them in declaration order.
   */
  private CysarioActivityMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSel, @NonNull ImageView imgRead, @NonNull RelativeLayout rlayoutMessage,
      @NonNull SwipeLayout slSwipe, @NonNull TextView tvTrash, @NonNull TextView txtDate,
      @NonNull TextView txtInfo, @NonNull TextView txtTitle, @NonNull View viewBaseLine) {
    this.rootView = rootView;
    this.cbSel = cbSel;
    this.imgRead = imgRead;
    this.rlayoutMessage = rlayoutMessage;
    this.slSwipe = slSwipe;
    this.tvTrash = tvTrash;
    this.txtDate = txtDate;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
    this.viewBaseLine = viewBaseLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the row gets LayoutParams from it even though it is attached only if
   * attachToParent is true.
   */
  @NonNull
  public static CysarioActivityMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the return value; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.cysario_activity_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress; a break carries it to the message built after the
    // block.
    missingId: {
      id = R.id.cb_sel;
      CheckBox cbSel = ViewBindings.findChildViewById(rootView, id);
      if (cbSel == null) {
        break missingId;
      }

      id = R.id.img_read;
      ImageView imgRead = ViewBindings.findChildViewById(rootView, id);
      if (imgRead == null) {
        break missingId;
      }

      // rlayout_message is a different RelativeLayout from the row root, so it is looked up by ID
      // rather than taken from rootView.
      id = R.id.rlayout_message;
      RelativeLayout rlayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutMessage == null) {
        break missingId;
      }

      // slSwipe and tvTrash use camelCase IDs in the layout, so R.id keeps those spellings.
      id = R.id.slSwipe;
      SwipeLayout slSwipe = ViewBindings.findChildViewById(rootView, id);
      if (slSwipe == null) {
        break missingId;
      }

      id = R.id.tvTrash;
      TextView tvTrash = ViewBindings.findChildViewById(rootView, id);
      if (tvTrash == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Typed lookups such as cbSel would throw ClassCastException if the view under that ID were
      // of another class; viewBaseLine, typed as View, accepts any view.
      id = R.id.view_base_line;
      View viewBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseLine == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout.
      return new CysarioActivityMessageItemBinding((RelativeLayout) rootView, cbSel, imgRead,
          rlayoutMessage, slSwipe, tvTrash, txtDate, txtInfo, txtTitle, viewBaseLine);
    }
    // Reached only by break; for instance, a row without txt_date reports that ID after cbSel
    // through tvTrash were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
