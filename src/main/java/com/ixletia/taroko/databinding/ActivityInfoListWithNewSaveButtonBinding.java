/*
 * Wraps the activity_info_list_with_new_save_button layout in typed view references. inflate
 * builds the tree and hands its root to bind. bind finds nine required children by id in a fixed
 * order, reuses the root as the public root field, wraps vg_retry in a nested RetryBinding and
 * passes all of them to the private constructor. Any missing child stops bind with one exception
 * naming that id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.zeromember.MemberInfoCell;
import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityInfoListWithNewSaveButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allGiftList;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llEditCell;

  /**
   * memCellEmail and memCellPhone share the MemberInfoCell class, so only their ids tell them
   * apart in bind.
   */
  @NonNull
  public final MemberInfoCell memCellEmail;

  @NonNull
  public final MemberInfoCell memCellPhone;

  @NonNull
  public final NavBar navbar;

  /**
   * Same object as rootView; bind sets it by casting the root, with no lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout vgItem;

  @NonNull
  public final RetryBinding vgRetry;

  private ActivityInfoListWithNewSaveButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allGiftList, @NonNull Button btnConfirm, @NonNull ImageView ivBg,
      @NonNull LinearLayout llEditCell, @NonNull MemberInfoCell memCellEmail,
      @NonNull MemberInfoCell memCellPhone, @NonNull NavBar navbar, @NonNull RelativeLayout root,
      @NonNull RelativeLayout vgItem, @NonNull RetryBinding vgRetry) {
    this.rootView = rootView;
    this.allGiftList = allGiftList;
    this.btnConfirm = btnConfirm;
    this.ivBg = ivBg;
    this.llEditCell = llEditCell;
    this.memCellEmail = memCellEmail;
    this.memCellPhone = memCellPhone;
    this.navbar = navbar;
    this.root = root;
    this.vgItem = vgItem;
    this.vgRetry = vgRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoListWithNewSaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoListWithNewSaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the parent only supplies layout params.
    // Attaching happens below, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_info_list_with_new_save_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoListWithNewSaveButtonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.all_gift_list;
      ListView allGiftList = ViewBindings.findChildViewById(rootView, id);
      if (allGiftList == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // These three ids are spelled in camel case (llEditCell, memCellEmail, memCellPhone), unlike
      // all_gift_list or vg_item. A layout edit must keep each spelling exactly as bind uses it,
      // or the lookup returns null.
      id = R.id.llEditCell;
      LinearLayout llEditCell = ViewBindings.findChildViewById(rootView, id);
      if (llEditCell == null) {
        break missingId;
      }

      id = R.id.memCellEmail;
      // The assignment casts the found view to MemberInfoCell. A view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      MemberInfoCell memCellEmail = ViewBindings.findChildViewById(rootView, id);
      if (memCellEmail == null) {
        break missingId;
      }

      id = R.id.memCellPhone;
      MemberInfoCell memCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (memCellPhone == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // No search here, so this step cannot break out. A non-RelativeLayout root throws
      // ClassCastException before vg_item is looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.vg_item;
      RelativeLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      id = R.id.vg_retry;
      View vgRetry = ViewBindings.findChildViewById(rootView, id);
      if (vgRetry == null) {
        break missingId;
      }
      // Only the nested binding built from the vg_retry view is kept; the raw view is not stored
      // separately.
      RetryBinding binding_vgRetry = RetryBinding.bind(vgRetry);

      // The same root object is passed twice, as rootView and as root.
      return new ActivityInfoListWithNewSaveButtonBinding((RelativeLayout) rootView, allGiftList,
          btnConfirm, ivBg, llEditCell, memCellEmail, memCellPhone, navbar, root, vgItem,
          binding_vgRetry);
    }
    // Reached only through a break, with id set to the first failed lookup. With all_gift_list,
    // btn_confirm and iv_bg present but llEditCell absent, the message names llEditCell and the
    // five later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
