/*
 * Looks up the required views of the parking car camera layout and holds them as typed final
 * fields. inflate creates the layout and passes its root to bind, which finds each child by id in
 * a fixed order inside a labelled block. When all are found they go to the private constructor;
 * the first missing id ends the block and becomes the message of a NullPointerException. Nothing
 * changes after construction.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.MyEditText;
import com.ixletia.taroko.widget.NavBar;

public final class FragmentUserParkingCarCameraBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the layout root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final ImageButton btnDel;

  @NonNull
  public final ConstraintLayout clBtnCapture;

  @NonNull
  public final ConstraintLayout clCarLocation;

  @NonNull
  public final ConstraintLayout clCarNumber;

  @NonNull
  public final ConstraintLayout clRecapture;

  @NonNull
  public final ConstraintLayout constraintLayoutEnterTime;

  @NonNull
  public final MyEditText edParkingLoc;

  @NonNull
  public final ImageView imageViewCamera;

  @NonNull
  public final ImageView imageViewCarLocation;

  @NonNull
  public final ImageView imageViewCarNumber;

  @NonNull
  public final ImageView imageViewEnterTime;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView textViewCamera;

  @NonNull
  public final TextView textViewCarNumber;

  @NonNull
  public final TextView textViewEnterTime;

  @NonNull
  public final TextView titleTodayParking;

  @NonNull
  public final TextView tvPicker;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentUserParkingCarCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button btnCapture, @NonNull ImageButton btnDel,
      @NonNull ConstraintLayout clBtnCapture, @NonNull ConstraintLayout clCarLocation,
      @NonNull ConstraintLayout clCarNumber, @NonNull ConstraintLayout clRecapture,
      @NonNull ConstraintLayout constraintLayoutEnterTime, @NonNull MyEditText edParkingLoc,
      @NonNull ImageView imageViewCamera, @NonNull ImageView imageViewCarLocation,
      @NonNull ImageView imageViewCarNumber, @NonNull ImageView imageViewEnterTime,
      @NonNull ImageView ivPhoto, @NonNull NavBar navbar, @NonNull TextView record,
      @NonNull TextView textViewCamera, @NonNull TextView textViewCarNumber,
      @NonNull TextView textViewEnterTime, @NonNull TextView titleTodayParking,
      @NonNull TextView tvPicker) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCapture = btnCapture;
    this.btnDel = btnDel;
    this.clBtnCapture = clBtnCapture;
    this.clCarLocation = clCarLocation;
    this.clCarNumber = clCarNumber;
    this.clRecapture = clRecapture;
    this.constraintLayoutEnterTime = constraintLayoutEnterTime;
    this.edParkingLoc = edParkingLoc;
    this.imageViewCamera = imageViewCamera;
    this.imageViewCarLocation = imageViewCarLocation;
    this.imageViewCarNumber = imageViewCarNumber;
    this.imageViewEnterTime = imageViewEnterTime;
    this.ivPhoto = ivPhoto;
    this.navbar = navbar;
    this.record = record;
    this.textViewCamera = textViewCamera;
    this.textViewCarNumber = textViewCarNumber;
    this.textViewEnterTime = textViewEnterTime;
    this.titleTodayParking = titleTodayParking;
    this.tvPicker = tvPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentUserParkingCarCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserParkingCarCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root itself, which
    // bind needs. The parent is still passed so the root gets layout params suited to it, and
    // adding the root by hand afterwards keeps it as the binding root. Passing attachToParent true
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_parking_car_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserParkingCarCameraBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can read which id was tried last.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of the block past the
    // return. Control therefore reaches the throw only with the id of the first missing view.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no child has the id.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent only the earliest in the list
      // is reported; with btn_del and ivPhoto both gone, for example, the message names btn_del.
      id = R.id.btn_capture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_del;
      ImageButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.cl_btn_capture;
      ConstraintLayout clBtnCapture = ViewBindings.findChildViewById(rootView, id);
      if (clBtnCapture == null) {
        break missingId;
      }

      id = R.id.cl_car_location;
      ConstraintLayout clCarLocation = ViewBindings.findChildViewById(rootView, id);
      if (clCarLocation == null) {
        break missingId;
      }

      id = R.id.cl_car_number;
      ConstraintLayout clCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (clCarNumber == null) {
        break missingId;
      }

      id = R.id.cl_recapture;
      ConstraintLayout clRecapture = ViewBindings.findChildViewById(rootView, id);
      if (clRecapture == null) {
        break missingId;
      }

      id = R.id.constraintLayout_enter_time;
      ConstraintLayout constraintLayoutEnterTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutEnterTime == null) {
        break missingId;
      }

      id = R.id.edParkingLoc;
      // The generic return type is cast at this assignment, so a view with this id that is not a
      // MyEditText fails here with a ClassCastException rather than at the null check.
      MyEditText edParkingLoc = ViewBindings.findChildViewById(rootView, id);
      if (edParkingLoc == null) {
        break missingId;
      }

      id = R.id.imageView_camera;
      ImageView imageViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCamera == null) {
        break missingId;
      }

      id = R.id.imageView_car_location;
      ImageView imageViewCarLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarLocation == null) {
        break missingId;
      }

      id = R.id.imageView_car_number;
      ImageView imageViewCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarNumber == null) {
        break missingId;
      }

      id = R.id.imageView_enter_time;
      ImageView imageViewEnterTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnterTime == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.textView_camera;
      TextView textViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (textViewCamera == null) {
        break missingId;
      }

      id = R.id.textView_car_number;
      TextView textViewCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarNumber == null) {
        break missingId;
      }

      id = R.id.textView_enter_time;
      TextView textViewEnterTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnterTime == null) {
        break missingId;
      }

      id = R.id.title_todayParking;
      TextView titleTodayParking = ViewBindings.findChildViewById(rootView, id);
      if (titleTodayParking == null) {
        break missingId;
      }

      // tv_picker is the last check; reaching the return means all 21 children were found.
      id = R.id.tv_picker;
      TextView tvPicker = ViewBindings.findChildViewById(rootView, id);
      if (tvPicker == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout whose root is another class throws a
      // ClassCastException here, after all children were found.
      return new FragmentUserParkingCarCameraBinding((ConstraintLayout) rootView, barrier,
          btnCapture, btnDel, clBtnCapture, clCarLocation, clCarNumber, clRecapture,
          constraintLayoutEnterTime, edParkingLoc, imageViewCamera, imageViewCarLocation,
          imageViewCarNumber, imageViewEnterTime, ivPhoto, navbar, record, textViewCamera,
          textViewCarNumber, textViewEnterTime, titleTodayParking, tvPicker);
    }
    // getResourceName gives the full name in package:type/entry form, for example a name ending in
    // id/tv_picker when tv_picker is the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
