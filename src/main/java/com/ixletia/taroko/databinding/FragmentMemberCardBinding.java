/*
 * Gives typed access to the twenty-one views of the fragment_member_card layout, among them a
 * NavBar, a ViewPager with a CirclePageIndicator, a CardView and several buttons and text views.
 * Callers get an instance either by inflating the layout or by passing an already inflated root to
 * bind. bind resolves every view in a fixed order and stops at the first absent one, so the
 * exception names a single ID even when several are missing. All references are final, so a
 * binding keeps pointing at the views found when it was bound.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.NavBar;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentMemberCardBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; it is the same object that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeCardConfirm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final CirclePageIndicator circleIndicator;

  @NonNull
  public final ConstraintLayout clChangeMemberCard;

  @NonNull
  public final CardView cvMemberCard;

  @NonNull
  public final ImageView imageReset;

  @NonNull
  public final ImageView imgMemberCard;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ConstraintLayout memberCardInfo;

  @NonNull
  public final TextView memberCardTitle;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final ConstraintLayout reset;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvMemberIntroduction;

  @NonNull
  public final TextView tvQrCodeNumber;

  @NonNull
  public final TextView tvSwitchCard;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ViewPager viewPagerMemberCard;

  /**
   * Argument order must match the call at the end of bind. Swapping two views of the same type,
   * such as the three Buttons or the TextViews near the end, would still compile but would wire
   * the fields to the wrong views.
   */
  private FragmentMemberCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeCardConfirm, @NonNull Button btnConfirm, @NonNull Button btnRefresh,
      @NonNull CirclePageIndicator circleIndicator,
      @NonNull ConstraintLayout clChangeMemberCard, @NonNull CardView cvMemberCard,
      @NonNull ImageView imageReset, @NonNull ImageView imgMemberCard, @NonNull ImageView imgQrCode,
      @NonNull ConstraintLayout memberCardInfo, @NonNull TextView memberCardTitle,
      @NonNull NavBar navbar, @NonNull ConstraintLayout reset, @NonNull ScrollView scrollView,
      @NonNull TextView textView2, @NonNull TextView tvMemberIntroduction,
      @NonNull TextView tvQrCodeNumber, @NonNull TextView tvSwitchCard,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTimer,
      @NonNull ViewPager viewPagerMemberCard) {
    this.rootView = rootView;
    this.btnChangeCardConfirm = btnChangeCardConfirm;
    this.btnConfirm = btnConfirm;
    this.btnRefresh = btnRefresh;
    this.circleIndicator = circleIndicator;
    this.clChangeMemberCard = clChangeMemberCard;
    this.cvMemberCard = cvMemberCard;
    this.imageReset = imageReset;
    this.imgMemberCard = imgMemberCard;
    this.imgQrCode = imgQrCode;
    this.memberCardInfo = memberCardInfo;
    this.memberCardTitle = memberCardTitle;
    this.navbar = navbar;
    this.reset = reset;
    this.scrollView = scrollView;
    this.textView2 = textView2;
    this.tvMemberIntroduction = tvMemberIntroduction;
    this.tvQrCodeNumber = tvQrCodeNumber;
    this.tvSwitchCard = tvSwitchCard;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimer = tvTimer;
    this.viewPagerMemberCard = viewPagerMemberCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so showing it displays exactly the views these
    // fields point to.
    return rootView;
  }

  @NonNull
  public static FragmentMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and stays
    // detached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the return value; attaching happens
    // next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_member_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup below sets id before searching, so break always leaves the block holding the ID
    // that failed. For example, if btnChangeCardConfirm and btnConfirm resolve but btn_refresh
    // does not, the message names btn_refresh and the remaining 18 views are never searched.
    missingId: {
      id = R.id.btnChangeCardConfirm;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // The result is assigned to the declared type without a check, so a view of a different
      // class under this ID fails here with ClassCastException.
      Button btnChangeCardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCardConfirm == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.clChangeMemberCard;
      ConstraintLayout clChangeMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (clChangeMemberCard == null) {
        break missingId;
      }

      id = R.id.cvMemberCard;
      CardView cvMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberCard == null) {
        break missingId;
      }

      id = R.id.image_reset;
      ImageView imageReset = ViewBindings.findChildViewById(rootView, id);
      if (imageReset == null) {
        break missingId;
      }

      id = R.id.imgMemberCard;
      ImageView imgMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberCard == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.memberCardInfo;
      ConstraintLayout memberCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberCardInfo == null) {
        break missingId;
      }

      id = R.id.memberCardTitle;
      TextView memberCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberCardTitle == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // reset and image_reset, looked up earlier, are separate IDs: the first must be a
      // ConstraintLayout and the second an ImageView.
      id = R.id.reset;
      ConstraintLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvMemberIntroduction;
      TextView tvMemberIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIntroduction == null) {
        break missingId;
      }

      id = R.id.tvQrCodeNumber;
      TextView tvQrCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeNumber == null) {
        break missingId;
      }

      id = R.id.tvSwitchCard;
      TextView tvSwitchCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCard == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.viewPagerMemberCard;
      ViewPager viewPagerMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMemberCard == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout, and the argument order must match the constructor.
      return new FragmentMemberCardBinding((ConstraintLayout) rootView, btnChangeCardConfirm,
          btnConfirm, btnRefresh, circleIndicator, clChangeMemberCard, cvMemberCard, imageReset,
          imgMemberCard, imgQrCode, memberCardInfo, memberCardTitle, navbar, reset, scrollView,
          textView2, tvMemberIntroduction, tvQrCodeNumber, tvSwitchCard, tvTimeTitle, tvTimer,
          viewPagerMemberCard);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
