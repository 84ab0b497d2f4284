package com.teltera.cuckoo.fapp.common.view.datepicker.data;

/**
 * One cell of the date picker's calendar. ScheduleActivity only keeps a list of them, so it has no
 * members yet.
 */
public class CalendarDate {
}
