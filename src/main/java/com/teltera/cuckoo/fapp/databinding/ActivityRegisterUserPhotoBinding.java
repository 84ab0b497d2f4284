/*
 * Gives typed access to the user-photo screen's views. inflate builds the layout and hands its
 * root to bind, which looks up each required child by id once and passes them all to the private
 * constructor. The object then holds the root and seven children, so callers reach views through
 * fields instead of repeated lookups. If any child is absent, binding stops with a
 * NullPointerException that names the missing id.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;
import com.teltera.cuckoo.fapp.common.view.cameraView.RoundTextureView;

/**
 * Use the {@link ActivityRegisterUserPhotoBinding#inflate} static method to create
 * an instance of this class.
 */
public final class ActivityRegisterUserPhotoBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to ConstraintLayout, so a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextureView registerUserPhotoTextureView;

  @NonNull
  public final ZTKYToolBar registerUserPhotoToolbar;

  @NonNull
  public final Button registerUserPhotoYesBtn;

  @NonNull
  public final ImageView timageFaceEntryState1;

  @NonNull
  public final ImageView timageFaceEntryState2;

  @NonNull
  public final ImageView timageFaceEntryState3;

  @NonNull
  public final TextView tvLlJc;

  private ActivityRegisterUserPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextureView registerUserPhotoTextureView,
      @NonNull ZTKYToolBar registerUserPhotoToolbar, @NonNull Button registerUserPhotoYesBtn,
      @NonNull ImageView timageFaceEntryState1, @NonNull ImageView timageFaceEntryState2,
      @NonNull ImageView timageFaceEntryState3, @NonNull TextView tvLlJc) {
    this.rootView = rootView;
    this.registerUserPhotoTextureView = registerUserPhotoTextureView;
    this.registerUserPhotoToolbar = registerUserPhotoToolbar;
    this.registerUserPhotoYesBtn = registerUserPhotoYesBtn;
    this.timageFaceEntryState1 = timageFaceEntryState1;
    this.timageFaceEntryState2 = timageFaceEntryState2;
    this.timageFaceEntryState3 = timageFaceEntryState3;
    this.tvLlJc = tvLlJc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching so the root itself is returned, while the parent still
    // shapes its layout params. The view is then added by hand. Passing attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_user_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterUserPhotoBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup returns null the break leaves the block
    // carrying the missing view's id for the error below.
    int id;
    missingId: {
      id = R.id.register_user_photo_textureView;
      RoundTextureView registerUserPhotoTextureView = rootView.findViewById(id);
      if (registerUserPhotoTextureView == null) {
        break missingId;
      }

      id = R.id.register_user_photo_toolbar;
      ZTKYToolBar registerUserPhotoToolbar = rootView.findViewById(id);
      if (registerUserPhotoToolbar == null) {
        break missingId;
      }

      id = R.id.register_user_photo_yes_btn;
      Button registerUserPhotoYesBtn = rootView.findViewById(id);
      if (registerUserPhotoYesBtn == null) {
        break missingId;
      }

      id = R.id.timage_face_entry_state1;
      ImageView timageFaceEntryState1 = rootView.findViewById(id);
      if (timageFaceEntryState1 == null) {
        break missingId;
      }

      id = R.id.timage_face_entry_state2;
      ImageView timageFaceEntryState2 = rootView.findViewById(id);
      if (timageFaceEntryState2 == null) {
        break missingId;
      }

      id = R.id.timage_face_entry_state3;
      ImageView timageFaceEntryState3 = rootView.findViewById(id);
      if (timageFaceEntryState3 == null) {
        break missingId;
      }

      id = R.id.tv_ll_jc;
      TextView tvLlJc = rootView.findViewById(id);
      if (tvLlJc == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ActivityRegisterUserPhotoBinding((ConstraintLayout) rootView,
          registerUserPhotoTextureView, registerUserPhotoToolbar, registerUserPhotoYesBtn,
          timageFaceEntryState1, timageFaceEntryState2, timageFaceEntryState3, tvLlJc);
    }
    // Turns the numeric id into its resource name so the exception message says which layout entry
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
