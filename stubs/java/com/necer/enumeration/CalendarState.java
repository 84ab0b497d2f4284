/*
 * Stand-in for NCalendar (not served; README: stand-ins): the calendar's display states, numbered
 * from 100 in the order the caller's comment lists them (WEEK, MONTH, MONTH_STRETCH).
 */
package com.necer.enumeration;

public enum CalendarState {
    WEEK(100), MONTH(101), MONTH_STRETCH(102);

    private final int value;

    CalendarState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CalendarState valueOf(int value) {
        for (CalendarState state : values()) {
            if (state.value == value) return state;
        }
        throw new IllegalArgumentException("no calendar state " + value);
    }
}
