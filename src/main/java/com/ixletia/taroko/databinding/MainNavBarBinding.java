/*
 * Binds the main_nav_bar layout to four image views, a LinearLayout and two text views under a
 * ConstraintLayout root. Inflation always ends in bind, which finds each child by ID in a fixed
 * order. It builds the binding through the private constructor only when all seven exist, so
 * callers can use every public field without null checks.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class MainNavBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMenu;

    @NonNull
    public final ImageView ivBarCode;

    @NonNull
    public final ImageView ivEnglishWeb;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final LinearLayout llLogo;

    @NonNull
    public final TextView tvMsgNum;

    @NonNull
    public final TextView tvTitle;

    private MainNavBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMenu,
            @NonNull ImageView ivBarCode, @NonNull ImageView ivEnglishWeb,
            @NonNull ImageView ivNotice, @NonNull LinearLayout llLogo,
            @NonNull TextView tvMsgNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.ivBarCode = ivBarCode;
        this.ivEnglishWeb = ivEnglishWeb;
        this.ivNotice = ivNotice;
        this.llLogo = llLogo;
        this.tvMsgNum = tvMsgNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainNavBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainNavBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and never lets the inflater attach; attachment
        // happens below, so it is done exactly once.
        View root = inflater.inflate(R.layout.main_nav_bar, parent, false);
        // Needs a non-null parent whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first missing child rather than returning null, and
     * a ClassCastException if the root is not a ConstraintLayout.
     */
    @NonNull
    public static MainNavBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // id is reassigned before each search, so after a break it names the failed lookup; e.g.,
        // a layout lacking ivNotice passes btnMenu, ivBarCode and ivEnglishWeb, breaks with id set
        // to R.id.ivNotice, and never searches for llLogo, tvMsgNum or tvTitle.
        missingId: {
            id = R.id.btnMenu;
            ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.ivBarCode;
            ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
            if (ivBarCode == null) {
                break missingId;
            }

            id = R.id.ivEnglishWeb;
            ImageView ivEnglishWeb = ViewBindings.findChildViewById(rootView, id);
            if (ivEnglishWeb == null) {
                break missingId;
            }

            id = R.id.ivNotice;
            ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }

            id = R.id.llLogo;
            LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
            if (llLogo == null) {
                break missingId;
            }

            id = R.id.tvMsgNum;
            TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MainNavBarBinding((ConstraintLayout) rootView, btnMenu, ivBarCode,
                    ivEnglishWeb, ivNotice, llLogo, tvMsgNum, tvTitle);
        }
        // Resolves the numeric id left by the break into its resource name so the exception shows
        // which child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
