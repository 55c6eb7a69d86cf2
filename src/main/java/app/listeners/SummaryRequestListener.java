/*
 * SENDS A VOTING SUMMARY REQUEST FOR THE SIGNED-IN VOTER WHEN TAPPED. IT GATHERS THE REGISTRATION
 * NUMBER, THE PASSWORD FROM THE STORED BIODATA AND THE STORED ELECTION CODES INTO FORM PARAMETERS,
 * POSTS THEM TO THE PROCESSOR ADDRESS WITH A PROGRESS MESSAGE, AND HANDS THE REPLY TO
 * SUMMARYRESPONSEHANDLER.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.ServerRequest;
import com.welmero.software.eBallotPro.SummaryResponseHandler;
import com.welmero.software.eBallotPro.SummaryView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class SummaryRequestListener implements View.OnClickListener {
    public final SummaryView summaryView;

    @Override
    public final void onClick(View view) {
        SummaryView summaryView = this.summaryView;
        Objects.requireNonNull(summaryView);

        // EACH PARAMETER MAPS TO A ONE-ITEM LIST, THE SHAPE POSTREQUEST TAKES; A MISSING
        // PREFERENCE IS SENT WITH THE DEFAULT VALUE GIVEN TO GETSTRING.
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("reqID", Arrays.asList("SHOW_SUMMARY"));
        params.put("RegNumber", Arrays.asList(summaryView.electionData.prefs.getString("RegNumber", "")));
        params.put("PIN", Arrays.asList(summaryView.electionData.getBiodataField("Password")));

        // THE ELECTION VALUES ARE SENT AS STORED, WITHOUT BEING DECRYPTED.
        params.put("ElectionType", Arrays.asList(summaryView.electionData.prefs.getString("ElectionType", "")));
        params.put("ElectionCategory", Arrays.asList(summaryView.electionData.prefs.getString("ElectionCategory", "")));
        params.put("ElectionCode", Arrays.asList(summaryView.electionData.prefs.getString("ElectionCode", "")));
        params.put("DeptCode", Arrays.asList(summaryView.electionData.prefs.getString("DeptCode", "")));
        params.put("SchCode", Arrays.asList(summaryView.electionData.prefs.getString("SchCode", "")));

        // SEND REQUEST TO THE SERVER FOR VOTING SUMMARY
        ServerRequest.postRequest(summaryView, summaryView.electionData.processorUrl, "Processing your request...", params, true, new SummaryResponseHandler(summaryView));
    }

    public SummaryRequestListener(SummaryView summaryView) {
        this.summaryView = summaryView;
    }
}
