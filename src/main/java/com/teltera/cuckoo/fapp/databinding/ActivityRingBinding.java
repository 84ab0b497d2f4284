/*
 * Gives typed access to the ring screen's analog clock and two text views. inflate builds the
 * layout and bind looks up the three children by id, returning a binding only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

/**
 * Use the {@link ActivityRingBinding#inflate} static method to create
 * an instance of this class.
 */
public final class ActivityRingBinding implements ViewBinding {
  /**
   * Held for getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnalogClock analogClock;

  @NonNull
  public final TextView tvContentStr;

  @NonNull
  public final TextView tvTit;

  private ActivityRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnalogClock analogClock, @NonNull TextView tvContentStr, @NonNull TextView tvTit) {
    this.rootView = rootView;
    this.analogClock = analogClock;
    this.tvContentStr = tvContentStr;
    this.tvTit = tvTit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation rather than by the inflater; a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingBinding bind(@NonNull View rootView) {
    // Holds the current id so a failed lookup can report it after the break.
    int id;
    missingId: {
      id = R.id.analogClock;
      AnalogClock analogClock = rootView.findViewById(id);
      if (analogClock == null) {
        break missingId;
      }

      id = R.id.tv_content_str;
      TextView tvContentStr = rootView.findViewById(id);
      if (tvContentStr == null) {
        break missingId;
      }

      id = R.id.tv_tit;
      TextView tvTit = rootView.findViewById(id);
      if (tvTit == null) {
        break missingId;
      }

      return new ActivityRingBinding((ConstraintLayout) rootView, analogClock, tvContentStr,
          tvTit);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
