/*
 * Turns the server's vote summary into the SummaryView list and footer. The decrypted reply's
 * Results array fills two parallel arrays of positions and totals. A footer line is built from the
 * first result's counts, and only then is a new SummaryAdapter attached to the list. Connection
 * errors and replies that are not JSON are shown in place of data.
 */
package com.welmero.software.eBallotPro;

import android.text.TextUtils;
import android.widget.ListView;

import crypto.CipherUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SummaryResponseHandler implements ServerRequest.StringCallback {
    public final SummaryView summaryView;
    
    @Override
    public void onResult(Exception e, String result) {
        summaryView.vibrator.vibrate(80);
        if (e != null) {
            summaryView.electionData.showSnackbarWithAnchor(summaryView.rootView, summaryView.footer, summaryView.getResources().getString(R.string.no_server_connection));
        } else {
            result = CipherUtil.decrypt(result, "YOUR_CIPHER_KEY");

            if (result.indexOf("[{") != -1) {
                try {
                    JSONArray resultsArray = new JSONObject(result).getJSONArray("Results");
                    ArrayList<String> posts = new ArrayList<>();
                    ArrayList<String> votes = new ArrayList<>();
                    // Each array starts with a header entry, so both are one longer than Results:
                    // 3 results give 4 entries, with index 0 as the heading row.
                    posts.add("POSTS");
                    votes.add("VOTES");
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject resultObject = resultsArray.getJSONObject(i);
                        posts.add(resultObject.getString("Position"));
                        votes.add(resultObject.getString("Total"));
                    }
                    summaryView.positions = posts.toArray(new String[posts.size()]);
                    summaryView.votes = votes.toArray(new String[votes.size()]);

                    // An empty Results array throws JSONException here, which sends the user back
                    // instead of showing a list.
                    JSONObject firstResult = resultsArray.getJSONObject(0);
                    ArrayList<String> summaryParts = new ArrayList<>();
                    int totalVotes = firstResult.getInt("TotalVotes");
                    int accredited = firstResult.getInt("Accredited");
                    // The accredited count is shown only when it is at least the number of votes
                    // cast: 120 and 95 give "Total Accredited: 120; Votes Cast: 95", while 80 and
                    // 95 give only "Votes Cast: 95".
                    if (accredited >= totalVotes) {
                        summaryParts.add("Total Accredited: " + accredited);
                    }
                    summaryParts.add("Votes Cast: " + totalVotes);
                    summaryView.footer.setText(TextUtils.join("; ", summaryParts));
                } catch (JSONException ex) {
                    summaryView.onBackPressed();
                    return;
                }
                // The adapter is built only after positions and votes are assigned, and the early
                // return above keeps it off the failed-parse path.
                summaryView.adapter = summaryView.new SummaryAdapter(summaryView);
                ((ListView) summaryView.findViewById(R.id.ListContestants)).setAdapter(summaryView.adapter);
            } else {
                summaryView.footer.setText(result);
            }
        }
    }
    
    public SummaryResponseHandler(SummaryView view) {
        summaryView = view;
    }
    
}
