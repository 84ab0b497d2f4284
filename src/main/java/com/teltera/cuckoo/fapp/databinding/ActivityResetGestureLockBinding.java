/*
 * Gives typed access to the reset-gesture-lock screen: the gesture input layout, its display view,
 * three text views and the toolbar. inflate creates the layout and passes its root to bind, which
 * finds each child by id in a fixed order and builds the binding only if all six exist. The first
 * id that is not found is reported in a NullPointerException, and no partly filled binding is ever
 * returned.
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
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;
import com.teltera.cuckoo.fapp.tools.view.gesturelock.GestureLockDisplayView;
import com.teltera.cuckoo.fapp.tools.view.gesturelock.GestureLockLayout;

/**
 * Use the {@link ActivityResetGestureLockBinding#inflate} static method to create
 * an instance of this class.
 */
public final class ActivityResetGestureLockBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it must be a ConstraintLayout because bind casts it without a
   * check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureLockLayout gestureLockResetView;

  @NonNull
  public final GestureLockDisplayView gestureResetGestureDisplayView;

  @NonNull
  public final TextView gestureResetPhone;

  @NonNull
  public final TextView gestureResetRememberLock;

  @NonNull
  public final TextView gestureResetTip;

  @NonNull
  public final ZTKYToolBar gestureResetToolbar;

  private ActivityResetGestureLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureLockLayout gestureLockResetView,
      @NonNull GestureLockDisplayView gestureResetGestureDisplayView,
      @NonNull TextView gestureResetPhone, @NonNull TextView gestureResetRememberLock,
      @NonNull TextView gestureResetTip, @NonNull ZTKYToolBar gestureResetToolbar) {
    this.rootView = rootView;
    this.gestureLockResetView = gestureLockResetView;
    this.gestureResetGestureDisplayView = gestureResetGestureDisplayView;
    this.gestureResetPhone = gestureResetPhone;
    this.gestureResetRememberLock = gestureResetRememberLock;
    this.gestureResetTip = gestureResetTip;
    this.gestureResetToolbar = gestureResetToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetGestureLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the root to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetGestureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching is done
    // separately, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_gesture_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetGestureLockBinding bind(@NonNull View rootView) {
    // Each step updates id before its lookup, so breaking out of the labeled block leaves id set
    // to the first view that was not found.
    int id;
    missingId: {
      id = R.id.gesture_lock_reset_view;
      GestureLockLayout gestureLockResetView = rootView.findViewById(id);
      if (gestureLockResetView == null) {
        break missingId;
      }

      id = R.id.gesture_reset_gesture_display_view;
      GestureLockDisplayView gestureResetGestureDisplayView = rootView.findViewById(id);
      if (gestureResetGestureDisplayView == null) {
        break missingId;
      }

      id = R.id.gesture_reset_phone;
      TextView gestureResetPhone = rootView.findViewById(id);
      if (gestureResetPhone == null) {
        break missingId;
      }

      id = R.id.gesture_reset_remember_lock;
      TextView gestureResetRememberLock = rootView.findViewById(id);
      if (gestureResetRememberLock == null) {
        break missingId;
      }

      id = R.id.gesture_reset_tip;
      TextView gestureResetTip = rootView.findViewById(id);
      if (gestureResetTip == null) {
        break missingId;
      }

      id = R.id.gesture_reset_toolbar;
      ZTKYToolBar gestureResetToolbar = rootView.findViewById(id);
      if (gestureResetToolbar == null) {
        break missingId;
      }

      // Every lookup succeeded here, so each field of the binding is non-null.
      return new ActivityResetGestureLockBinding((ConstraintLayout) rootView, gestureLockResetView,
          gestureResetGestureDisplayView, gestureResetPhone, gestureResetRememberLock,
          gestureResetTip, gestureResetToolbar);
    }
    // The resource name of the failed id goes into the message, which makes a layout and code
    // mismatch easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
