/*
 * Holds typed references to the views of the activity_unlocking layout: a toolbar, rows for face,
 * fingerprint and gesture unlocking, and a gesture reset row. Both inflate overloads inflate the
 * layout and delegate to bind, which can also be called on a view tree inflated elsewhere. bind
 * looks up all sixteen child views in a fixed order and returns a binding only if every one is
 * present. Otherwise it throws with the resource name of the first id it could not find. The
 * binding neither listens to nor changes the views; callers read and wire the public fields.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityUnlockingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The face, fingerprint and gesture rows share one pattern: a Btn held only as a plain View, a
   * Switch stored under an Icon name, a TextView tip and an ImageView tip icon. The view under
   * each id must be assignable to the declared type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final View unlockingFaceBtn;

  @NonNull
  public final Switch unlockingFaceIcon;

  @NonNull
  public final TextView unlockingFaceTip;

  @NonNull
  public final ImageView unlockingFaceTipIcon;

  @NonNull
  public final View unlockingFingerprintBtn;

  @NonNull
  public final Switch unlockingFingerprintIcon;

  @NonNull
  public final TextView unlockingFingerprintTip;

  @NonNull
  public final ImageView unlockingFingerprintTipIcon;

  @NonNull
  public final View unlockingGestureBtn;

  @NonNull
  public final Switch unlockingGestureIcon;

  /**
   * The gesture reset row has a button, an icon and a tip but no Switch, unlike the three unlock
   * rows.
   */
  @NonNull
  public final View unlockingGestureResetBtn;

  @NonNull
  public final ImageView unlockingGestureResetIcon;

  @NonNull
  public final TextView unlockingGestureResetTip;

  @NonNull
  public final TextView unlockingGestureTip;

  @NonNull
  public final ImageView unlockingGestureTipIcon;

  @NonNull
  public final ZTKYToolBar unlockingToolbar;

  /**
   * Private, so an instance can come only from bind once all sixteen lookups succeed. The argument
   * order must match the call in bind: several neighbouring parameters share a type, so a swap
   * would compile and mix up fields.
   */
  private ActivityUnlockingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View unlockingFaceBtn, @NonNull Switch unlockingFaceIcon,
      @NonNull TextView unlockingFaceTip, @NonNull ImageView unlockingFaceTipIcon,
      @NonNull View unlockingFingerprintBtn, @NonNull Switch unlockingFingerprintIcon,
      @NonNull TextView unlockingFingerprintTip, @NonNull ImageView unlockingFingerprintTipIcon,
      @NonNull View unlockingGestureBtn, @NonNull Switch unlockingGestureIcon,
      @NonNull View unlockingGestureResetBtn, @NonNull ImageView unlockingGestureResetIcon,
      @NonNull TextView unlockingGestureResetTip, @NonNull TextView unlockingGestureTip,
      @NonNull ImageView unlockingGestureTipIcon, @NonNull ZTKYToolBar unlockingToolbar) {
    this.rootView = rootView;
    this.unlockingFaceBtn = unlockingFaceBtn;
    this.unlockingFaceIcon = unlockingFaceIcon;
    this.unlockingFaceTip = unlockingFaceTip;
    this.unlockingFaceTipIcon = unlockingFaceTipIcon;
    this.unlockingFingerprintBtn = unlockingFingerprintBtn;
    this.unlockingFingerprintIcon = unlockingFingerprintIcon;
    this.unlockingFingerprintTip = unlockingFingerprintTip;
    this.unlockingFingerprintTipIcon = unlockingFingerprintTipIcon;
    this.unlockingGestureBtn = unlockingGestureBtn;
    this.unlockingGestureIcon = unlockingGestureIcon;
    this.unlockingGestureResetBtn = unlockingGestureResetBtn;
    this.unlockingGestureResetIcon = unlockingGestureResetIcon;
    this.unlockingGestureResetTip = unlockingGestureResetTip;
    this.unlockingGestureTip = unlockingGestureTip;
    this.unlockingGestureTipIcon = unlockingGestureTipIcon;
    this.unlockingToolbar = unlockingToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockingBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller must add it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, still using parent, if
    // any, to create its layout parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_unlocking, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced only on
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. If both unlocking_face_btn and
      // unlocking_toolbar are missing, only the face button is reported, because the block is left
      // at the first failure.
      id = R.id.unlocking_face_btn;
      View unlockingFaceBtn = rootView.findViewById(id);
      if (unlockingFaceBtn == null) {
        break missingId;
      }

      id = R.id.unlocking_face_icon;
      Switch unlockingFaceIcon = rootView.findViewById(id);
      if (unlockingFaceIcon == null) {
        break missingId;
      }

      id = R.id.unlocking_face_tip;
      TextView unlockingFaceTip = rootView.findViewById(id);
      if (unlockingFaceTip == null) {
        break missingId;
      }

      id = R.id.unlocking_face_tip_icon;
      ImageView unlockingFaceTipIcon = rootView.findViewById(id);
      if (unlockingFaceTipIcon == null) {
        break missingId;
      }

      id = R.id.unlocking_fingerprint_btn;
      View unlockingFingerprintBtn = rootView.findViewById(id);
      if (unlockingFingerprintBtn == null) {
        break missingId;
      }

      id = R.id.unlocking_fingerprint_icon;
      Switch unlockingFingerprintIcon = rootView.findViewById(id);
      if (unlockingFingerprintIcon == null) {
        break missingId;
      }

      id = R.id.unlocking_fingerprint_tip;
      TextView unlockingFingerprintTip = rootView.findViewById(id);
      if (unlockingFingerprintTip == null) {
        break missingId;
      }

      id = R.id.unlocking_fingerprint_tip_icon;
      ImageView unlockingFingerprintTipIcon = rootView.findViewById(id);
      if (unlockingFingerprintTipIcon == null) {
        break missingId;
      }

      // The gesture row is checked in two parts: its button and switch here, then the reset row,
      // then its tip and tip icon further down.
      id = R.id.unlocking_gesture_btn;
      View unlockingGestureBtn = rootView.findViewById(id);
      if (unlockingGestureBtn == null) {
        break missingId;
      }

      id = R.id.unlocking_gesture_icon;
      Switch unlockingGestureIcon = rootView.findViewById(id);
      if (unlockingGestureIcon == null) {
        break missingId;
      }

      id = R.id.unlocking_gesture_reset_btn;
      View unlockingGestureResetBtn = rootView.findViewById(id);
      if (unlockingGestureResetBtn == null) {
        break missingId;
      }

      id = R.id.unlocking_gesture_reset_icon;
      ImageView unlockingGestureResetIcon = rootView.findViewById(id);
      if (unlockingGestureResetIcon == null) {
        break missingId;
      }

      id = R.id.unlocking_gesture_reset_tip;
      TextView unlockingGestureResetTip = rootView.findViewById(id);
      if (unlockingGestureResetTip == null) {
        break missingId;
      }

      id = R.id.unlocking_gesture_tip;
      TextView unlockingGestureTip = rootView.findViewById(id);
      if (unlockingGestureTip == null) {
        break missingId;
      }

      id = R.id.unlocking_gesture_tip_icon;
      ImageView unlockingGestureTipIcon = rootView.findViewById(id);
      if (unlockingGestureTipIcon == null) {
        break missingId;
      }

      id = R.id.unlocking_toolbar;
      ZTKYToolBar unlockingToolbar = rootView.findViewById(id);
      if (unlockingToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type passes every findViewById and then fails with ClassCastException.
      return new ActivityUnlockingBinding((ConstraintLayout) rootView, unlockingFaceBtn,
          unlockingFaceIcon, unlockingFaceTip, unlockingFaceTipIcon, unlockingFingerprintBtn,
          unlockingFingerprintIcon, unlockingFingerprintTip, unlockingFingerprintTipIcon,
          unlockingGestureBtn, unlockingGestureIcon, unlockingGestureResetBtn,
          unlockingGestureResetIcon, unlockingGestureResetTip, unlockingGestureTip,
          unlockingGestureTipIcon, unlockingToolbar);
    }
    // Reached only through a break, so id holds the id that failed; getResourceName turns the int
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
