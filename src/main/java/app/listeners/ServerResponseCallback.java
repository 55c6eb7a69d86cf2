/*
 * Reply handler for two screens chosen by action. With 0 the owner is an AttendanceView: after a
 * vibration it shows the no-server-connection message on failure or opens Admin on success,
 * ignoring the reply text. Any other action treats the owner as a ScanQRCode and shows either the
 * exception message or the reply in a long toast.
 */
package app.listeners;

import android.widget.Toast;

import com.welmero.software.eBallotPro.Admin;
import com.welmero.software.eBallotPro.AttendanceView;
import com.welmero.software.eBallotPro.R;
import com.welmero.software.eBallotPro.ScanQRCode;
import com.welmero.software.eBallotPro.ServerRequest;

public final class ServerResponseCallback
implements ServerRequest.StringCallback {
    public final Object owner;
    public final int action;

    @Override
    public final void onResult(Exception exception, String reply) {
        switch (this.action) {
            case 0: {
                AttendanceView attendanceView = (AttendanceView)this.owner;
                attendanceView.vibrator.vibrate(80L);
                if (exception != null) {
                    attendanceView.store.showSnackbarWithAnchor(attendanceView.rootView, attendanceView.footerText, attendanceView.getResources().getString(R.string.no_server_connection));
                    return;
                }
                attendanceView.goToActivity(Admin.class);
                return;
            }
        }
        ScanQRCode scanScreen = (ScanQRCode)this.owner;
        scanScreen.vibrator.vibrate(80L);
        if (exception != null) {
            Toast.makeText(scanScreen, exception.getMessage(), Toast.LENGTH_LONG).show();
            // Both outcomes end the same way: the screen is assigned to the scanner's A field, and
            // e is called on its r field when r is not null.
            scanScreen.qrScanner.A = scanScreen;
            if (scanScreen.qrScanner.r != null) {
                scanScreen.qrScanner.r.e();
            }
        } else {
            Toast.makeText(scanScreen, reply, Toast.LENGTH_LONG).show();
            scanScreen.qrScanner.A = scanScreen;
            if (scanScreen.qrScanner.r != null) {
                scanScreen.qrScanner.r.e();
            }
        }
    }

    public ServerResponseCallback(f.h_2 activity, int action) {
        this.action = action;
        this.owner = activity;
    }
}
