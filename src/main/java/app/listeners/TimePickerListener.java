/*
 * FORMATS THE TIME PICKED IN THE PICKER DIALOG AS HH:MM:SS AND WRITES IT INTO THE ADMIN SCREEN'S
 * BEGIN-TIME FIELD.
 */
package app.listeners;

import com.welmero.software.eBallotPro.Admin;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final Admin adminActivity;

    @Override // com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePickerDialog timeDialog, int hourOfDay, int minute, int second) {
        Admin adminActivity = this.adminActivity;
        // EACH PART IS LEFT-PADDED TO TWO DIGITS WITH PADSTRING, SO 9, 5 AND 0 GIVE "09:05:00".
        String time = adminActivity.prefs.padString(String.valueOf(hourOfDay), 2, '0', true) + ":" +
                adminActivity.prefs.padString(String.valueOf(minute), 2, '0', true) + ":" +
                adminActivity.prefs.padString(String.valueOf(second), 2, '0', true);
        adminActivity.beginTimeInput.setText(time);
    }

    public TimePickerListener(Admin admin) {
        this.adminActivity = admin;
    }
}
