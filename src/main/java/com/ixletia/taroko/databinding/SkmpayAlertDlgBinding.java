/*
 * Binds the skmpay_alert_dlg layout, a LinearLayout root holding a title, two message texts, an
 * input field, a MaxHeightRecyclerView list, three buttons, a button container and three dividers.
 * Both inflate forms run through bind, which looks up all twelve children by id in a fixed order.
 * A single missing view makes bind throw a NullPointerException naming that id, so bind never
 * returns a partly filled binding. inflate creates the tree detached, adds it to parent if asked,
 * then calls bind. The fields are final and public, so callers work on the views directly.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.view.MaxHeightRecyclerView;
import com.ixletia.taroko.R;

public final class SkmpayAlertDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlg3;

  @NonNull
  public final Button btnDlgCancel;

  @NonNull
  public final Button btnDlgOK;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final ImageView divider3;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final ImageView ivDivider1;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final TextView tvDlgMessage;

  @NonNull
  public final TextView tvDlgMessageSmall;

  @NonNull
  public final TextView tvDlgTitle;

  /**
   * Parameter order matches the order of the lookups in bind and of the field declarations, so
   * adding a view means changing all three together.
   */
  private SkmpayAlertDlgBinding(@NonNull LinearLayout rootView, @NonNull Button btnDlg3,
      @NonNull Button btnDlgCancel, @NonNull Button btnDlgOK, @NonNull ConstraintLayout clButtons,
      @NonNull ImageView divider2, @NonNull ImageView divider3, @NonNull EditText edInput,
      @NonNull ImageView ivDivider1, @NonNull MaxHeightRecyclerView rvList,
      @NonNull TextView tvDlgMessage, @NonNull TextView tvDlgMessageSmall,
      @NonNull TextView tvDlgTitle) {
    this.rootView = rootView;
    this.btnDlg3 = btnDlg3;
    this.btnDlgCancel = btnDlgCancel;
    this.btnDlgOK = btnDlgOK;
    this.clButtons = clButtons;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.edInput = edInput;
    this.ivDivider1 = ivDivider1;
    this.rvList = rvList;
    this.tvDlgMessage = tvDlgMessage;
    this.tvDlgMessageSmall = tvDlgMessageSmall;
    this.tvDlgTitle = tvDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkmpayAlertDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkmpayAlertDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; attaching is done below.
    View root = inflater.inflate(R.layout.skmpay_alert_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkmpayAlertDlgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still set
    // to the failing id.
    missingId: {
      id = R.id.btnDlg3;
      Button btnDlg3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDlg3 == null) {
        break missingId;
      }

      id = R.id.btnDlgCancel;
      Button btnDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgCancel == null) {
        break missingId;
      }

      id = R.id.btnDlgOK;
      Button btnDlgOK = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgOK == null) {
        break missingId;
      }

      // The lookups don't depend on each other, so their order only decides which id is reported.
      // For example, with both cl_buttons and divider2 absent, the message names cl_buttons.
      id = R.id.cl_buttons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.divider2;
      ImageView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      ImageView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.edInput;
      EditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.iv_divider1;
      ImageView ivDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider1 == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The result is typed as MaxHeightRecyclerView. A view with this id of another type fails
      // with ClassCastException at this assignment.
      MaxHeightRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_dlg_message;
      TextView tvDlgMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgMessage == null) {
        break missingId;
      }

      id = R.id.tv_dlg_message_small;
      TextView tvDlgMessageSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgMessageSmall == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgTitle == null) {
        break missingId;
      }

      return new SkmpayAlertDlgBinding((LinearLayout) rootView, btnDlg3, btnDlgCancel, btnDlgOK,
          clButtons, divider2, divider3, edInput, ivDivider1, rvList, tvDlgMessage,
          tvDlgMessageSmall, tvDlgTitle);
    }
    // Error path: the numeric id becomes its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
