/*
 * Click handler with three roles chosen by action. Action 0 saves attendance from an
 * AttendanceView: it gathers the checked names and posts them with the department and election
 * fields. ServerResponseCallback with action 0 then opens Admin on success. Action 1 reloads a
 * ResultsView by re-extracting its election archive and restarting the activity with its own
 * intent. Any other action drives the time picker the same way ProceedClickListener does, but
 * passes 2 where that class passes 0.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.welmero.software.eBallotPro.AttendanceView;
import com.welmero.software.eBallotPro.ResultsView;
import com.welmero.software.eBallotPro.ServerRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class MultiActionClickListener
implements View.OnClickListener {
    public final Object owner;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AttendanceView attendanceView = (AttendanceView)this.owner;
                attendanceView.vibrator.vibrate(80L);
                attendanceView.jsonSource = "SAVE_ATTENDANCE";
                // A fresh list on each click keeps names from an earlier click from piling up.
                attendanceView.registeredNames = new ArrayList();
                for (int i = 0; i < attendanceView.checkedFlags.length; ++i) {
                    if (!attendanceView.checkedFlags[i]) continue;
                    attendanceView.registeredNames.add(attendanceView.names[i]);
                }
                // Builds a quoted list. Names A, B, C with flags true, false, true give 'A','C';
                // with nothing checked the result is ''.
                String theList = "'" + TextUtils.join("','", attendanceView.registeredNames) + "'";
                HashMap params = new HashMap();
                params.put("reqID", Arrays.asList(attendanceView.jsonSource));
                params.put("DeptCode", Arrays.asList(attendanceView.getIntent().getStringExtra("DeptCode")));
                // Only STUDENT adds program, mode and level. equals is called on electionCategory,
                // so that field must not be null.
                if (attendanceView.electionCategory.equals("STUDENT")) {
                    params.put("ProgCode", Arrays.asList(attendanceView.getIntent().getStringExtra("ProgCode")));
                    params.put("Mode", Arrays.asList(attendanceView.getIntent().getStringExtra("Mode")));
                    params.put("Level", Arrays.asList(attendanceView.getIntent().getStringExtra("Level")));
                }
                params.put("TheList", Arrays.asList(theList));
                params.put("ElectionCategory", Arrays.asList(attendanceView.store.prefs.getString("ElectionCategory", "")));
                params.put("ElectionType", Arrays.asList(attendanceView.store.prefs.getString("ElectionType", "")));
                params.put("RegNumber", Arrays.asList(attendanceView.store.prefs.getString("RegNumber", "")));
                ServerRequest.postRequest(attendanceView, attendanceView.store.processorUrl, "Connecting to Server...", params, true, new ServerResponseCallback(attendanceView, 0));
                break;
            }
            case 1: {
                ResultsView resultsView = (ResultsView)this.owner;
                // updateFileName runs first so that the zipFileName read on the next line reflects
                // the saved SchCode and DeptCode.
                resultsView.electionData.updateFileName(resultsView.electionData.prefs.getString("SchCode", ""), resultsView.electionData.prefs.getString("DeptCode", ""));
                String zipFile = resultsView.electionData.getAppDataDir() + "/" + resultsView.electionData.zipFileName;
                resultsView.electionData.unzip(resultsView.electionData.getAppDataDir(), zipFile);
                resultsView.finish();
                // Finishing and restarting with the same intent reopens the screen with its
                // original extras.
                resultsView.startActivity(resultsView.getIntent());
                break;
            }
            default: {
                com.wdullaer.materialdatetimepicker.time.f_2 picker = (com.wdullaer.materialdatetimepicker.time.f_2)this.owner;
                picker.N0(2, true, false, true);
                picker.S0();
                break;
            }
        }
    }

    public MultiActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
