/*
 * Confirms a VIN before voting. The button opens ProcessView only when the typed VIN equals the
 * expected one and the session's stored VIN field also equals it; otherwise a snackbar asks for a
 * retry.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welmero.software.eBallotPro.MainMenu;
import com.welmero.software.eBallotPro.ProcessView;

public final class VinConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainMenu menu;
    public final EditText vinInput;
    public final String expectedVin;

    public VinConfirmClickListener(MainMenu menu, EditText vinInput, String expectedVin) {
        this.menu = menu;
        this.vinInput = vinInput;
        this.expectedVin = expectedVin;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        // Both comparisons are exact and untrimmed, so surrounding spaces in the typed text make
        // the check fail.
        if (vinInput.getText().toString().equals(expectedVin) &&
                menu.session.getBiodataField("VIN").equals(expectedVin)) {
            menu.vibrator.vibrate(80);
            menu.navigateTo(ProcessView.class);
        } else {
            menu.vibrator.vibrate(80);
            menu.session.showSnackbarWithAnchor(menu.rootView, menu.navigation,
                    "Invalid VIN. Please Retry.");
        }
    }
}
