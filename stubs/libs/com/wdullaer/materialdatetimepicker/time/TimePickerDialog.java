// Stand-in for Material DateTimePicker's TimePickerDialog: the time picker's base type and its time-set listener, written from this app's calls.
package com.wdullaer.materialdatetimepicker.time;

import android.app.DialogFragment;

/** Base of the time picker f_2; holds the listener type f_2.K0 takes. */
public abstract class TimePickerDialog extends DialogFragment {
    /** Told the picked time; it is an f_2.d_2, so f_2.K0 takes it. */
    public interface OnTimeSetListener extends f_2.d_2 {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);

        @Override
        default void a(f_2 view, int hourOfDay, int minute, int second) {
            onTimeSet(view, hourOfDay, minute, second);
        }
    }
}
