/*
 * Inflates or binds the fragment_calendar_viewpager layout and exposes a ConstraintLayout root, a
 * FrameLayout and a ContentHeightViewPager. inflate hands the new tree to bind. bind looks up
 * fl_content, then viewpager, and throws NullPointerException naming the first absent ID, so a
 * returned binding always holds both children.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;
import com.teltera.cuckoo.fapp.common.view.datepicker.utils.ContentHeightViewPager;

public final class FragmentCalendarViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Declared as ContentHeightViewPager, so the view under the viewpager ID must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ContentHeightViewPager viewpager;

  private FragmentCalendarViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ContentHeightViewPager viewpager) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_calendar_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarViewpagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block sends control to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ContentHeightViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a ConstraintLayout.
      return new FragmentCalendarViewpagerBinding((ConstraintLayout) rootView, flContent, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
