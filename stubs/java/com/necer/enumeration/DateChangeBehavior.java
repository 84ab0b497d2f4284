/*
 * Stand-in for NCalendar (not served; README: stand-ins): why the selected date changed.
 */
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, API
}
