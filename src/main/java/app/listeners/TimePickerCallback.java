/*
 * Serves two pickers. With an Admin as target, a formats the chosen time as zero-padded HH:mm:ss
 * into endTimeInput. With a RadialPickerLayout as target, c returns the negation of the dialog's
 * I0 check on a time built from the layout's current hour and minute plus input.
 */
package app.listeners;

import com.welmero.software.eBallotPro.Admin;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

public final class TimePickerCallback implements
        com.wdullaer.materialdatetimepicker.time.f_2.d_2,
        com.wdullaer.materialdatetimepicker.time.d_2.c_2 {
    /**
     * Its type depends on the method called: an Admin for a, a RadialPickerLayout for c.
     */
    public final Object target;

    public TimePickerCallback(Object target) {
        this.target = target;
    }

    @Override
    public void a(com.wdullaer.materialdatetimepicker.time.f_2 view, int hourOfDay, int minute, int second) {
        final Admin admin = (Admin) target;
        // Each part is left-padded to two digits, so 9, 5 and 0 become 09:05:00.
        String hoursString = admin.prefs.padString(String.valueOf(hourOfDay), 2, '0',
                true);
        String minutesString = admin.prefs.padString(String.valueOf(minute),
                2, '0', true);
        String secondsString = admin.prefs.padString(String.valueOf(second),
                2, '0', true);
        final String time = (hoursString + ":" + minutesString + ":" + secondsString);
        admin.endTimeInput.setText(time);
    }

    @Override
    public boolean c(int input) {
        RadialPickerLayout view = (RadialPickerLayout) target;
        // A seconds value is valid only if the resulting time is within range
        final com.wdullaer.materialdatetimepicker.time.g_2 selection =
                new com.wdullaer.materialdatetimepicker.time.g_2(view.w.q, view.w.r,
                input);
        final boolean valid = !((com.wdullaer.materialdatetimepicker.time.f_2) view.t).I0(selection,
                2);
        return valid;
    }
}
