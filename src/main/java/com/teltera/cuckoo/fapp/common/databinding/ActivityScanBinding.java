/*
 * Binds the scan screen layout, a ConstraintLayout root with a FrameLayout, an ImageView and a
 * RelativeLayout, to typed fields. The inflate overloads create the tree and pass its root to
 * bind. bind resolves fl_scan, iv_back and iv_relative_layout in that order and either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout ivRelativeLayout;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flScan,
      @NonNull ImageView ivBack, @NonNull RelativeLayout ivRelativeLayout) {
    this.rootView = rootView;
    this.flScan = flScan;
    this.ivBack = ivBack;
    this.ivRelativeLayout = ivRelativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so parent-dependent layout attributes on the root
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, and a true flag with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves the block with id still set to the view that failed. If iv_back
    // and iv_relative_layout were both missing, the message would name only iv_back.
    missingId: {
      id = R.id.fl_scan;
      FrameLayout flScan = rootView.findViewById(id);
      if (flScan == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_relative_layout;
      // The assignment casts the found view, so a view of another class under iv_relative_layout
      // throws a ClassCastException instead of being reported as missing.
      RelativeLayout ivRelativeLayout = rootView.findViewById(id);
      if (ivRelativeLayout == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must itself be a ConstraintLayout or this cast
      // throws.
      return new ActivityScanBinding((ConstraintLayout) rootView, flScan, ivBack, ivRelativeLayout);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
