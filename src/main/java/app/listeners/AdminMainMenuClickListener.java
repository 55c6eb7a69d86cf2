/*
 * Handles two unrelated clicks, chosen by the action code given at construction. Code 0 treats
 * owner as an Admin and runs the setup mode picked in its spinner. Code 1 treats owner as a
 * MainMenu and shows the voting instructions. In the admin path, restricted modes are refused
 * unless the UserID is ADMIN. Allowed modes open a panel, start another screen, ask for
 * confirmation, or store a request tag and call sendRequest. The owner is cast without a check, so
 * its type must match the action code.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.welmero.software.eBallotPro.Admin;
import com.welmero.software.eBallotPro.MainMenu;
import com.welmero.software.eBallotPro.ScanQRCode;
import com.welmero.software.eBallotPro.SummaryView;

import crypto.CipherUtil;

public final class AdminMainMenuClickListener implements View.OnClickListener {
    /**
     * 0 selects the Admin setup action and 1 the MainMenu instruction dialog; any other value
     * makes the click do nothing.
     */
    public final int action;
    public final Object owner;

    public AdminMainMenuClickListener(Activity activity, int action) {
        this.action = action;
        this.owner = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                final Admin admin = (Admin) owner;
                final String selection = admin.setupModeSpinner.getSelectedItem()
                        .toString();
                // Both code arrays are indexed by spinner position, so each must line up entry for
                // entry with its spinner's items.
                admin.schoolCode = admin.schoolCodes[admin.schoolSpinner
                        .getSelectedItemPosition()];
                admin.departmentCode = admin.departmentCodes[admin.departmentSpinner
                        .getSelectedItemPosition()];
                // contains is a substring test on this comma-joined text, so a selection matches
                // if it appears anywhere in it, e.g. Schedules.
                final String restrictedItems = "Settings,Schedules,Allocate VIN,Show Device Voter(s)";
                // Only a UserID that trims to exactly ADMIN may run restricted modes; anyone else
                // gets a snackbar and nothing else happens, not even the vibration.
                if (restrictedItems.contains(selection) && !admin.prefs
                        .getBiodataField("UserID").trim().equals("ADMIN")) {
                    admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, "Attention: Only Super user is allowed!");
                } else {
                    admin.vibrator.vibrate(80);
                    if (selection.equals("Settings")) {
                        admin.loSettings.setVisibility(View.VISIBLE);
                        // The three election fields are stored encrypted; decrypting with the same
                        // key string that SaveSettingsClickListener encrypts with fills the inputs
                        // with the saved text.
                        final String electionCategory = CipherUtil.decrypt(admin.prefs
                                .prefs.getString("ElectionCategory", ""),
                                "YOUR_CIPHER_KEY");
                        admin.sttElectionCategoryInput.setText(electionCategory);
                        final String electionType = CipherUtil.decrypt(admin.prefs
                                .prefs.getString("ElectionType", ""),
                                "YOUR_CIPHER_KEY");
                        admin.sttElectionTypeInput.setText(electionType);
                        final String electionCode = CipherUtil.decrypt(admin.prefs
                                .prefs.getString("ElectionCode", ""),
                                "YOUR_CIPHER_KEY");
                        admin.sttElectionCodeInput.setText(electionCode);
                    } else if (selection.equals("Schedules")) {
                        admin.loSchedules.setVisibility(View.GONE);
                        // Each server action writes its tag to requestId first and then calls
                        // sendRequest.
                        admin.requestId = "LOAD_SCHEDULES";
                        admin.sendRequest();
                    } else if (selection.equals("Attendance")) {
                        admin.requestId = "LOAD_ATTENDANCE";
                        admin.sendRequest();
                    } else if (selection.equals("Allocate VIN")) {
                        admin.requestId = "ALLOCATE_VINS";
                        admin.sendRequest();
                    } else if (selection.equals("Show Progress Summary")) {
                        // The current school and department selection is saved to prefs under
                        // SchCode and DeptCode before SummaryView starts.
                        admin.prefs.putPref("SchCode", admin.schoolCode);
                        admin.prefs.putPref("DeptCode", admin.departmentCode);
                        admin.openActivity(SummaryView.class);
                    } else if (selection.equals("Show Election Results")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(admin);
                        builder.setTitle("Election Results");
                        builder.setMessage("Do you really want to retrieve Election Results?");
                        // The dialog can't be cancelled by tapping outside, so the user must press
                        // Cancel, which does nothing more, or Proceed, which hands off to
                        // ShowResultsListener.
                        builder.setCancelable(false);
                        builder.setNegativeButton("Cancel", ConstantDialogClickListener.adminDialogAction);
                        builder.setPositiveButton("Proceed", new ShowResultsListener(admin));
                        builder.show();
                    } else if (selection.equals("Show Device Voter(s)")) {
                        admin.requestId = "LOAD_DEVICE_VOTERS";
                        admin.sendRequest();
                    } else if (selection.equals("Scan QR Code")) {
                        admin.openActivity(ScanQRCode.class);
                    } else {
                        // Any mode not named above falls back to refreshing visibility and
                        // requesting LOOKUP_PARAMETERS.
                        admin.updateVisibility();
                        admin.requestId = "LOOKUP_PARAMETERS";
                        admin.sendRequest();
                    }
                }
                break;
            case 1:
                final MainMenu menu = (MainMenu) owner;
                // VotersLock is parsed as an int from prefs and shown as the per-device voter
                // limit in the third list item.
                final int votersLock = Integer.parseInt(menu.session.prefs.getString("VotersLock", ""));
                final String instruction = "<html><body style='text-align:justify;color:green;padding-right:15px'><ul><li>Do not share your Voter Identification Number (VIN) with anyone.</li>" +
                        "<li>Each voter is solely <b>responsible and accountable</b> for the handling of their VINs. All reported and genuine electoral misconducts, frauds and other related offences shall be investigated and offenders shall be sanctioned.</li>" +
                        "<li>No more than " + votersLock +" users are permitted to vote on a single device.</li>";
                final String footer = "</ul><hr></body></html>";
                // A WebView with a transparent background renders the HTML list as the dialog's
                // body, and footer closes the list and the document.
                final WebView webView = new WebView(menu);
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.loadData(instruction + footer,"text/html", "utf-8");
                final AlertDialog.Builder builder = new AlertDialog.Builder(menu);
                builder.setTitle("INSTRUCTIONS");
                builder.setView(webView);
                builder.setNegativeButton("Close", DismissDialogClickListener.INSTANCE);
                builder.show();
                break;
        }
    }
}
