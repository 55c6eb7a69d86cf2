// Stand-in for Material DateTimePicker's calendar utilities: trims a Calendar to midnight, written from this app's calls.
package v9;

import java.util.Calendar;

public final class c_2 {
    private c_2() {
    }

    /** Sets the time of day of calendar to 00:00:00.000 (its date stays) and returns it. */
    public static Calendar d(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
