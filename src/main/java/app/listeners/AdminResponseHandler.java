/*
 * HANDLES THE SERVER REPLY TO REQUESTS SENT FROM THE ADMIN SCREEN. THE ADMIN SCREEN'S REQUESTID,
 * SET BEFORE SENDING, CHOOSES HOW ONRESULT READS THE DECRYPTED REPLY: SAVE REQUESTS ONLY CONFIRM,
 * WHILE LOAD REQUESTS FILL THE SCHEDULE FORM OR OPEN A FOLLOW-UP SCREEN. THE RAW REPLY IS ALSO
 * STORED UNDER "jsonResults" BEFORE IT IS DECRYPTED. ONFAILED ONLY STOPS THE LOADING INDICATOR.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmero.software.eBallotPro.Admin;
import com.welmero.software.eBallotPro.AllocateVinView;
import com.welmero.software.eBallotPro.AttendanceView;
import com.welmero.software.eBallotPro.R;
import com.welmero.software.eBallotPro.ServerRequest;
import crypto.CipherUtil;
import indicators.LoadingIndicator;
import listeners.ResponseListener;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AdminResponseHandler implements ServerRequest.StringCallback, ResponseListener {
    /**
     * HELD AS OBJECT SO ONE HANDLER CAN SERVE BOTH CALLBACKS; ONRESULT CASTS IT TO ADMIN AND
     * ONFAILED TO LOADINGINDICATOR, SO THE OWNER MUST BE BOTH OR THE CAST THROWS.
     */
    public final Object admin;

    public AdminResponseHandler(Object admin) {
        this.admin = admin;
    }

    @Override
    public void onResult(final Exception e, final String data) {
        Admin admin = (Admin) this.admin;
        admin.vibrator.vibrate(80);
        // A NON-NULL EXCEPTION MEANS THE REQUEST ITSELF FAILED; THE FOOTER IS RESET AND NO REPLY
        // DATA IS READ.
        if (e != null) {
            admin.footerView.setText("Ready...");
            admin.prefs.showSnackbar(admin.rootView, admin.getResources().getString(R.string.no_server_connection));
        } else {
            String selectedItem = admin.setupModeSpinner.getSelectedItem().toString();
            // THE ENCRYPTED REPLY IS SAVED AS RECEIVED, BEFORE ANY CHECK, SO EVEN A REPLY THAT
            // LATER FAILS TO PARSE REPLACES THE EARLIER "jsonResults" VALUE.
            admin.prefs.putPref("jsonResults", data);

            // DECRYPT DATA USING OUR ENCRYPTION UTILITY CLASS
            String reply = CipherUtil.decrypt(data, "YOUR_CIPHER_KEY");
            try { // TRY TO LOAD THE DATA TO A JSON ARRAY
                if (admin.requestId.equals("SAVE_SETTINGS")) {
                    admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, "Admin Settings have been submitted successfully.");
                } else if (admin.requestId.equals("LOAD_SCHEDULES")) {
                    // A REPLY HOLDING "[{" IS TAKEN AS A JSON ARRAY OF RECORDS; ANY OTHER TEXT
                    // COUNTS AS A FAILURE. THE SAME TEST GATES EACH LOAD BRANCH BELOW.
                    if (reply.indexOf("[{") != -1) { // CHECK IF THE STRING IS A CORRECT DATA STRING FORMAT
                        JSONArray settings = new JSONObject(reply).getJSONArray("Settings");
                        // AN EMPTY SETTINGS ARRAY LEAVES THE FORM UNCHANGED AND SHOWS NO MESSAGE.
                        if (settings.length() > 0) {
                            // ONLY THE FIRST SETTINGS RECORD IS USED. A MISSING KEY MAKES
                            // GETSTRING THROW INTO THE CATCH BELOW, AND FIELDS ALREADY FILLED STAY
                            // FILLED.
                            admin.currentJson = settings.getJSONObject(0);

                            admin.electionCategoryInput.setText(admin.currentJson.getString("ElectionCategory"));
                            admin.electionTypeInput.setText(admin.currentJson.getString("ElectionType"));
                            admin.electionDateInput.setText(admin.currentJson.getString("ElectionDate"));
                            admin.beginTimeInput.setText(admin.currentJson.getString("BeginTime"));
                            admin.endTimeInput.setText(admin.currentJson.getString("EndTime"));
                            admin.deptCodeInput.setText(admin.currentJson.getString("ElectionCode"));
                            admin.accreditedInput.setText(admin.currentJson.getString("Accredited"));
                            // ONLY "T" CHECKS THE BOX; ANY OTHER VALUE LEAVES IT AS IT WAS RATHER
                            // THAN CLEARING IT.
                            if (admin.currentJson.getString("ShowResult").equals("T"))
                                admin.showResultCheck.setChecked(true);

                            admin.loSchedules.setVisibility(View.VISIBLE);
                            admin.footerView = admin.findViewById(R.id.footer);
                            admin.footerView.setText("Ready...");
                        }
                    } else { // THE SCHEDULES CANNOT BE LOADED
                        admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, "Cannot load Election Schedules. Please retry!");
                    }
                } else if (admin.requestId.equals("SAVE_SCHEDULES")) {
                    admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, "Election Schedule has been submitted successfully.");
                } else if (admin.requestId.equals("SAVE_ATTENDANCE")) {
                    admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, "Accredited List has been submitted successfully.");
                } else if (admin.requestId.equals("LOAD_ATTENDANCE")) {
                    if (reply.contains("[{")) { //TARGET FOR VOTER'S DATA RESPONSE
                        Intent intent = new Intent(admin.getBaseContext(), AttendanceView.class);
                        // THE SPINNER POSITIONS INDEX THE PARALLEL CODE ARRAYS, SO EACH ARRAY MUST
                        // LINE UP WITH ITS SPINNER'S ITEMS.
                        intent.putExtra("DeptCode", admin.departmentCodes[admin.departmentSpinner.getSelectedItemPosition()]);
                        intent.putExtra("ProgCode", admin.programmeCodes[admin.programmeSpinner.getSelectedItemPosition()]);
                        intent.putExtra("Mode", admin.modeSpinner.getSelectedItem().toString());
                        intent.putExtra("Level", admin.levelSpinner.getSelectedItem().toString());
                        admin.startActivity(intent);
                    } else { // CANNOT FIND ANY VALID VOTERS INFORMATION
                        admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, "Cannot locate any voter(s) information for these parameters.");
                    }
                } else if (admin.requestId.equals("ALLOCATE_VINS")) { // OPEN THE ALLOCATED VINS
                    if (reply.indexOf("[{") != -1) {
                        admin.openActivity(AllocateVinView.class);
                    } else {
                        // WITHOUT RECORDS, THE DECRYPTED REPLY ITSELF IS SHOWN AS THE MESSAGE.
                        admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, reply);
                    }
                } else if (admin.requestId.equals("SHOW_RESULTS")) {
                    if (reply.indexOf("[{") != -1) {
                        admin.downloadContestants();
                    } else {
                        admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, reply);
                    }
                } else {
                    // A REQUESTID THAT MATCHES NO BRANCH FALLS THROUGH HERE AND SHOWS NOTHING.
                    if (admin.requestId.equals("LOAD_DEVICE_VOTERS")) {
                        if (reply.indexOf("[{") != -1) {
                            admin.shareFootprint(reply);
                        } else {
                            admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, "Cannot locate any Voting Information!");
                        }
                    }
                }
            }
            catch (Exception ex){
                // ANY PARSING OR UI ERROR IN A BRANCH IS SHOWN TO THE USER AS THE EXCEPTION'S
                // TEXT.
                admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, ex.toString());
            }

        }
    }

    /**
     * CALLED WHEN THE REQUEST DOES NOT COMPLETE; IT STOPS THE LOADING INDICATOR AND SHOWS NO
     * MESSAGE.
     */
    @Override // listeners.ResponseListener
    public void onFailed() {
        ((LoadingIndicator) admin).stop();
    }
}
