/*
 * Binds one schedule month item layout, holding seven referenced views (two layouts, four
 * TextViews and an ImageView) beside a ConstraintLayout root. inflate builds the tree from
 * R.layout.schedule_month_item and hands it to bind, attaching it to a parent only through
 * addView. bind looks up each id in field order and stops at the first one missing, which it
 * reports by resource name in a NullPointerException. Every field of a returned binding is
 * therefore non-null.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

public final class ScheduleMonthItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * laConstrain is a ConstraintLayout found by id inside the root; it is a separate view from
   * rootView, which is not exposed except through getRoot.
   */
  @NonNull
  public final ConstraintLayout laConstrain;

  @NonNull
  public final LinearLayout llScheduleItem;

  @NonNull
  public final TextView scheduleMonthDay;

  @NonNull
  public final TextView scheduleMonthDayBtnTime;

  @NonNull
  public final TextView scheduleMonthDayContentTlt;

  @NonNull
  public final ImageView scheduleMonthDayImage;

  @NonNull
  public final TextView scheduleMonthWeekday;

  /**
   * The constructor is private, so instances exist only after bind has checked all seven views for
   * null.
   */
  private ScheduleMonthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout laConstrain, @NonNull LinearLayout llScheduleItem,
      @NonNull TextView scheduleMonthDay, @NonNull TextView scheduleMonthDayBtnTime,
      @NonNull TextView scheduleMonthDayContentTlt, @NonNull ImageView scheduleMonthDayImage,
      @NonNull TextView scheduleMonthWeekday) {
    this.rootView = rootView;
    this.laConstrain = laConstrain;
    this.llScheduleItem = llScheduleItem;
    this.scheduleMonthDay = scheduleMonthDay;
    this.scheduleMonthDayBtnTime = scheduleMonthDayBtnTime;
    this.scheduleMonthDayContentTlt = scheduleMonthDayContentTlt;
    this.scheduleMonthDayImage = scheduleMonthDayImage;
    this.scheduleMonthWeekday = scheduleMonthWeekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, addView attaches the root and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleMonthItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it keeps the last id tried when a lookup
    // breaks out.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, a layout missing both ll_schedule_item and
      // schedule_month_day is reported as missing ll_schedule_item, since that id is checked
      // first.
      id = R.id.la_constrain;
      ConstraintLayout laConstrain = rootView.findViewById(id);
      if (laConstrain == null) {
        break missingId;
      }

      id = R.id.ll_schedule_item;
      LinearLayout llScheduleItem = rootView.findViewById(id);
      if (llScheduleItem == null) {
        break missingId;
      }

      id = R.id.schedule_month_day;
      // findViewById searches the root and all of its descendants. A view with the right id but of
      // another class throws ClassCastException here.
      TextView scheduleMonthDay = rootView.findViewById(id);
      if (scheduleMonthDay == null) {
        break missingId;
      }

      id = R.id.schedule_month_day_btn_time;
      TextView scheduleMonthDayBtnTime = rootView.findViewById(id);
      if (scheduleMonthDayBtnTime == null) {
        break missingId;
      }

      id = R.id.schedule_month_day_content_tlt;
      TextView scheduleMonthDayContentTlt = rootView.findViewById(id);
      if (scheduleMonthDayContentTlt == null) {
        break missingId;
      }

      id = R.id.schedule_month_day_image;
      ImageView scheduleMonthDayImage = rootView.findViewById(id);
      if (scheduleMonthDayImage == null) {
        break missingId;
      }

      id = R.id.schedule_month_weekday;
      TextView scheduleMonthWeekday = rootView.findViewById(id);
      if (scheduleMonthWeekday == null) {
        break missingId;
      }

      // Only reached after all seven lookups return non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new ScheduleMonthItemBinding((ConstraintLayout) rootView, laConstrain, llScheduleItem,
          scheduleMonthDay, scheduleMonthDayBtnTime, scheduleMonthDayContentTlt, scheduleMonthDayImage,
          scheduleMonthWeekday);
    }
    // The failing id's resource name goes into the message, so the exception identifies exactly
    // one absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
