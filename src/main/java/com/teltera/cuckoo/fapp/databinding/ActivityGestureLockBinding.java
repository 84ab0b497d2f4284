/*
 * Binds activity_gesture_lock, holding the GestureLockLayout and three text views found in it. The
 * one-argument inflate delegates to the three-argument form with no parent; that form inflates,
 * optionally attaches, and calls bind. bind also works on a view tree inflated elsewhere. It
 * returns only when all four views exist, and otherwise throws a NullPointerException naming the
 * first absent ID.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.tools.view.gesturelock.GestureLockLayout;

public final class ActivityGestureLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast from the lookup result, so a view with this ID of another class makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final GestureLockLayout gestureLockView;

  @NonNull
  public final TextView gesturePhone;

  @NonNull
  public final TextView gestureRememberLock;

  @NonNull
  public final TextView gestureTip;

  private ActivityGestureLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureLockLayout gestureLockView, @NonNull TextView gesturePhone,
      @NonNull TextView gestureRememberLock, @NonNull TextView gestureTip) {
    this.rootView = rootView;
    this.gestureLockView = gestureLockView;
    this.gesturePhone = gesturePhone;
    this.gestureRememberLock = gestureRememberLock;
    this.gestureTip = gestureTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGestureLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gesture_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureLockBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it names the view last searched for.
    int id;
    missingId: {
      id = R.id.gesture_lock_view;
      // findViewById also matches rootView itself, not only its descendants.
      GestureLockLayout gestureLockView = (GestureLockLayout) rootView.findViewById(id);
      if (gestureLockView == null) {
        break missingId;
      }

      id = R.id.gesture_phone;
      TextView gesturePhone = (TextView) rootView.findViewById(id);
      if (gesturePhone == null) {
        break missingId;
      }

      id = R.id.gesture_remember_lock;
      TextView gestureRememberLock = (TextView) rootView.findViewById(id);
      if (gestureRememberLock == null) {
        break missingId;
      }

      id = R.id.gesture_tip;
      TextView gestureTip = (TextView) rootView.findViewById(id);
      if (gestureTip == null) {
        break missingId;
      }

      // All four lookups returned non-null, so every @NonNull field holds a real view.
      return new ActivityGestureLockBinding((ConstraintLayout) rootView, gestureLockView,
          gesturePhone, gestureRememberLock, gestureTip);
    }
    // Lookups run in declaration order, so with both gesture_phone and gesture_tip missing, the
    // message names gesture_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
