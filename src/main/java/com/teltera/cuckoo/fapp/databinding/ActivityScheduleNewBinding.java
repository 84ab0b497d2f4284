/*
 * Finds the views of the activity_schedule_new layout once and keeps them as final fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up 18 required views by id in a fixed order and calls the private
 * constructor only after all of them are found. A missing view stops bind at the first gap and
 * raises a NullPointerException naming that id, so a returned binding never holds a null field.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

/**
 * A view binding class for the layout R.layout.activity_schedule_new
 * Provides direct access to your views and to the ConstraintLayout root view.
 * This Binding class can be retrieved with the ActivityScheduleNewBinding.inflate method.
 */
public final class ActivityScheduleNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind; getRoot returns it, and every
   * other field is found by searching from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as click listeners are available without a
   * cast; the same holds for the other View-typed fields here.
   */
  @NonNull
  public final View btnScheduleNewTimeLeft;

  @NonNull
  public final View btnScheduleNewTimeRight;

  /**
   * A ConstraintLayout nested inside the root, held apart from rootView so code can work on just
   * this group.
   */
  @NonNull
  public final ConstraintLayout constrainScheduleNewTime;

  @NonNull
  public final EditText editScheduleNewLocation;

  @NonNull
  public final EditText editScheduleNewText;

  @NonNull
  public final View scheduleNewAddAlarm;

  @NonNull
  public final ImageView scheduleNewAddImageAlarm;

  @NonNull
  public final ImageView scheduleNewAddImageDestination;

  @NonNull
  public final ImageView scheduleNewAddImageLocation;

  @NonNull
  public final ImageView scheduleNewAddImageStartingPoint;

  @NonNull
  public final ImageView scheduleNewAddImageText;

  @NonNull
  public final View scheduleNewAddLocation;

  @NonNull
  public final View scheduleNewAddText;

  @NonNull
  public final ZTKYToolBar scheduleNewToolbar;

  /**
   * Looked up with the same R.id.setting_unlocking_icon constant that ActivitySettingBinding uses;
   * each binding searches only its own root, so the two lookups never reach each other's views.
   */
  @NonNull
  public final ImageView settingUnlockingIcon;

  @NonNull
  public final TextView tvScheduleNewAlarm;

  @NonNull
  public final TextView tvScheduleNewDestination;

  @NonNull
  public final TextView tvScheduleNewStartingPoint;

  /**
   * Private, so bind is the only way to build an instance; the references are stored as given
   * without checks, relying on bind to have rejected nulls.
   */
  private ActivityScheduleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnScheduleNewTimeLeft, @NonNull View btnScheduleNewTimeRight,
      @NonNull ConstraintLayout constrainScheduleNewTime, @NonNull EditText editScheduleNewLocation,
      @NonNull EditText editScheduleNewText, @NonNull View scheduleNewAddAlarm,
      @NonNull ImageView scheduleNewAddImageAlarm, @NonNull ImageView scheduleNewAddImageDestination,
      @NonNull ImageView scheduleNewAddImageLocation,
      @NonNull ImageView scheduleNewAddImageStartingPoint,
      @NonNull ImageView scheduleNewAddImageText, @NonNull View scheduleNewAddLocation,
      @NonNull View scheduleNewAddText, @NonNull ZTKYToolBar scheduleNewToolbar,
      @NonNull ImageView settingUnlockingIcon, @NonNull TextView tvScheduleNewAlarm,
      @NonNull TextView tvScheduleNewDestination, @NonNull TextView tvScheduleNewStartingPoint) {
    this.rootView = rootView;
    this.btnScheduleNewTimeLeft = btnScheduleNewTimeLeft;
    this.btnScheduleNewTimeRight = btnScheduleNewTimeRight;
    this.constrainScheduleNewTime = constrainScheduleNewTime;
    this.editScheduleNewLocation = editScheduleNewLocation;
    this.editScheduleNewText = editScheduleNewText;
    this.scheduleNewAddAlarm = scheduleNewAddAlarm;
    this.scheduleNewAddImageAlarm = scheduleNewAddImageAlarm;
    this.scheduleNewAddImageDestination = scheduleNewAddImageDestination;
    this.scheduleNewAddImageLocation = scheduleNewAddImageLocation;
    this.scheduleNewAddImageStartingPoint = scheduleNewAddImageStartingPoint;
    this.scheduleNewAddImageText = scheduleNewAddImageText;
    this.scheduleNewAddLocation = scheduleNewAddLocation;
    this.scheduleNewAddText = scheduleNewAddText;
    this.scheduleNewToolbar = scheduleNewToolbar;
    this.settingUnlockingIcon = settingUnlockingIcon;
    this.tvScheduleNewAlarm = tvScheduleNewAlarm;
    this.tvScheduleNewDestination = tvScheduleNewDestination;
    this.tvScheduleNewStartingPoint = tvScheduleNewStartingPoint;
  }

  /**
   * Returns the same root instance that bind received, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes get no parent
   * to resolve against and the caller must add the root to a container itself.
   */
  @NonNull
  public static ActivityScheduleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand when asked, because
   * inflating with attachToRoot true would return the parent rather than this layout's root, and
   * bind needs the root. Passing parent still lets the inflater build fitting layout params.
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityScheduleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedule_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding the listed ids, whether it was
   * inflated here or elsewhere.
   */
  @NonNull
  public static ActivityScheduleNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out to the error path
    // below, and reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_schedule_new_time_left;
      // Lookups run in this order and only the first missing view is reported, so when several are
      // absent the message names the earliest one in this list.
      View btnScheduleNewTimeLeft = rootView.findViewById(id);
      if (btnScheduleNewTimeLeft == null) {
        break missingId;
      }

      id = R.id.btn_schedule_new_time_right;
      View btnScheduleNewTimeRight = rootView.findViewById(id);
      if (btnScheduleNewTimeRight == null) {
        break missingId;
      }

      id = R.id.constrain_schedule_new_time;
      ConstraintLayout constrainScheduleNewTime = rootView.findViewById(id);
      if (constrainScheduleNewTime == null) {
        break missingId;
      }

      id = R.id.edit_schedule_new_location;
      // findViewById returns a generic type, so assigning to EditText casts the found view; a view
      // of another type under this id throws ClassCastException instead of reaching the null
      // check.
      EditText editScheduleNewLocation = rootView.findViewById(id);
      if (editScheduleNewLocation == null) {
        break missingId;
      }

      id = R.id.edit_schedule_new_text;
      EditText editScheduleNewText = rootView.findViewById(id);
      if (editScheduleNewText == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_alarm;
      View scheduleNewAddAlarm = rootView.findViewById(id);
      if (scheduleNewAddAlarm == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_image_alarm;
      ImageView scheduleNewAddImageAlarm = rootView.findViewById(id);
      if (scheduleNewAddImageAlarm == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_image_destination;
      ImageView scheduleNewAddImageDestination = rootView.findViewById(id);
      if (scheduleNewAddImageDestination == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_image_location;
      ImageView scheduleNewAddImageLocation = rootView.findViewById(id);
      if (scheduleNewAddImageLocation == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_image_starting_point;
      ImageView scheduleNewAddImageStartingPoint = rootView.findViewById(id);
      if (scheduleNewAddImageStartingPoint == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_image_text;
      ImageView scheduleNewAddImageText = rootView.findViewById(id);
      if (scheduleNewAddImageText == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_location;
      View scheduleNewAddLocation = rootView.findViewById(id);
      if (scheduleNewAddLocation == null) {
        break missingId;
      }

      id = R.id.schedule_new_add_text;
      View scheduleNewAddText = rootView.findViewById(id);
      if (scheduleNewAddText == null) {
        break missingId;
      }

      id = R.id.schedule_new_toolbar;
      ZTKYToolBar scheduleNewToolbar = rootView.findViewById(id);
      if (scheduleNewToolbar == null) {
        break missingId;
      }

      id = R.id.setting_unlocking_icon;
      ImageView settingUnlockingIcon = rootView.findViewById(id);
      if (settingUnlockingIcon == null) {
        break missingId;
      }

      id = R.id.tv_schedule_new_alarm;
      TextView tvScheduleNewAlarm = rootView.findViewById(id);
      if (tvScheduleNewAlarm == null) {
        break missingId;
      }

      id = R.id.tv_schedule_new_destination;
      TextView tvScheduleNewDestination = rootView.findViewById(id);
      if (tvScheduleNewDestination == null) {
        break missingId;
      }

      id = R.id.tv_schedule_new_starting_point;
      TextView tvScheduleNewStartingPoint = rootView.findViewById(id);
      if (tvScheduleNewStartingPoint == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned non-null; the cast of rootView to
      // ConstraintLayout happens here, after the child lookups, and throws ClassCastException if
      // the root is another type.
      return new ActivityScheduleNewBinding((ConstraintLayout) rootView, btnScheduleNewTimeLeft,
          btnScheduleNewTimeRight, constrainScheduleNewTime, editScheduleNewLocation,
          editScheduleNewText, scheduleNewAddAlarm, scheduleNewAddImageAlarm,
          scheduleNewAddImageDestination, scheduleNewAddImageLocation,
          scheduleNewAddImageStartingPoint, scheduleNewAddImageText, scheduleNewAddLocation,
          scheduleNewAddText, scheduleNewToolbar, settingUnlockingIcon, tvScheduleNewAlarm,
          tvScheduleNewDestination, tvScheduleNewStartingPoint);
    }
    // Turns the saved id into its full resource name. For example, if edit_schedule_new_text is
    // absent, the five earlier lookups passed, id still holds R.id.edit_schedule_new_text, and the
    // name ends in :id/edit_schedule_new_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so a caller handling a
    // missing view must catch that type; the message is the fixed prefix followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
