/*
 * Gives typed access to the eight text views and three LinearLayout groups of the
 * item_parking_garage layout, under a RelativeLayout root. inflate creates the tree from the
 * layout and passes its root to bind. bind resolves each id in a fixed order and either constructs
 * the binding or throws for the first id it could not find. After construction the binding only
 * hands out the views it resolved and never looks them up again, so repeated access costs nothing
 * beyond a field read.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

/**
 * Only the static factories can create an instance, so every field is known to be non-null once a
 * binding exists.
 */
public final class ItemParkingGarageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarStatus;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLatestUpdateTime;

  @NonNull
  public final TextView tvLimitHeight;

  @NonNull
  public final TextView tvMotorStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final LinearLayout vgLeft;

  @NonNull
  public final LinearLayout vgRight;

  /**
   * Parameter order matches the call at the end of bind; adding a view means changing both places
   * together.
   */
  private ItemParkingGarageBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvCarStatus, @NonNull TextView tvDistance,
      @NonNull TextView tvLatestUpdateTime, @NonNull TextView tvLimitHeight,
      @NonNull TextView tvMotorStatus, @NonNull TextView tvName, @NonNull TextView tvSection,
      @NonNull LinearLayout vgBottom, @NonNull LinearLayout vgLeft,
      @NonNull LinearLayout vgRight) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvCarStatus = tvCarStatus;
    this.tvDistance = tvDistance;
    this.tvLatestUpdateTime = tvLatestUpdateTime;
    this.tvLimitHeight = tvLimitHeight;
    this.tvMotorStatus = tvMotorStatus;
    this.tvName = tvName;
    this.tvSection = tvSection;
    this.vgBottom = vgBottom;
    this.vgLeft = vgLeft;
    this.vgRight = vgRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkingGarageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored until the view is
    // added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the RelativeLayout root that bind
    // casts, not parent. Attaching is done by a separate addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_parking_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingGarageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_address;
      // Each result is assigned to a declared type. If the view under that id has a different
      // class, the generic return fails with ClassCastException at the assignment instead of being
      // reported as missing.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_status;
      TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_latest_update_time;
      TextView tvLatestUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_limit_height;
      TextView tvLimitHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitHeight == null) {
        break missingId;
      }

      id = R.id.tv_motor_status;
      TextView tvMotorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      // vgBottom, vgLeft and vgRight must be LinearLayouts in the layout, because they are typed
      // that way both here and in the fields.
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vg_left;
      LinearLayout vgLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgLeft == null) {
        break missingId;
      }

      id = R.id.vg_right;
      LinearLayout vgRight = ViewBindings.findChildViewById(rootView, id);
      if (vgRight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the inflated root to be
      // a RelativeLayout.
      return new ItemParkingGarageBinding((RelativeLayout) rootView, tvAddress, tvCarStatus,
          tvDistance, tvLatestUpdateTime, tvLimitHeight, tvMotorStatus, tvName, tvSection, vgBottom,
          vgLeft, vgRight);
    }
    // id still holds the value from the lookup that broke out, so the message names exactly that
    // view, for example tv_distance when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
