/*
 * Shows the voter register so attendance can be marked. Voters are read from encrypted
 * preferences, narrowed by a search box, and drawn with one checkbox each. onCreate decrypts the
 * stored JSON into allVoters. applyFilter then copies the matching voters into the parallel arrays
 * regNumbers, names, levels and presentFlags and sets a fresh VoterAdapter over them. Each new
 * adapter resets checkedFlags from presentFlags, which getView and updateCount then read.
 * Select-all, deselect-all, row checkbox and toolbar clicks go to listener objects that receive
 * this activity or the adapter.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import app.listeners.AttendanceItemClickListener;
import app.listeners.DeselectAllClickListener;
import app.listeners.ElectionHelper;
import app.listeners.MultiActionClickListener;
import app.listeners.SelectAllClickListener;

import crypto.CipherUtil;

import f.h_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceView extends h_2 {
    /**
     * Start value for the index loops and the list selection in this class.
     */
    public static final int START_INDEX = 0; // First index

    //region Declaration
    public String jsonSource, electionCategory;
    /**
     * Gives access to the preferences and the snackbar and padding helpers.
     */
    public ElectionHelper store;
    public ListView listView;
    public VoterAdapter adapter;
    public TextView footerText;
    public String[] names, levels, regNumbers;
    /**
     * Holds one entry per row of the current filtered list, not per voter in allVoters. Each new
     * VoterAdapter rebuilds it.
     */
    public boolean[] checkedFlags;
    public ArrayList<String> registeredNames;
    public View rootView;
    public EditText searchBox;
    /**
     * allVoters holds every parsed voter and is filled once in onCreate. filteredVoters is rebuilt
     * from it on each search change.
     */
    public List<Voter> allVoters = new ArrayList<>();
    public List<Voter> filteredVoters = new ArrayList<>();
    /**
     * Holds "T" or "F" for each filtered row, parallel to regNumbers, names and levels.
     */
    public String[] presentFlags ;
    public Vibrator vibrator;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v(1);
        setContentView(R.layout.attendance_view);

        store = new ElectionHelper(getApplicationContext());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        rootView = getWindow().getDecorView().getRootView();

        //region Retrieve Election Details
        electionCategory = CipherUtil.decrypt(store.prefs.getString("ElectionCategory", ""), "YOUR_CIPHER_KEY");
        CipherUtil.decrypt(store.prefs.getString("ElectionType", ""), "YOUR_CIPHER_KEY");
        //endregion

        //region Setup UI Components
        // Setup toolbar icon
        ImageView infoButton = findViewById(R.id.info);
        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_register));

        // Setup floating action buttons
        FloatingActionMenu fabMenu = findViewById(R.id.fb_menu);
        FloatingActionButton btnSelectAll = findViewById(R.id.fb_CheckAll);
        FloatingActionButton btnDeselectAll = findViewById(R.id.fb_UnCheckAll);

        btnSelectAll.setOnClickListener(new SelectAllClickListener(this, fabMenu));
        btnDeselectAll.setOnClickListener(new DeselectAllClickListener(this, fabMenu));

        // Setup search box
        searchBox = findViewById(R.id.edtSearch);
        // Each keystroke detaches the adapter before the text changes and rebuilds the filtered
        // list once it has changed.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listView.setAdapter(null);
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyFilter();
            }

            @Override public void afterTextChanged(Editable s) {}
        });

        footerText = findViewById(R.id.footer);
        footerText.setText("Ready...");

        //endregion

        //region Display Data
        listView = findViewById(R.id.TheList);
        infoButton.setOnClickListener(new MultiActionClickListener(this, 0));

        // A failure in decrypting, parsing or reading any field lands in the catch. Voters added
        // before the failure stay in allVoters.
        try {
            // Construct Persons List from jsonResults

            String encrypted = store.prefs.getString("jsonResults", "");
            String decryptedJson = CipherUtil.decrypt(encrypted, "YOUR_CIPHER_KEY");
            JSONObject master = new JSONObject(decryptedJson);
            JSONArray resultSource = master.getJSONArray("VotersList");

            allVoters.clear();
            for (int index = START_INDEX; index < resultSource.length(); index++) {
                JSONObject personRecord = resultSource.getJSONObject(index);
                Voter voter = new Voter();
                voter.regNumber = personRecord.getString("RegNumber");
                voter.names = personRecord.getString("Names");
                voter.level = personRecord.getString("Level");
                // Only the exact value "F" marks a voter absent; any other isPresent value counts
                // as present.
                voter.present = "T";
                if (personRecord.getString("isPresent").equals("F"))
                    voter.present = "F";
                allVoters.add(voter);
            }

        } catch (Exception e) {
            // Shows the error message anchored to the footer, then returns to the Admin screen.
            store.showSnackbarWithAnchor(rootView, footerText,e.getMessage());
            goToActivity(Admin.class);
        }

        // Builds the first list while the search text is empty, so every loaded voter is shown.
        applyFilter();
        //endregion
    }

    /**
     * Rebuilds the visible list from allVoters using the search text, lower-cased and trimmed. A
     * voter matches when its registration number and names, joined by a space and lower-cased,
     * contain the keyword; for example "ad" matches "U12 Ada Obi". Matches are copied into fresh
     * parallel arrays, and the new VoterAdapter rebuilds checkedFlags to the same length.
     */
    public final void applyFilter() {
        String keyword = searchBox.getText().toString().toLowerCase().trim();
        filteredVoters.clear();

        if (keyword.isEmpty()) {
            filteredVoters.addAll(allVoters);
        } else {
            for (Voter voter : allVoters) {
                if ((voter.regNumber + " " + voter.names).toLowerCase().contains(keyword))
                    filteredVoters.add(voter);
            }
        }
        int listCount = filteredVoters.size();

        // Copy the filtered rows into the adapter arrays
        regNumbers = new String[listCount];
        names = new String[listCount];
        levels = new String[listCount];
        presentFlags = new String[listCount];

        for (int i = START_INDEX; i < filteredVoters.size(); i++)  {
            regNumbers[i] = filteredVoters.get(i).regNumber;
            names[i] = filteredVoters.get(i).names;
            levels[i] = filteredVoters.get(i).level;
            presentFlags[i] = filteredVoters.get(i).present;
        }

        adapter = new VoterAdapter(this);
        listView.setAdapter(adapter);

        // Scroll to the last row, then back to the first
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getCount() - 1);
                listView.setSelection(START_INDEX);
            }
        });
        // The footer shows the filtered count here. The first updateCount from getView later
        // replaces it with the checked count.
        footerText.setText(" Total of Students - " + listCount);
    }

    /**
     * Plain record for one parsed voter; present holds "T" or "F".
     */
    public class Voter  {
        public String level, regNumber, names, present;
    }

    /**
     * Back always leads to the Admin screen through goToActivity.
     */
    @Override
    public void onBackPressed() {
        goToActivity(Admin.class);
    }

    // Move to another activity
    public final void goToActivity(Class<?> target) {
        Intent navigation = new Intent(getApplicationContext(), target);
        startActivity(navigation);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

    /**
     * Row adapter over the filtered regNumbers. It reads the activity's parallel arrays by row
     * index and owns the reset of checkedFlags.
     */
    public class VoterAdapter extends ArrayAdapter<String> {
        public final Activity activity;
        public final AttendanceView attendance = AttendanceView.this;
        /**
         * Holds the row view most recently built by getView.
         */
        public View v;

        public VoterAdapter(Activity context) {
            super(context, R.layout.contestants_item, regNumbers);
            activity = context;
            // Sized from the filtered regNumbers, so checkedFlags indexes follow the visible rows,
            // not allVoters. Every new adapter starts with the present voters checked, drawn or not.
            checkedFlags = new boolean[regNumbers.length];
            for (int i = START_INDEX; i < regNumbers.length; i++) {
                checkedFlags[i] = presentFlags[i].equals("T");
            }
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            // A new row layout is inflated on every call and the passed-in view is not reused, so
            // each draw makes a new holder and a new checkbox listener.
            v = activity.getLayoutInflater().inflate(R.layout.contestants_item, null, true);
            ViewHolder holder = new ViewHolder();

            holder.nameView = v.findViewById(R.id.FullName);
            holder.aliasView = v.findViewById(R.id.Alias);
            holder.levelView = v.findViewById(R.id.Level);
            holder.checkBox = v.findViewById(R.id.chkVote);
            // The listener gets this adapter and the row index, which points into the filtered
            // arrays, not allVoters.
            holder.checkBox.setOnClickListener(new AttendanceItemClickListener(this, index));
            v.setTag(holder);

            // Adjust list view content based on category
            if (!"STUDENT".equals(electionCategory))
                holder.levelView.setVisibility(View.GONE);

            // Hide non-essential fields
            int[] fieldsToHide = {
                    R.id.Photo, R.id.DeptName, R.id.Position, R.id.Votes
            };
            for (int id : fieldsToHide) {
                v.findViewById(id).setVisibility(View.GONE);
            }

            // One-based row number, passed to padString with width 2 and the fill character '0'.
            String number = String.valueOf(index + 1);
            number = store.padString(number, 2, '0', true);
            holder.nameView.setText(String.format("%s| %s", number, names[index]));
            holder.aliasView.setText(String.format("Registration No: %s", regNumbers[index]));
            holder.levelView.setText(String.format("Level: %s", levels[index]));

            // The first draw of a present row sets its flag to "F". Later draws of that row
            // therefore take the checkbox state from checkedFlags alone.
            if (presentFlags[index].equals("T")) {
                presentFlags[index] = "F";
                holder.checkBox.setEnabled(true);
                checkedFlags[index] = true;
            }

            // Sync checkbox with state
            holder.checkBox.setChecked(checkedFlags[index]);

            // Set alternating background colors
            if (index % 2 == 0) v.setBackgroundColor(Color.rgb(213, 229, 241));
            else v.setBackgroundColor(Color.rgb(255, 255, 255));

            // Every row draw recounts the footer total.
            updateCount();
            return v;
        }
    }


    /**
     * Holds one row's views; getView stores it as the row's tag.
     */
    public static class ViewHolder {
        public TextView nameView, aliasView, levelView;
        public CheckBox checkBox;
    }

    /**
     * Counts the true entries in checkedFlags and shows them against the filtered row count. With
     * 5 rows and 3 checked, the footer reads "Total of Students 3 of 5 Registered".
     */
    public final void updateCount() {
        int totalChecked = 0;
        for (int i = START_INDEX; i < checkedFlags.length; i++) {
            if (checkedFlags[i]) totalChecked++;
        }
        footerText.setText("Total of Students " + totalChecked + " of " + names.length + " Registered");
    }

}
