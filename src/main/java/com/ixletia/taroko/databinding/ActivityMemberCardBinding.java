/*
 * Binds the activity_member_card layout, whose root is a RelativeLayout, to twenty-seven required
 * child views. These include images, text views, buttons, radio controls, constraint containers
 * and two Guideline views. The inflate methods build the tree and hand its root to bind. bind
 * looks up each child in a fixed sequence, stops at the first absent one and throws an exception
 * naming it. Every field is final and assigned once by the private constructor, so after bind
 * returns, each public field refers to a view in that single inflated tree. None of the children
 * is optional: removing any one of them from the layout makes bind throw.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;

public final class ActivityMemberCardBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts the passed root to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final FrameLayout bgBarcode;

  @NonNull
  public final ConstraintLayout bgGiveawayCode;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ConstraintLayout codeInfo;

  @NonNull
  public final TextView codeTextCardName;

  @NonNull
  public final TextView codeTextSwitchCard;

  @NonNull
  public final ConstraintLayout giveaway;

  @NonNull
  public final TextView giveawayCodeNumber;

  @NonNull
  public final RadioGroup groupTab;

  /**
   * Guideline children are required like any other; dropping one from the layout makes bind fail
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageReset;

  @NonNull
  public final ImageView imageViewMemberCard;

  @NonNull
  public final ImageView imgGiveawayCode;

  @NonNull
  public final ConstraintLayout memberInfo;

  @NonNull
  public final TextView memberIntroduction;

  @NonNull
  public final TextView memberTextCardName;

  @NonNull
  public final TextView memberTextSwitchCard;

  /**
   * This NavBar is the com.ixletia.taroko.widget type, not the CysaRioNavBar used by the
   * date-select layout.
   */
  @NonNull
  public final NavBar navbar;

  /**
   * Bound on its own rather than through groupTab, so callers address each radio button directly;
   * bind does not check which parent holds it.
   */
  @NonNull
  public final RadioButton rbGiveaway;

  @NonNull
  public final RadioButton rbMemberQrcode;

  @NonNull
  public final ConstraintLayout reset;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView textGiveawayTimer;

  @NonNull
  public final TextView textView2;

  /**
   * Last child checked by bind, so it is reported only when every other child is present.
   */
  @NonNull
  public final RelativeLayout vgItem;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Several neighbouring parameters share a type, such as the TextView run, so a swapped argument
   * still compiles. Adding a view means changing the field, this list and the call in bind
   * together.
   */
  private ActivityMemberCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barcode,
      @NonNull FrameLayout bgBarcode, @NonNull ConstraintLayout bgGiveawayCode,
      @NonNull Button btnRefresh, @NonNull ConstraintLayout codeInfo,
      @NonNull TextView codeTextCardName, @NonNull TextView codeTextSwitchCard,
      @NonNull ConstraintLayout giveaway, @NonNull TextView giveawayCodeNumber,
      @NonNull RadioGroup groupTab, @NonNull Guideline guideline10, @NonNull Guideline guideline9,
      @NonNull ImageView imageReset, @NonNull ImageView imageViewMemberCard,
      @NonNull ImageView imgGiveawayCode, @NonNull ConstraintLayout memberInfo,
      @NonNull TextView memberIntroduction, @NonNull TextView memberTextCardName,
      @NonNull TextView memberTextSwitchCard, @NonNull NavBar navbar, @NonNull RadioButton rbGiveaway,
      @NonNull RadioButton rbMemberQrcode, @NonNull ConstraintLayout reset,
      @NonNull TextView textCardNumber, @NonNull TextView textGiveawayTimer,
      @NonNull TextView textView2, @NonNull RelativeLayout vgItem) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.bgBarcode = bgBarcode;
    this.bgGiveawayCode = bgGiveawayCode;
    this.btnRefresh = btnRefresh;
    this.codeInfo = codeInfo;
    this.codeTextCardName = codeTextCardName;
    this.codeTextSwitchCard = codeTextSwitchCard;
    this.giveaway = giveaway;
    this.giveawayCodeNumber = giveawayCodeNumber;
    this.groupTab = groupTab;
    this.guideline10 = guideline10;
    this.guideline9 = guideline9;
    this.imageReset = imageReset;
    this.imageViewMemberCard = imageViewMemberCard;
    this.imgGiveawayCode = imgGiveawayCode;
    this.memberInfo = memberInfo;
    this.memberIntroduction = memberIntroduction;
    this.memberTextCardName = memberTextCardName;
    this.memberTextSwitchCard = memberTextSwitchCard;
    this.navbar = navbar;
    this.rbGiveaway = rbGiveaway;
    this.rbMemberQrcode = rbMemberQrcode;
    this.reset = reset;
    this.textCardNumber = textCardNumber;
    this.textGiveawayTimer = textGiveawayTimer;
    this.textView2 = textView2;
    this.vgItem = vgItem;
  }

  /**
   * Returns the RelativeLayout passed to bind, not any of the container fields such as vgItem.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the RelativeLayout root for bind; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_member_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCardBinding bind(@NonNull View rootView) {
    int id;
    // Each break follows an assignment to id, so on the error path id names the lookup that
    // failed.
    missingId: {
      id = R.id.barcode;
      // The declared type fixes the expected class, so a view with this id but another class
      // throws ClassCastException rather than returning null.
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.bg_barcode;
      FrameLayout bgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (bgBarcode == null) {
        break missingId;
      }

      id = R.id.bg_giveaway_code;
      ConstraintLayout bgGiveawayCode = ViewBindings.findChildViewById(rootView, id);
      if (bgGiveawayCode == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.code_info;
      ConstraintLayout codeInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.code_text_card_name;
      TextView codeTextCardName = ViewBindings.findChildViewById(rootView, id);
      if (codeTextCardName == null) {
        break missingId;
      }

      id = R.id.code_text_switch_card;
      TextView codeTextSwitchCard = ViewBindings.findChildViewById(rootView, id);
      if (codeTextSwitchCard == null) {
        break missingId;
      }

      id = R.id.giveaway;
      ConstraintLayout giveaway = ViewBindings.findChildViewById(rootView, id);
      if (giveaway == null) {
        break missingId;
      }

      id = R.id.giveaway_code_number;
      TextView giveawayCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (giveawayCodeNumber == null) {
        break missingId;
      }

      id = R.id.group_tab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      // guideline10 is searched before guideline9, so if both are absent the message names
      // guideline10.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.image_reset;
      ImageView imageReset = ViewBindings.findChildViewById(rootView, id);
      if (imageReset == null) {
        break missingId;
      }

      id = R.id.image_view_member_card;
      ImageView imageViewMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMemberCard == null) {
        break missingId;
      }

      id = R.id.img_giveaway_code;
      ImageView imgGiveawayCode = ViewBindings.findChildViewById(rootView, id);
      if (imgGiveawayCode == null) {
        break missingId;
      }

      id = R.id.member_info;
      ConstraintLayout memberInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberInfo == null) {
        break missingId;
      }

      id = R.id.member_introduction;
      TextView memberIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (memberIntroduction == null) {
        break missingId;
      }

      id = R.id.member_text_card_name;
      TextView memberTextCardName = ViewBindings.findChildViewById(rootView, id);
      if (memberTextCardName == null) {
        break missingId;
      }

      id = R.id.member_text_switch_card;
      TextView memberTextSwitchCard = ViewBindings.findChildViewById(rootView, id);
      if (memberTextSwitchCard == null) {
        break missingId;
      }

      // R.id.navbar is also looked up by ActivityListWithDateSelectBinding; each bind searches
      // only under its own root, so the shared id does not clash, but here the view must be a
      // NavBar.
      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rb_giveaway;
      RadioButton rbGiveaway = ViewBindings.findChildViewById(rootView, id);
      if (rbGiveaway == null) {
        break missingId;
      }

      id = R.id.rb_member_qrcode;
      RadioButton rbMemberQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rbMemberQrcode == null) {
        break missingId;
      }

      id = R.id.reset;
      ConstraintLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_giveaway_timer;
      TextView textGiveawayTimer = ViewBindings.findChildViewById(rootView, id);
      if (textGiveawayTimer == null) {
        break missingId;
      }

      // For example, if textView2 and vgItem are both missing, the break happens here and only
      // textView2 is reported.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.vg_item;
      RelativeLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityMemberCardBinding((RelativeLayout) rootView, barcode, bgBarcode,
          bgGiveawayCode, btnRefresh, codeInfo, codeTextCardName, codeTextSwitchCard, giveaway,
          giveawayCodeNumber, groupTab, guideline10, guideline9, imageReset, imageViewMemberCard,
          imgGiveawayCode, memberInfo, memberIntroduction, memberTextCardName, memberTextSwitchCard,
          navbar, rbGiveaway, rbMemberQrcode, reset, textCardNumber, textGiveawayTimer, textView2,
          vgItem);
    }
    // For example, with bg_giveaway_code absent, id equals R.id.bg_giveaway_code and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
