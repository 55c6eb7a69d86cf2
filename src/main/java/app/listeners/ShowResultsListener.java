/*
 * ON DIALOG CONFIRMATION, VIBRATES BRIEFLY, SETS THE ADMIN SCREEN'S PENDING REQUEST TO
 * SHOW_RESULTS AND SENDS IT, SO THE REQUESTID IS IN PLACE BEFORE SENDREQUEST RUNS.
 */
package app.listeners;

import android.content.DialogInterface;

import com.welmero.software.eBallotPro.Admin;

public final class ShowResultsListener implements DialogInterface.OnClickListener {
    public final Admin adminActivity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Admin adminActivity = this.adminActivity;
        adminActivity.vibrator.vibrate(80);
        adminActivity.requestId = "SHOW_RESULTS";
        adminActivity.sendRequest();
    }

    public ShowResultsListener(Admin admin) {
        this.adminActivity = admin;
    }
}
