/*
 * Collects the election date, begin and end times, accredited date and show-results flag from the
 * Admin form and sends them as a SAVE_SCHEDULES request.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.Admin;

public final class SaveSchedulesClickListener implements View.OnClickListener {
    public final Admin admin;

    public SaveSchedulesClickListener(Admin admin) {
        this.admin = admin;
    }

    @Override
    public final void onClick(final View v) {
        admin.vibrator.vibrate(80);
        // The date is in the yyyy-MM-dd form that AdminDatePickerCallback writes, e.g. 2027-01-05,
        // and the end time is HH:mm:ss from TimePickerCallback.
        final String selectedDate = admin.electionDateInput
                .getText().toString();
        final String beginTime = admin.beginTimeInput
                .getText().toString();
        final String endTime = admin.endTimeInput
                .getText().toString();
        final String accreditedDate = admin.accreditedInput
                .getText().toString();
        final String showResults = admin.showResultCheck
                .isChecked() ? "T" : "F";
        // requestId is set before sendRequest, and the five values go in this fixed order, with
        // the checkbox turned into T or F.
        admin.requestId = "SAVE_SCHEDULES";
        admin.sendRequest(selectedDate, beginTime, endTime,
                accreditedDate, showResults);
    }
}
