/*
 * Robolectric tests of the schedule screens. The first test taps the day "1" in the calendar's
 * first week, then checks the month label, the date line and the list, which has one row per day
 * of the current month. The second test fills in a new schedule for 2030-05-20 with a title and a
 * place and picks 09:30. It checks that the alarm is set, then fires it with the screen off and
 * checks the wake lock, the notification and the re-armed alarm. Last, it opens the ring screen
 * from the started intent and closes it. AppTests.closeScreens runs after each test, whether it
 * passed or failed.
 */
package com.teltera.cuckoo.fapp.ui.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.Miui10Calendar;
import com.teltera.cuckoo.fapp.AppTests;
import com.teltera.cuckoo.fapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;

/** The schedule: a month's list of days, and an alarm set, rung and closed. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @After
    public void closeScreens() {
        AppTests.closeScreens();
    }

    @Test
    public void tappingTheFirstOfTheMonthListsTheWholeMonth() {
        ScheduleActivity activity = AppTests.open(ScheduleActivity.class, null);
        Miui10Calendar calendar = activity.findViewById(R.id.miui10Calendar);
        // The first week row holds the 1st; days of the month before it show larger numbers.
        ViewGroup firstWeek = (ViewGroup) calendar.getChildAt(0);
        for (int i = 0; i < firstWeek.getChildCount(); i++) {
            TextView cell = (TextView) firstWeek.getChildAt(i);
            if (cell.getText().toString().equals("1")) cell.performClick();
        }
        // Runs the work the click posted to the main looper, so the labels and the list are
        // updated before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so May gives 4 and the expected label is "5月".
        int month = today.get(Calendar.MONTH) + 1;
        Calendar first = Calendar.getInstance();
        // Only the date changes to the 1st. DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index
        // into weekdays is one less: a Wednesday gives 4, index 3, 周三.
        first.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String weekday = weekdays[first.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals(month + "月", text(activity, R.id.schedule_text_month));
        // The expected text ends in a space after the weekday, e.g. "2030年5月1日 周三 ".
        assertEquals(today.get(Calendar.YEAR) + "年" + month + "月1日 " + weekday + " ",
                text(activity, R.id.schedule_date_time));

        RecyclerView list = activity.findViewById(R.id.schedule_item_btn_recycler);
        // getActualMaximum gives the length of the current month, 28 to 31.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getItemCount());
        // RecyclerView creates no child rows until it is measured and laid out. A fixed 720 by
        // 2000 pixel box makes sure row 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        View row = list.getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(R.id.schedule_month_day)).getText().toString());
        assertEquals(weekday, ((TextView) row.findViewById(R.id.schedule_month_weekday)).getText().toString());
    }

    @Test
    public void alarmIsSetRingsWithTitleAndPlaceAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        NewScheduleActivity schedule = AppTests.open(NewScheduleActivity.class,
                new Intent(app, NewScheduleActivity.class).putExtra("solarYear", "2030")
                        .putExtra("solarMonth", "5").putExtra("solarDay", "20"));
        // Only the first line of the starting-point text is compared; the month "5" is shown
        // padded as "05".
        assertEquals("05月20日", text(schedule, R.id.tv_schedule_new_starting_point).split("\n")[0]);
        ((EditText) schedule.findViewById(R.id.edit_schedule_new_text)).setText("周会");
        ((EditText) schedule.findViewById(R.id.edit_schedule_new_location)).setText("三楼会议室");
        schedule.findViewById(R.id.btn_schedule_new_time_left).performClick();
        // The dialog opened by the click on the left time button.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // One minute (the repeat interval) before 2030-05-20 09:30.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        // clear() also zeroes the milliseconds, so the time is exactly 09:29:00.000 in the local
        // zone.
        at.clear();
        at.set(2030, Calendar.MAY, 20, 9, 29, 0);
        // Dropping the trigger time to whole seconds ignores any milliseconds: ...29:00.123
        // becomes ...29:00.000.
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime / 1000 * 1000);

        // The alarm goes off with the screen dark.
        ShadowPowerManager power = shadowOf(app.getSystemService(PowerManager.class));
        // With the screen off, the alarm is handled while the device is not interactive.
        power.turnScreenOn(false);
        // Fires the alarm's pending intent; idling the looper then runs whatever it posts.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The first posted notification; get(0) throws if none was posted.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("周会", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("三楼会议室", notification.extras.getString(Notification.EXTRA_TEXT));
        // Re-armed a minute on.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The third argument lets the new trigger time be up to 1000 ms off now plus one minute.
        assertEquals(System.currentTimeMillis() + 60_000, alarms.peekNextScheduledAlarm().triggerAtTime, 1000);

        // Pops the intent that the alarm started; the ring activity is built from it.
        Intent ring = shadowOf(app).getNextStartedActivity();
        RingActivity ringActivity = AppTests.open(RingActivity.class, ring);
        assertEquals("周会", text(ringActivity, R.id.tv_tit));
        assertEquals("三楼会议室", text(ringActivity, R.id.tv_content_str));
        // Finds the button labelled 关闭 anywhere in the window's view tree.
        button(ringActivity.getWindow().getDecorView(), "关闭").performClick();

        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertNull(app.getSystemService(NotificationManager.class).getNotificationChannel(app.getPackageName()));
        assertTrue(ringActivity.isFinishing());
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Button button(View view, String text) {
        // contentEquals compares with any CharSequence, since getText may not be a String. The
        // search is depth-first and returns the first match in child order, or null when nothing
        // matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
