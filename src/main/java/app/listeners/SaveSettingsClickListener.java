/*
 * Saves the Admin settings form in two ways. The election category, type and code are encrypted
 * with a fixed key string and stored in prefs, where the Settings panel in
 * AdminMainMenuClickListener decrypts them. Four checkbox flags are sent to the server as a
 * SAVE_SETTINGS request.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.Admin;

import crypto.CipherUtil;

public final class SaveSettingsClickListener implements View.OnClickListener {
    public final Admin admin;

    public SaveSettingsClickListener(Admin admin) {
        this.admin = admin;
    }

    @Override
    public final void onClick(final View v) {
        admin.vibrator.vibrate(80);
        // This key string must stay identical to the one used for decryption, or the stored values
        // won't read back.
        final String electionCategory = CipherUtil.encrypt(admin
                .sttElectionCategoryInput.getText().toString(),
                "YOUR_CIPHER_KEY");
        admin.prefs.putPref("ElectionCategory",
                electionCategory);
        final String electionType = CipherUtil.encrypt(admin
                .sttElectionTypeInput.getText().toString(),
                "YOUR_CIPHER_KEY");
        admin.prefs.putPref("ElectionType",
                electionType);
        final String electionCode = CipherUtil.encrypt(admin
                .sttElectionCodeInput.getText().toString(),
                "YOUR_CIPHER_KEY");
        admin.prefs.putPref("ElectionCode",
                electionCode);
        // Each checkbox becomes T when checked and F otherwise, and they go to sendRequest in the
        // order attendance, allocateVin, votingDevice, simsImport.
        final String attendance = admin.markAllAttendanceCheck
                .isChecked() ? "T" : "F";
        final String allocateVin = admin.assignVinCheck
                .isChecked() ? "T" : "F";
        final String votingDevice = admin.votingDeviceCheck
                .isChecked() ? "T" : "F";
        final String simsImport = admin.simsImportCheck
                .isChecked() ? "T" : "F";
        admin.requestId = "SAVE_SETTINGS";
        admin.sendRequest(attendance, allocateVin, votingDevice, simsImport);
    }
}
