/*
 * Gives typed access to the schedule screen's views, including a calendar, a refresh layout, a
 * recycler list, the toolbar and an included week-title layout. inflate creates the layout and
 * passes its root to bind, which finds twelve children by id in order. The included layout's root
 * is then bound through its own binding class, and that binding is stored in place of a plain
 * view. If any id is absent, bind throws a NullPointerException naming it rather than returning a
 * partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.necer.calendar.Miui10Calendar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.databinding.ScheduleWeeksTitleBinding;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

/**
 * Use the {@link ActivityScheduleBinding#inflate} static method to create
 * an instance of this class.
 */
public final class ActivityScheduleBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to ConstraintLayout without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgScheduleActivity;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Miui10Calendar miui10Calendar;

  /**
   * Typed as plain View, so the lookup only requires that some view exists with this id, whatever
   * its class.
   */
  @NonNull
  public final View scheduleBtnAdd;

  @NonNull
  public final TextView scheduleDateTime;

  @NonNull
  public final ImageView scheduleDateTimeBtn;

  @NonNull
  public final View scheduleDateTimeView;

  @NonNull
  public final RecyclerView scheduleItemBtnRecycler;

  @NonNull
  public final SmartRefreshLayout scheduleRefresh;

  @NonNull
  public final TextView scheduleTextMonth;

  @NonNull
  public final ZTKYToolBar scheduleToolbar;

  /**
   * Binding object for the included week-title layout, not a view; its own fields reach the views
   * inside that layout.
   */
  @NonNull
  public final ScheduleWeeksTitleBinding weeksTitle;

  private ActivityScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgScheduleActivity, @NonNull LinearLayout linearLayout1,
      @NonNull Miui10Calendar miui10Calendar, @NonNull View scheduleBtnAdd,
      @NonNull TextView scheduleDateTime, @NonNull ImageView scheduleDateTimeBtn,
      @NonNull View scheduleDateTimeView, @NonNull RecyclerView scheduleItemBtnRecycler,
      @NonNull SmartRefreshLayout scheduleRefresh, @NonNull TextView scheduleTextMonth,
      @NonNull ZTKYToolBar scheduleToolbar, @NonNull ScheduleWeeksTitleBinding weeksTitle) {
    this.rootView = rootView;
    this.bgScheduleActivity = bgScheduleActivity;
    this.linearLayout1 = linearLayout1;
    this.miui10Calendar = miui10Calendar;
    this.scheduleBtnAdd = scheduleBtnAdd;
    this.scheduleDateTime = scheduleDateTime;
    this.scheduleDateTimeBtn = scheduleDateTimeBtn;
    this.scheduleDateTimeView = scheduleDateTimeView;
    this.scheduleItemBtnRecycler = scheduleItemBtnRecycler;
    this.scheduleRefresh = scheduleRefresh;
    this.scheduleTextMonth = scheduleTextMonth;
    this.scheduleToolbar = scheduleToolbar;
    this.weeksTitle = weeksTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added with addView afterwards, and that call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break out of the block leaves it holding the first id
    // that was not found.
    int id;
    missingId: {
      id = R.id.bg_schedule_activity;
      LinearLayout bgScheduleActivity = rootView.findViewById(id);
      if (bgScheduleActivity == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.miui10Calendar;
      Miui10Calendar miui10Calendar = rootView.findViewById(id);
      if (miui10Calendar == null) {
        break missingId;
      }

      id = R.id.schedule_btn_add;
      View scheduleBtnAdd = rootView.findViewById(id);
      if (scheduleBtnAdd == null) {
        break missingId;
      }

      id = R.id.schedule_date_time;
      TextView scheduleDateTime = rootView.findViewById(id);
      if (scheduleDateTime == null) {
        break missingId;
      }

      id = R.id.schedule_date_time_btn;
      ImageView scheduleDateTimeBtn = rootView.findViewById(id);
      if (scheduleDateTimeBtn == null) {
        break missingId;
      }

      id = R.id.schedule_date_time_view;
      View scheduleDateTimeView = rootView.findViewById(id);
      if (scheduleDateTimeView == null) {
        break missingId;
      }

      id = R.id.schedule_item_btn_recycler;
      RecyclerView scheduleItemBtnRecycler = rootView.findViewById(id);
      if (scheduleItemBtnRecycler == null) {
        break missingId;
      }

      id = R.id.schedule_refresh;
      SmartRefreshLayout scheduleRefresh = rootView.findViewById(id);
      if (scheduleRefresh == null) {
        break missingId;
      }

      id = R.id.schedule_text_month;
      TextView scheduleTextMonth = rootView.findViewById(id);
      if (scheduleTextMonth == null) {
        break missingId;
      }

      id = R.id.schedule_toolbar;
      ZTKYToolBar scheduleToolbar = rootView.findViewById(id);
      if (scheduleToolbar == null) {
        break missingId;
      }

      id = R.id.weeks_title;
      // The include is first found by id as a plain view, so its absence is reported like any
      // other missing child.
      View weeksTitle = rootView.findViewById(id);
      if (weeksTitle == null) {
        break missingId;
      }
      // Binds the included root with its own binding class, which resolves the views inside the
      // included layout.
      ScheduleWeeksTitleBinding binding_weeksTitle = ScheduleWeeksTitleBinding.bind(weeksTitle);

      // Reached only when all twelve lookups succeeded and the included layout was bound.
      return new ActivityScheduleBinding((ConstraintLayout) rootView, bgScheduleActivity,
          linearLayout1, miui10Calendar, scheduleBtnAdd, scheduleDateTime, scheduleDateTimeBtn,
          scheduleDateTimeView, scheduleItemBtnRecycler, scheduleRefresh, scheduleTextMonth,
          scheduleToolbar, binding_weeksTitle);
    }
    // Converts the failed id to its resource name so the message identifies the missing layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
