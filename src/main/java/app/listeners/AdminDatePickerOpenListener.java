/*
 * Opens the election date picker when the bound view is clicked. It sets up the picker with an
 * AdminDatePickerCallback, a copy of the current calendar and that calendar's time zone, and sets
 * the earliest date to today. It then shows the picker under the tag Datepickerdialog, and the
 * chosen date reaches electionDateInput through the callback.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import com.welmero.software.eBallotPro.Admin;

import java.util.Calendar;

public final class AdminDatePickerOpenListener implements View.OnClickListener {
    public final Admin admin;

    public AdminDatePickerOpenListener(Admin admin) {
        this.admin = admin;
    }

    @Override
    public final void onClick(View v) {
        final w9.b_2.b_3 callback = new AdminDatePickerCallback(admin);
        final Calendar calendar = Calendar.getInstance();
        w9.b_2 electionDatePicker = new w9.b_2();
        // The callback is what writes the picked date back into the Admin's election date field as
        // yyyy-MM-dd.
        electionDatePicker.z0 = callback;
        electionDatePicker.y0 = (Calendar) calendar.clone();
        v9.c_2.d(electionDatePicker.y0);
        electionDatePicker.b1 = null;
        // The picker's calendar and the three shared static calendars all take the zone of the
        // current default calendar.
        electionDatePicker.c1 = electionDatePicker.y0.getTimeZone();
        electionDatePicker.y0.setTimeZone(electionDatePicker.c1);
        w9.b_2.m1.setTimeZone(electionDatePicker.c1);
        w9.b_2.n1.setTimeZone(electionDatePicker.c1);
        w9.b_2.o1.setTimeZone(electionDatePicker.c1);
        // Devices below API 23 get the VERSION_1 constant and all others get VERSION_2.
        if (Build.VERSION.SDK_INT < 23) {
            electionDatePicker.a1 = w9.b_2.d_2.VERSION_1;
        } else {
            electionDatePicker.a1 = w9.b_2.d_2.VERSION_2;
        }
        final Calendar today = Calendar.getInstance();
        // Earliest selectable date is today
        final Calendar minDate = (Calendar) today.clone();
        v9.c_2.d(minDate);
        electionDatePicker.e1.t = minDate;
        w9.d_2 pickerView = electionDatePicker.H0;
        // H0 may be null, so p0 runs only when a view already exists.
        if (pickerView != null) {
            pickerView.s.p0();
        }
        electionDatePicker.Q0 = true;
        electionDatePicker.A0(admin.o(), "Datepickerdialog");
    }
}
