/*
 * Binds the main_member_card layout to typed references for its three ConstraintLayout sections,
 * two guidelines and six text views, and exposes the root a second time as
 * relativeLayoutMemberCard. Inflation always finishes in bind, which verifies each child ID and
 * only then calls the private constructor, so every public field is non-null once an instance
 * exists. Callers fill the text views and use getRoot to place the card. The binding holds no
 * state beyond these view references.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class MainMemberCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBonusRewardPoint;

    @NonNull
    public final ConstraintLayout clCoupon;

    @NonNull
    public final ConstraintLayout clVoucherRewardPoint;

    @NonNull
    public final Guideline guideline20;

    @NonNull
    public final Guideline guideline80;

    /**
     * Always the same object as rootView, set from the root in bind without a lookup, so it can
     * never be the view reported as missing.
     */
    @NonNull
    public final ConstraintLayout relativeLayoutMemberCard;

    @NonNull
    public final TextView textViewBonusRewardPoint;

    @NonNull
    public final TextView textViewBonusRewardPointTitle;

    @NonNull
    public final TextView textViewTicket;

    @NonNull
    public final TextView textViewTicketTitle;

    @NonNull
    public final TextView textViewVoucherPoint;

    @NonNull
    public final TextView textViewVoucherPointTitle;

    /**
     * Receives rootView and relativeLayoutMemberCard as two arguments that bind fills with the
     * same view. Many parameters share a type, so a wrong argument order would still compile; the
     * order must match the field list.
     */
    private MainMemberCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBonusRewardPoint, @NonNull ConstraintLayout clCoupon,
            @NonNull ConstraintLayout clVoucherRewardPoint, @NonNull Guideline guideline20,
            @NonNull Guideline guideline80,
            @NonNull ConstraintLayout relativeLayoutMemberCard,
            @NonNull TextView textViewBonusRewardPoint,
            @NonNull TextView textViewBonusRewardPointTitle, @NonNull TextView textViewTicket,
            @NonNull TextView textViewTicketTitle, @NonNull TextView textViewVoucherPoint,
            @NonNull TextView textViewVoucherPointTitle) {
        this.rootView = rootView;
        this.clBonusRewardPoint = clBonusRewardPoint;
        this.clCoupon = clCoupon;
        this.clVoucherRewardPoint = clVoucherRewardPoint;
        this.guideline20 = guideline20;
        this.guideline80 = guideline80;
        this.relativeLayoutMemberCard = relativeLayoutMemberCard;
        this.textViewBonusRewardPoint = textViewBonusRewardPoint;
        this.textViewBonusRewardPointTitle = textViewBonusRewardPointTitle;
        this.textViewTicket = textViewTicket;
        this.textViewTicketTitle = textViewTicketTitle;
        this.textViewVoucherPoint = textViewVoucherPoint;
        this.textViewVoucherPointTitle = textViewVoucherPointTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attachment; the caller adds
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMemberCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, letting the parent supply layout params without
        // the inflater adding the view; the addView below then attaches it once.
        View root = inflater.inflate(R.layout.main_member_card, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks eleven child IDs in order and throws a NullPointerException naming the first that is
     * missing. The root is cast to ConstraintLayout for relativeLayoutMemberCard and again for the
     * root field, and fails with a ClassCastException if the layout's top element is another type.
     */
    @NonNull
    public static MainMemberCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_bonus_reward_point;
            ConstraintLayout clBonusRewardPoint = ViewBindings.findChildViewById(rootView, id);
            if (clBonusRewardPoint == null) {
                break missingId;
            }

            id = R.id.cl_coupon;
            ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
            if (clCoupon == null) {
                break missingId;
            }

            id = R.id.cl_voucher_reward_point;
            ConstraintLayout clVoucherRewardPoint = ViewBindings.findChildViewById(rootView, id);
            if (clVoucherRewardPoint == null) {
                break missingId;
            }

            id = R.id.guideline20;
            Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
            if (guideline20 == null) {
                break missingId;
            }

            id = R.id.guideline80;
            Guideline guideline80 = ViewBindings.findChildViewById(rootView, id);
            if (guideline80 == null) {
                break missingId;
            }

            // The cast sits between lookups but changes no id, so a view missing later still
            // reports its own ID; e.g., if text_view_ticket is absent, id ends at
            // R.id.text_view_ticket and the message names it.
            ConstraintLayout relativeLayoutMemberCard = (ConstraintLayout) rootView;

            id = R.id.text_view_bonus_reward_point;
            TextView textViewBonusRewardPoint = ViewBindings.findChildViewById(rootView, id);
            if (textViewBonusRewardPoint == null) {
                break missingId;
            }

            id = R.id.text_view_bonus_reward_point_title;
            TextView textViewBonusRewardPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewBonusRewardPointTitle == null) {
                break missingId;
            }

            id = R.id.text_view_ticket;
            TextView textViewTicket = ViewBindings.findChildViewById(rootView, id);
            if (textViewTicket == null) {
                break missingId;
            }

            id = R.id.text_view_ticket_title;
            TextView textViewTicketTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTicketTitle == null) {
                break missingId;
            }

            id = R.id.text_view_voucher_point;
            TextView textViewVoucherPoint = ViewBindings.findChildViewById(rootView, id);
            if (textViewVoucherPoint == null) {
                break missingId;
            }

            id = R.id.text_view_voucher_point_title;
            TextView textViewVoucherPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewVoucherPointTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root appears both as the first
            // argument and, through relativeLayoutMemberCard, as the seventh.
            return new MainMemberCardBinding((ConstraintLayout) rootView, clBonusRewardPoint,
                    clCoupon, clVoucherRewardPoint, guideline20, guideline80,
                    relativeLayoutMemberCard, textViewBonusRewardPoint, textViewBonusRewardPointTitle,
                    textViewTicket, textViewTicketTitle, textViewVoucherPoint,
                    textViewVoucherPointTitle);
        }
        // Runs only after a break, turning the id left by the failed lookup into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
