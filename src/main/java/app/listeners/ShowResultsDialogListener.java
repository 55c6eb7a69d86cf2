/*
 * Proceed button of the results dialog. It vibrates, then sets requestId to SHOW_RESULTS before
 * calling sendAttendanceRequest, so the menu's shared sender issues the results request.
 */
package app.listeners;

import android.content.DialogInterface;

import com.welmero.software.eBallotPro.MainMenu;

public class ShowResultsDialogListener
implements DialogInterface.OnClickListener {
    public final MainMenu menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.menu.vibrator.vibrate(80L);
        this.menu.requestId = "SHOW_RESULTS";
        this.menu.sendAttendanceRequest();
    }

    public ShowResultsDialogListener(MainMenu mainMenu) {
        this.menu = mainMenu;
    }
}
