/*
 * Binds the four required views of the activity_take_id_card_photo layout, a RoundTextureView
 * among them, to final fields next to the root ConstraintLayout. inflate creates the tree and
 * passes its root to bind. bind finds each id in order and builds the binding only when all four
 * exist. Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.cameraView.RoundTextureView;

/**
 * A view binding class for the layout R.layout.activity_take_id_card_photo
 * Provides direct access to your views and to the ConstraintLayout root view.
 * This Binding class can be retrieved with the ActivityTakeIdCardPhotoBinding.inflate method.
 */
public final class ActivityTakeIdCardPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton takeIdCardPhotoBackBtn;

  @NonNull
  public final ImageButton takeIdCardPhotoBtn;

  @NonNull
  public final View takeIdCardPhotoBtnLayout;

  /**
   * Assigning the lookup result to RoundTextureView casts it, so a view of another type under
   * take_id_card_photo_textureView fails with ClassCastException rather than at the null check.
   */
  @NonNull
  public final RoundTextureView takeIdCardPhotoTextureView;

  /**
   * Reached only through bind, so every reference passed here has already been checked as
   * non-null.
   */
  private ActivityTakeIdCardPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton takeIdCardPhotoBackBtn, @NonNull ImageButton takeIdCardPhotoBtn,
      @NonNull View takeIdCardPhotoBtnLayout, @NonNull RoundTextureView takeIdCardPhotoTextureView) {
    this.rootView = rootView;
    this.takeIdCardPhotoBackBtn = takeIdCardPhotoBackBtn;
    this.takeIdCardPhotoBtn = takeIdCardPhotoBtn;
    this.takeIdCardPhotoBtnLayout = takeIdCardPhotoBtnLayout;
    this.takeIdCardPhotoTextureView = takeIdCardPhotoTextureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeIdCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so inflate returns the layout's own root for bind; attaching is then
   * done by hand and needs a non-null parent.
   */
  @NonNull
  public static ActivityTakeIdCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_id_card_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeIdCardPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding that view's id, for the
    // error path below.
    missingId: {
      id = R.id.take_id_card_photo_back_btn;
      ImageButton takeIdCardPhotoBackBtn = rootView.findViewById(id);
      if (takeIdCardPhotoBackBtn == null) {
        break missingId;
      }

      id = R.id.take_id_card_photo_btn;
      ImageButton takeIdCardPhotoBtn = rootView.findViewById(id);
      if (takeIdCardPhotoBtn == null) {
        break missingId;
      }

      id = R.id.take_id_card_photo_btn_layout;
      View takeIdCardPhotoBtnLayout = rootView.findViewById(id);
      if (takeIdCardPhotoBtnLayout == null) {
        break missingId;
      }

      id = R.id.take_id_card_photo_textureView;
      RoundTextureView takeIdCardPhotoTextureView = rootView.findViewById(id);
      if (takeIdCardPhotoTextureView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children were found, and
      // throws ClassCastException if it is another type.
      return new ActivityTakeIdCardPhotoBinding((ConstraintLayout) rootView, takeIdCardPhotoBackBtn,
          takeIdCardPhotoBtn, takeIdCardPhotoBtnLayout, takeIdCardPhotoTextureView);
    }
    // For example, if take_id_card_photo_btn_layout is missing, the two button lookups passed and
    // the reported name ends with :id/take_id_card_photo_btn_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
