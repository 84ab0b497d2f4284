/*
 * Keeps typed references to the views of the certification layout so callers skip repeated
 * lookups. Both inflate overloads build the tree from R.layout.activity_certification and pass its
 * root to bind. bind looks up the six child views by id and returns a binding that holds all of
 * them, or throws an exception naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it without a check.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.teltera.cuckoo.fapp.R;

/**
 * Binding for R.layout.activity_certification: the user, the three certification states and the revoke button.
 */
public final class ActivityCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View certificationUserClearBtn;

  @NonNull
  public final ImageView certificationUserIcon;

  @NonNull
  public final TextView certificationUserIdImgStatus;

  @NonNull
  public final TextView certificationUserImgStatus;

  @NonNull
  public final TextView certificationUserName;

  @NonNull
  public final TextView certificationUserStatus;

  private ActivityCertificationBinding(@NonNull ConstraintLayout rootView, @NonNull View certificationUserClearBtn, @NonNull ImageView certificationUserIcon, @NonNull TextView certificationUserIdImgStatus, @NonNull TextView certificationUserImgStatus, @NonNull TextView certificationUserName, @NonNull TextView certificationUserStatus) {
    this.rootView = rootView;
    this.certificationUserClearBtn = certificationUserClearBtn;
    this.certificationUserIcon = certificationUserIcon;
    this.certificationUserIdImgStatus = certificationUserIdImgStatus;
    this.certificationUserImgStatus = certificationUserImgStatus;
    this.certificationUserName = certificationUserName;
    this.certificationUserStatus = certificationUserStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params here,
    // and attaching happens by hand below; attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the id of the
    // view that was absent, and the code after the block turns it into the message; the fixed
    // order means only the first missing view is reported.
    missingId: {
      id = R.id.certification_user_clear_btn;
      View certificationUserClearBtn = rootView.findViewById(id);
      if (certificationUserClearBtn == null) {
        break missingId;
      }

      id = R.id.certification_user_icon;
      ImageView certificationUserIcon = (ImageView) rootView.findViewById(id);
      if (certificationUserIcon == null) {
        break missingId;
      }

      id = R.id.certification_user_id_img_status;
      TextView certificationUserIdImgStatus = (TextView) rootView.findViewById(id);
      if (certificationUserIdImgStatus == null) {
        break missingId;
      }

      id = R.id.certification_user_img_status;
      TextView certificationUserImgStatus = (TextView) rootView.findViewById(id);
      if (certificationUserImgStatus == null) {
        break missingId;
      }

      id = R.id.certification_user_name;
      TextView certificationUserName = (TextView) rootView.findViewById(id);
      if (certificationUserName == null) {
        break missingId;
      }

      id = R.id.certification_user_status;
      TextView certificationUserStatus = (TextView) rootView.findViewById(id);
      if (certificationUserStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new ActivityCertificationBinding((ConstraintLayout) rootView, certificationUserClearBtn, certificationUserIcon, certificationUserIdImgStatus, certificationUserImgStatus, certificationUserName, certificationUserStatus);
    }
    // getResourceName gives the full package:type/entry name, which is more readable in the
    // exception than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
