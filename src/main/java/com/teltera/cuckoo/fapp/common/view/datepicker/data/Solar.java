package com.teltera.cuckoo.fapp.common.view.datepicker.data;

/**
 * A day of the solar (Gregorian) calendar; solarMonth counts from 1.
 */
public class Solar {
    public int solarYear;
    public int solarMonth;
    public int solarDay;
}
