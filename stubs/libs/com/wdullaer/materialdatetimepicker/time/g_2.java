// Stand-in for Material DateTimePicker's time value (hour, minute, second), written from this app's calls.
package com.wdullaer.materialdatetimepicker.time;

/** A time of day. */
public final class g_2 {
    /** Hour of day, 0-23. */
    public final int q;
    /** Minute, 0-59. */
    public final int r;
    /** Second, 0-59. */
    public final int s;

    public g_2(int hour, int minute, int second) {
        q = hour;
        r = minute;
        s = second;
    }
}
