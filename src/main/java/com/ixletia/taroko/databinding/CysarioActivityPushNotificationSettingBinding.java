/*
 * Gives typed access to the views of the cysario_activity_push_notification_setting layout: three
 * checked text views, a switch, a save button, a text view and the navigation bar. inflate builds
 * the tree and calls bind. bind looks up each of the seven children by id and returns a binding
 * only if all are found; otherwise it throws, naming the first missing id. The binding holds view
 * references only and keeps no state of its own, such as checked flags or switch positions.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.taroko.widget.CysaRioNavBar;
import com.cysario.taroko.widget.SwitchButton;
import com.ixletia.taroko.R;

public final class CysarioActivityPushNotificationSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so the layout root must be
   * of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three checked text views are looked up independently. This binding enforces no link or
   * exclusivity between their checked states.
   */
  @NonNull
  public final AppCompatCheckedTextView checkTextView0900;

  @NonNull
  public final AppCompatCheckedTextView checkTextView1300;

  @NonNull
  public final AppCompatCheckedTextView checkTextView1700;

  @NonNull
  public final CysaRioNavBar navbar;

  @NonNull
  public final Button notificationSettingSave;

  /**
   * bind requires only that this id resolves to a SwitchButton. Its on/off state is read and
   * written by whoever uses the binding.
   */
  @NonNull
  public final SwitchButton switchButtonNotification;

  @NonNull
  public final TextView textViewNotificationTime;

  /**
   * The constructor is private, so bind is the only way in, and it calls the constructor only with
   * non-null views.
   */
  private CysarioActivityPushNotificationSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckedTextView checkTextView0900,
      @NonNull AppCompatCheckedTextView checkTextView1300,
      @NonNull AppCompatCheckedTextView checkTextView1700, @NonNull CysaRioNavBar navbar,
      @NonNull Button notificationSettingSave, @NonNull SwitchButton switchButtonNotification,
      @NonNull TextView textViewNotificationTime) {
    this.rootView = rootView;
    this.checkTextView0900 = checkTextView0900;
    this.checkTextView1300 = checkTextView1300;
    this.checkTextView1700 = checkTextView1700;
    this.navbar = navbar;
    this.notificationSettingSave = notificationSettingSave;
    this.switchButtonNotification = switchButtonNotification;
    this.textViewNotificationTime = textViewNotificationTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CysarioActivityPushNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CysarioActivityPushNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachToRoot is false. Attaching happens
    // separately, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.cysario_activity_push_notification_setting, parent, false);
    // Attaching requires a non-null parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CysarioActivityPushNotificationSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: each lookup stores its id before searching. A null result breaks out, and
    // only the first missing view is reported.
    missingId: {
      id = R.id.check_text_view_0900;
      // The assignment also checks the class. A view of another class under this id throws
      // ClassCastException, not the missing-view exception.
      AppCompatCheckedTextView checkTextView0900 = ViewBindings.findChildViewById(rootView, id);
      if (checkTextView0900 == null) {
        break missingId;
      }

      id = R.id.check_text_view_1300;
      AppCompatCheckedTextView checkTextView1300 = ViewBindings.findChildViewById(rootView, id);
      if (checkTextView1300 == null) {
        break missingId;
      }

      id = R.id.check_text_view_1700;
      AppCompatCheckedTextView checkTextView1700 = ViewBindings.findChildViewById(rootView, id);
      if (checkTextView1700 == null) {
        break missingId;
      }

      id = R.id.navbar;
      CysaRioNavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.notification_setting_save;
      Button notificationSettingSave = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingSave == null) {
        break missingId;
      }

      id = R.id.switch_button_notification;
      SwitchButton switchButtonNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonNotification == null) {
        break missingId;
      }

      id = R.id.text_view_notification_time;
      TextView textViewNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationTime == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed.
      return new CysarioActivityPushNotificationSettingBinding((RelativeLayout) rootView,
          checkTextView0900, checkTextView1300, checkTextView1700, navbar, notificationSettingSave,
          switchButtonNotification, textViewNotificationTime);
    }
    // Reached only through a break, so id is the first unresolved view. getResourceName turns it
    // into the package:type/entry text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
