/*
 * Gives typed access to the activity_person_icon layout: an image and a toolbar under a
 * ConstraintLayout root. Inflation always goes through bind, which looks up both ids in turn. If
 * either is missing, bind throws a NullPointerException naming the first missing one instead of
 * returning a half-filled binding.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityPersonIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView personIconImg;

  @NonNull
  public final ZTKYToolBar personIconToolbar;

  private ActivityPersonIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView personIconImg, @NonNull ZTKYToolBar personIconToolbar) {
    this.rootView = rootView;
    this.personIconImg = personIconImg;
    this.personIconToolbar = personIconToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params. The root is then
    // added manually when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_person_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonIconBinding bind(@NonNull View rootView) {
    // Leaving the block early means id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.person_icon_img;
      // The generic findViewById result is cast to ImageView on assignment. A view of another type
      // under this id therefore throws ClassCastException rather than reaching the null check.
      ImageView personIconImg = rootView.findViewById(id);
      if (personIconImg == null) {
        break missingId;
      }

      id = R.id.person_icon_toolbar;
      ZTKYToolBar personIconToolbar = rootView.findViewById(id);
      if (personIconToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityPersonIconBinding((ConstraintLayout) rootView, personIconImg,
          personIconToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
