/*
 * Shows the election results stored locally. If the dummy image file is missing it clicks the
 * refresh button instead. Otherwise it decrypts and parses the jsonResults preference into
 * parallel arrays and a footer summary, then lists one row per result through ResultsAdapter. The
 * adapter reads those arrays by row index, so they must be filled, or fullNames set to an empty
 * array, before it is built. The ad view is shown only when the EnableAdMob preference is "T".
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import crypto.CipherUtil;

import app.listeners.ElectionHelper;
import app.listeners.MultiActionClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultsView extends Activity {
    public ElectionHelper electionData;
    public TextView footer;
    public AdView adView;
    public String[] fullNames, aliases, deptNames, positions, photoPaths, votes;
    public ResultsAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results_view);
        electionData = new ElectionHelper(getApplicationContext());

        TextView title = findViewById(R.id.Title);
        // The title comes straight from the ElectionDescription preference and is empty if unset.
        title.setText(electionData.prefs.getString("ElectionDescription", ""));
            
        footer = findViewById(R.id.footer);
        // A repeat limit of -1 scrolls the footer without end; setSelected(true) is what lets a
        // TextView marquee run without focus.
        footer.setEllipsize(TextUtils.TruncateAt.MARQUEE); 
        footer.setMarqueeRepeatLimit(-1);
        footer.setHorizontallyScrolling(true);
        footer.setSelected(true);
        ImageView refreshButton = findViewById(R.id.info);
        Drawable refresh = getResources().getDrawable(R.drawable.refresh);
        refreshButton.setImageDrawable(refresh);
        refreshButton.setOnClickListener(new MultiActionClickListener(this, 1));  
        // On this branch no arrays are filled and no adapter is attached to the list.
        if (!electionData.fileExists(electionData.dummyImagePath)) {
            refreshButton.performClick();
        }
        else {
            try {
                String payload = electionData.prefs.getString("jsonResults", "");
                // The payload is decoded and then parsed. It must be an object whose "Results"
                // array holds entries with FullName, Alias, DeptName, Position, Image and Votes. A
                // missing key skips the rest of this block, shows the error in the footer and
                // leaves the list below empty.
                JSONArray arrayResults = new JSONObject(
                    CipherUtil.decrypt(payload, "YOUR_CIPHER_KEY")).getJSONArray("Results");

                // All six arrays share the result count, so index n describes the same contestant
                // in each.
                fullNames = new String[arrayResults.length()];
                aliases = new String[arrayResults.length()];
                deptNames = new String[arrayResults.length()];
                positions = new String[arrayResults.length()];
                photoPaths = new String[arrayResults.length()];
                votes = new String[arrayResults.length()];

                for (int n = 0; n < arrayResults.length(); n++ ) {
                    JSONObject object = arrayResults.getJSONObject(n);
                    fullNames[n] = object.getString("FullName");
                    aliases[n] = object.getString("Alias");
                    deptNames[n] = object.getString("DeptName");
                    positions[n] = object.getString("Position");
                    photoPaths[n] = object.getString("Image");
                    votes[n] = object.getString("Votes");
                }

                // Prepare election analysis for display.
                JSONObject firstResult = arrayResults.getJSONObject(0);
                // Expected, TotalVotes and Accredited are read from the first result only, and an
                // empty Results array makes getJSONObject(0) throw into the catch. For example,
                // Expected 120, Accredited 90 and TotalVotes 85 give "Election Analysis ->
                // Expected No. of Voters = 120; Total Accredited: 90; Total Votes Cast: 85".
                ArrayList<String> summaryParts = new ArrayList<String>();
                summaryParts.add("Election Analysis -> Expected No. of Voters = " + 
                                    firstResult.getInt("Expected"));
                int totalVotes = firstResult.getInt("TotalVotes");
                int accredited = firstResult.getInt("Accredited");
                // The accredited count is listed only when it is not below the votes cast; with
                // Accredited 80 and TotalVotes 85 that part is left out.
                if (accredited >= totalVotes)
                    summaryParts.add("Total Accredited: " + accredited);
                summaryParts.add("Total Votes Cast: " + totalVotes);
                footer.setText(TextUtils.join("; ", summaryParts));
            }
            catch (JSONException e) {
                // An empty fullNames gives the adapter zero rows, whatever the other arrays hold
                // after a partial parse.
                fullNames = new String[0];
                footer.setText(e.getMessage());
            }
            
            // The adapter is built after both the successful parse and the error path.
            adapter = new ResultsAdapter(this);
            ListView contestantList = findViewById(R.id.ListContestants);
            contestantList.setAdapter(adapter);                 
        }
                
        // The preference must be exactly "T"; otherwise adView stays null.
        if (electionData.prefs.getString("EnableAdMob", "").equals("T")) {
            adView = findViewById(R.id.adView); 
            adView.setVisibility(View.VISIBLE);
            final x3.e_2.a_2 builder = new x3.e_2.a_2();
            x3.e_2 adRequest = new x3.e_2(builder);
            adView.b(adRequest);
        }     
    }
    
    public class ResultsAdapter extends ArrayAdapter<String> {
        public final Activity context;

        public ResultsAdapter(Activity context) {
            // The row count comes from fullNames as it stands at construction.
            super(context, R.layout.contestants_item, fullNames);
            this.context = context;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Each call inflates a new row; the recycled view is not reused.
            View rowView = context.getLayoutInflater().inflate(R.layout.contestants_item, 
                                null, true);
            
            ImageView photoView = rowView.findViewById(R.id.Photo);
            TextView nameView = rowView.findViewById(R.id.FullName);
            TextView aliasView = rowView.findViewById(R.id.Alias);
            TextView deptView = rowView.findViewById(R.id.DeptName);
            TextView postView = rowView.findViewById(R.id.Position);
            TextView votesView = rowView.findViewById(R.id.Votes);

            if (aliases[position].isEmpty())
                aliasView.setVisibility(View.GONE);

            // Results rows hide the level line and the vote checkbox, and show the Position and
            // Votes fields that the voting list hides.
            rowView.findViewById(R.id.Level).setVisibility(View.GONE);
            rowView.findViewById(R.id.chkVote).setVisibility(View.GONE);

            photoView.setImageBitmap(electionData.decodeBitmap(electionData.getAppDataDir() +
                        "/" + photoPaths[position]));
            nameView.setText(fullNames[position]);
            aliasView.setText("AKA: " + aliases[position]);
            deptView.setText(deptNames[position]);
            postView.setText("Post: " + positions[position]);
            votesView.setText("Votes: " + votes[position]);
 
            return rowView;
        }
    }
}
