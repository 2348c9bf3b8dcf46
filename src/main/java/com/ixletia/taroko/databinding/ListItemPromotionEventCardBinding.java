/*
 * Binds the list_item_promotion_event_card layout to typed references so callers can set its texts
 * and images without repeated lookups. Both inflate overloads end in bind. bind checks that each
 * of fifteen required child views exists under the root, then hands them to the private
 * constructor, so a binding exists only when every field holds a view. Callers use getRoot to
 * place the card and the public fields to fill it. The instance keeps no other state, so one
 * binding per inflated card is enough.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class ListItemPromotionEventCardBinding implements ViewBinding {
    /**
     * Kept private while the children are public, so callers reach the card root only through
     * getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView actLocationMarker;

    @NonNull
    public final Guideline guidelineHorizontal0;

    @NonNull
    public final Guideline guidelineHorizontal1;

    @NonNull
    public final Guideline guidelineHorizontal2;

    @NonNull
    public final Guideline guidelineHorizontal3;

    @NonNull
    public final Guideline guidelineVertical1;

    @NonNull
    public final Guideline guidelineVertical2;

    @NonNull
    public final TextView lastActivityActLocation;

    @NonNull
    public final TextView lastActivityStoreFloor;

    @NonNull
    public final TextView lastActivityStoreName;

    @NonNull
    public final ImageView latestActivityCoverImage;

    @NonNull
    public final TextView latestActivityDate;

    @NonNull
    public final TextView latestActivityDescription;

    @NonNull
    public final TextView latestActivityTitle;

    @NonNull
    public final ImageView vg0;

    /**
     * Private so instances come only from bind, which calls it only after every lookup has
     * succeeded; the argument order must match the order bind passes the views in.
     */
    private ListItemPromotionEventCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView actLocationMarker, @NonNull Guideline guidelineHorizontal0,
            @NonNull Guideline guidelineHorizontal1, @NonNull Guideline guidelineHorizontal2,
            @NonNull Guideline guidelineHorizontal3, @NonNull Guideline guidelineVertical1,
            @NonNull Guideline guidelineVertical2, @NonNull TextView lastActivityActLocation,
            @NonNull TextView lastActivityStoreFloor, @NonNull TextView lastActivityStoreName,
            @NonNull ImageView latestActivityCoverImage, @NonNull TextView latestActivityDate,
            @NonNull TextView latestActivityDescription, @NonNull TextView latestActivityTitle,
            @NonNull ImageView vg0) {
        this.rootView = rootView;
        this.actLocationMarker = actLocationMarker;
        this.guidelineHorizontal0 = guidelineHorizontal0;
        this.guidelineHorizontal1 = guidelineHorizontal1;
        this.guidelineHorizontal2 = guidelineHorizontal2;
        this.guidelineHorizontal3 = guidelineHorizontal3;
        this.guidelineVertical1 = guidelineVertical1;
        this.guidelineVertical2 = guidelineVertical2;
        this.lastActivityActLocation = lastActivityActLocation;
        this.lastActivityStoreFloor = lastActivityStoreFloor;
        this.lastActivityStoreName = lastActivityStoreName;
        this.latestActivityCoverImage = latestActivityCoverImage;
        this.latestActivityDate = latestActivityDate;
        this.latestActivityDescription = latestActivityDescription;
        this.latestActivityTitle = latestActivityTitle;
        this.vg0 = vg0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root's layout_ attributes
     * have no parent to build layout params from.
     */
    @NonNull
    public static ListItemPromotionEventCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPromotionEventCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachment is always false here and is handled below, so the root is added at most once.
        View root = inflater.inflate(R.layout.list_item_promotion_event_card, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order and builds the binding only when all fifteen are
     * found; otherwise it throws a NullPointerException naming the first absent ID. rootView must
     * be a ConstraintLayout because the constructor call casts it.
     */
    @NonNull
    public static ListItemPromotionEventCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Every lookup sets id before its search, so on a break id still holds the ID that failed;
        // e.g., if guideline_horizontal_2 is absent, actLocationMarker and the first two
        // horizontal guidelines pass, the break leaves id at R.id.guideline_horizontal_2, and the
        // lookups from guideline_horizontal_3 through vg0 are never tried.
        missingId: {
            id = R.id.act_location_marker;
            ImageView actLocationMarker = ViewBindings.findChildViewById(rootView, id);
            if (actLocationMarker == null) {
                break missingId;
            }

            id = R.id.guideline_horizontal_0;
            Guideline guidelineHorizontal0 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal0 == null) {
                break missingId;
            }

            id = R.id.guideline_horizontal_1;
            Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal1 == null) {
                break missingId;
            }

            id = R.id.guideline_horizontal_2;
            Guideline guidelineHorizontal2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal2 == null) {
                break missingId;
            }

            id = R.id.guideline_horizontal_3;
            Guideline guidelineHorizontal3 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal3 == null) {
                break missingId;
            }

            id = R.id.guideline_vertical_1;
            Guideline guidelineVertical1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVertical1 == null) {
                break missingId;
            }

            id = R.id.guideline_vertical_2;
            Guideline guidelineVertical2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVertical2 == null) {
                break missingId;
            }

            id = R.id.last_activity_actLocation;
            TextView lastActivityActLocation = ViewBindings.findChildViewById(rootView, id);
            if (lastActivityActLocation == null) {
                break missingId;
            }

            id = R.id.last_activity_store_floor;
            TextView lastActivityStoreFloor = ViewBindings.findChildViewById(rootView, id);
            if (lastActivityStoreFloor == null) {
                break missingId;
            }

            id = R.id.last_activity_store_name;
            TextView lastActivityStoreName = ViewBindings.findChildViewById(rootView, id);
            if (lastActivityStoreName == null) {
                break missingId;
            }

            id = R.id.latest_activity_cover_image;
            ImageView latestActivityCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (latestActivityCoverImage == null) {
                break missingId;
            }

            id = R.id.latest_activity_date;
            TextView latestActivityDate = ViewBindings.findChildViewById(rootView, id);
            if (latestActivityDate == null) {
                break missingId;
            }

            id = R.id.latest_activity_description;
            TextView latestActivityDescription = ViewBindings.findChildViewById(rootView, id);
            if (latestActivityDescription == null) {
                break missingId;
            }

            id = R.id.latest_activity_title;
            TextView latestActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (latestActivityTitle == null) {
                break missingId;
            }

            id = R.id.vg0;
            ImageView vg0 = ViewBindings.findChildViewById(rootView, id);
            if (vg0 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so no constructor argument is null.
            return new ListItemPromotionEventCardBinding((ConstraintLayout) rootView,
                    actLocationMarker, guidelineHorizontal0, guidelineHorizontal1,
                    guidelineHorizontal2, guidelineHorizontal3, guidelineVertical1,
                    guidelineVertical2, lastActivityActLocation, lastActivityStoreFloor,
                    lastActivityStoreName, latestActivityCoverImage, latestActivityDate,
                    latestActivityDescription, latestActivityTitle, vg0);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package-qualified resource name so the message shows which child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
