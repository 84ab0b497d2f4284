/*
 * Binds the schedule_weeks_title layout, which exposes only its root LinearLayout and no child
 * views. inflate builds the tree and bind wraps the root after a null check.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class ScheduleWeeksTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ScheduleWeeksTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleWeeksTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleWeeksTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent, because attaching is done
    // separately below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_weeks_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleWeeksTitleBinding bind(@NonNull View rootView) {
    // bind does no child lookups that would otherwise fail on a null view, and casting null
    // succeeds in Java. Without this check, a binding with a null root would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ScheduleWeeksTitleBinding((LinearLayout) rootView);
  }
}
