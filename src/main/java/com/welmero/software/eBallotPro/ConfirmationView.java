/*
 * Lists the contestants the voter picked so the choice can be reviewed before confirming. onCreate
 * reads the expected count from the intent extra VoteCount. It copies each contestant whose
 * ElectionHelper.genders entry is "T" from the shared static arrays into compact local arrays and
 * binds them to ConfirmationAdapter. The toolbar icon passes this activity to
 * ConfirmVoteClickListener.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.ConfirmVoteClickListener;
import app.listeners.ElectionHelper;

import crypto.CipherUtil;

public class ConfirmationView extends Activity {
    public static final int FIRST_INDEX = 0; // First index

    //region Declaration
    public String[] fullNames, levels, deptNames, photoPaths, aliases, positions;
    public ConfirmationAdapter adapter;
    public ElectionHelper store;
    /**
     * Number of selected contestants, taken from the launching intent. It sizes every local array.
     */
    public int voteCount;
    public Vibrator vibrator;
    public View rootView;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; here it also comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_view);

        store = new ElectionHelper(getApplicationContext());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        rootView = getWindow().getDecorView().getRootView();

        //region Setup UI Components
        // Setup footer
        TextView footerText = findViewById(R.id.footer);
        footerText.setText("Election in progress...");

        // Setup icon
        ImageView infoButton = findViewById(R.id.info);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_register);
        infoButton.setImageDrawable(drawable);
        infoButton.setOnClickListener(new ConfirmVoteClickListener(this));

        // Bind contestants list
        Bundle extras = getIntent().getExtras();
        // The extras bundle and its VoteCount key must be present. VoteCount must also equal the
        // number of "T" flags, because each flagged contestant takes the next slot in arrays of
        // that size.
        voteCount = extras.getInt("VoteCount");
        fullNames = new String[voteCount];
        aliases = new String[voteCount];
        deptNames = new String[voteCount];
        levels = new String[voteCount];
        positions = new String[voteCount];
        photoPaths = new String[voteCount];

        // Next free slot in the compact arrays.
        int selectedIndex = FIRST_INDEX;
        for (int i = FIRST_INDEX; i < ElectionHelper.fullNames.length; i++) {

            // Copy the contestants flagged "T"
            if (ElectionHelper.genders[i].equals("T")) {
                fullNames[selectedIndex] = ElectionHelper.fullNames[i];
                aliases[selectedIndex] = ElectionHelper.aliases[i];
                levels[selectedIndex] = ElectionHelper.levels[i];
                deptNames[selectedIndex] = ElectionHelper.deptNames[i];
                positions[selectedIndex] = ElectionHelper.positions[i];
                photoPaths[selectedIndex] = ElectionHelper.images[i];
                selectedIndex++;
            }
        }

        adapter = new ConfirmationAdapter(this);
        ListView listView = findViewById(R.id.ListContestants);
        listView.setAdapter(adapter);
        //endregion
    }

    /**
     * Row adapter over fullNames; each row reads the local arrays at its own position.
     */
    public class ConfirmationAdapter extends ArrayAdapter<String> {
        public final Activity activity;

        public ConfirmationAdapter(Activity context) {
            super(context, R.layout.contestants_item, fullNames);
            activity = context;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A fresh row is inflated on every call.
            view = activity.getLayoutInflater().inflate(R.layout.contestants_item, null, true);

            ImageView photo = view.findViewById(R.id.Photo);
            TextView nameView = view.findViewById(R.id.FullName);
            TextView aliasView = view.findViewById(R.id.Alias);
            TextView departmentView = view.findViewById(R.id.DeptName);
            TextView levelView = view.findViewById(R.id.Level);
            TextView positionView = view.findViewById(R.id.Position);

            // Adjust list view content based on category
            String category = CipherUtil.decrypt(store.prefs.getString("ElectionCategory", ""), "YOUR_CIPHER_KEY");
            if (!category.equals("STUDENT"))
                levelView.setVisibility(View.GONE);

            // An empty alias hides the AKA line.
            if (aliases[i].isEmpty()) aliasView.setVisibility(View.GONE);

            // Hide non-essential fields
            int[] fieldsToHide = {
                    R.id.Votes, R.id.chkVote
            };
            for (int id : fieldsToHide) {
                view.findViewById(id).setVisibility(View.GONE);
            }


            // The photo is loaded from the app data directory plus the stored image name.
            photo.setImageBitmap(store.decodeBitmap(store.getAppDataDir() + "/" + photoPaths[i]));
            nameView.setText(fullNames[i]);
            aliasView.setText("AKA: " + aliases[i]);
            departmentView.setText(deptNames[i]);
            levelView.setText("Level: " + levels[i]);
            positionView.setText("Post: " + positions[i]);

            // Set alternating background colors
            int bgColor = (i % 2 == 0) ? Color.rgb(213, 229, 241) : Color.rgb(255, 255, 255);
            // Even rows get light blue, odd rows white.
            view.setBackgroundColor(bgColor);

            return view;
        }
    }

}
