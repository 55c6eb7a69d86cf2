package app.listeners;

import com.welmero.software.eBallotPro.Admin;

/**
 * Holds the Admin for the election date picker and writes the picked date into electionDateInput
 * as yyyy-MM-dd, the form SummaryView parses.
 */
public final class AdminDatePickerCallback implements w9.b_2.b_3 {
    public final Admin admin;

    public AdminDatePickerCallback(Admin admin) {
        this.admin = admin;
    }

    @Override
    public final void a(w9.b_2 view, int year, int monthOfYear, int dayOfMonth) {
        // The picker counts months from 0, so 0 and 5 give 2027-01-05.
        admin.electionDateInput.setText(year + "-" + admin.prefs.padString(String.valueOf(monthOfYear + 1), 2, '0', true)
                + "-" + admin.prefs.padString(String.valueOf(dayOfMonth), 2, '0', true));
    }
}
