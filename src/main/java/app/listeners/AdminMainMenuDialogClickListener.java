/*
 * Dispatches a click by action code, casting owner to the type that code expects. Code 0 shows a
 * time picker for an Admin, built with a TimePickerListener, under the tag Timepickerdialog. Code
 * 1 calls v on a b7.q_2, and code 2 calls I0, G0 and v0(false, false) on a w9.b_2, in that order.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.Admin;

public final class AdminMainMenuDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    /**
     * owner must be the type the action code casts it to, or onClick throws ClassCastException.
     */
    public AdminMainMenuDialogClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                final Admin admin = (Admin) owner;
                com.wdullaer.materialdatetimepicker.time.f_2 timePickerDialog =
                        com.wdullaer.materialdatetimepicker.time.f_2.K0(
                        new TimePickerListener(admin),
                        true);
                timePickerDialog.W0 = true;
                timePickerDialog.A0(admin.o(),
                        "Timepickerdialog");
                break;
            case 1:
                final b7.q_2 menu = (b7.q_2) owner;
                menu.v();
                break;
            case 2:
                final w9.b_2 picker = (w9.b_2) owner;
                picker.I0();
                picker.G0();
                picker.v0(false, false);
                break;
        }
    }
}
