/*
 * Binds the zero_member_info_layout view tree to typed fields, including six MemberInfoCell views
 * from another package and a nested notice-cell binding. The two inflate overloads build the tree
 * and hand it to bind, and bind can also be used on an existing tree. bind resolves eighteen ids
 * in a fixed order inside one labeled block, each into its declared type. It breaks out at the
 * first id not found, which is then reported by resource name in a NullPointerException. A binding
 * is produced only when the full set is found, and the root is taken by cast, so it must be a
 * ConstraintLayout.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.zeromember.MemberInfoCell;
import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ZeroMemberInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMemberHead;

  @NonNull
  public final LinearLayout llMemberName;

  @NonNull
  public final LinearLayout llMustFill;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MemberInfoCell memCellAddress;

  @NonNull
  public final MemberInfoCell memCellBirth;

  @NonNull
  public final MemberInfoCell memCellEmail;

  @NonNull
  public final MemberInfoCell memCellGender;

  @NonNull
  public final MemberInfoCell memCellName;

  @NonNull
  public final MemberInfoCell memUserID;

  @NonNull
  public final TextView memZero0Info;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView tvName;

  /**
   * A nested binding over the included cell, not a view; use tvNotice.getRoot() to reach the view
   * itself.
   */
  @NonNull
  public final ZeroMemberNoticeCellBinding tvNotice;

  /**
   * Private; every argument has already passed bind's null checks before it reaches here.
   */
  private ZeroMemberInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull FrameLayout flFragment, @NonNull FrameLayout flRoot,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMemberHead,
      @NonNull LinearLayout llMemberName, @NonNull LinearLayout llMustFill,
      @NonNull LinearLayout llRoot, @NonNull MemberInfoCell memCellAddress,
      @NonNull MemberInfoCell memCellBirth, @NonNull MemberInfoCell memCellEmail,
      @NonNull MemberInfoCell memCellGender, @NonNull MemberInfoCell memCellName,
      @NonNull MemberInfoCell memUserID, @NonNull TextView memZero0Info, @NonNull NavBar navBar,
      @NonNull TextView tvName, @NonNull ZeroMemberNoticeCellBinding tvNotice) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.flFragment = flFragment;
    this.flRoot = flRoot;
    this.llBottom = llBottom;
    this.llMemberHead = llMemberHead;
    this.llMemberName = llMemberName;
    this.llMustFill = llMustFill;
    this.llRoot = llRoot;
    this.memCellAddress = memCellAddress;
    this.memCellBirth = memCellBirth;
    this.memCellEmail = memCellEmail;
    this.memCellGender = memCellGender;
    this.memCellName = memCellName;
    this.memUserID = memUserID;
    this.memZero0Info = memZero0Info;
    this.navBar = navBar;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroMemberInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroMemberInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own view even when parent is given;
    // parent is attached to only through the explicit addView.
    View root = inflater.inflate(R.layout.zero_member_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroMemberInfoLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    // Every id in this block is required: any break skips the return, so there is no partial
    // binding and no optional view left null.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      // Although named fl_root, this view is found beneath rootView, so it is a descendant and not
      // the binding's root; the same holds for ll_root below.
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_member_head;
      LinearLayout llMemberHead = ViewBindings.findChildViewById(rootView, id);
      if (llMemberHead == null) {
        break missingId;
      }

      id = R.id.ll_member_name;
      LinearLayout llMemberName = ViewBindings.findChildViewById(rootView, id);
      if (llMemberName == null) {
        break missingId;
      }

      id = R.id.ll_must_fill;
      LinearLayout llMustFill = ViewBindings.findChildViewById(rootView, id);
      if (llMustFill == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // findChildViewById is generic and returns the found view as the declared type. A view of
      // another class under one of these six MemberInfoCell ids therefore fails with
      // ClassCastException at the assignment rather than on the null path.
      id = R.id.memCellAddress;
      MemberInfoCell memCellAddress = ViewBindings.findChildViewById(rootView, id);
      if (memCellAddress == null) {
        break missingId;
      }

      id = R.id.memCellBirth;
      MemberInfoCell memCellBirth = ViewBindings.findChildViewById(rootView, id);
      if (memCellBirth == null) {
        break missingId;
      }

      id = R.id.memCellEmail;
      MemberInfoCell memCellEmail = ViewBindings.findChildViewById(rootView, id);
      if (memCellEmail == null) {
        break missingId;
      }

      id = R.id.memCellGender;
      MemberInfoCell memCellGender = ViewBindings.findChildViewById(rootView, id);
      if (memCellGender == null) {
        break missingId;
      }

      id = R.id.memCellName;
      MemberInfoCell memCellName = ViewBindings.findChildViewById(rootView, id);
      if (memCellName == null) {
        break missingId;
      }

      id = R.id.memUserID;
      MemberInfoCell memUserID = ViewBindings.findChildViewById(rootView, id);
      if (memUserID == null) {
        break missingId;
      }

      id = R.id.mem_zero0_info;
      TextView memZero0Info = ViewBindings.findChildViewById(rootView, id);
      if (memZero0Info == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      // Kept only as a plain View, since the field stores the nested binding built from it.
      View tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout, so a mismatched include fails here
      // with ClassCastException instead of the NullPointerException path.
      ZeroMemberNoticeCellBinding binding_tvNotice = ZeroMemberNoticeCellBinding.bind(tvNotice);

      // rootView is cast only at this point, so a root of the wrong type throws ClassCastException
      // even after all eighteen lookups have succeeded.
      return new ZeroMemberInfoLayoutBinding((ConstraintLayout) rootView, btnSave, flFragment,
          flRoot, llBottom, llMemberHead, llMemberName, llMustFill, llRoot, memCellAddress,
          memCellBirth, memCellEmail, memCellGender, memCellName, memUserID, memZero0Info, navBar,
          tvName, binding_tvNotice);
    }
    // Resolves id to its resource name, e.g. "com.ixletia.taroko:id/tvNotice", for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
