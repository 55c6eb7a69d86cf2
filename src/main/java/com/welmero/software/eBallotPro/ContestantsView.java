/*
 * Shows each contestant's profile from the shared ElectionHelper arrays, with a refresh icon and
 * an optional banner ad. When the file at store.dummyImagePath is missing, onCreate clicks the
 * refresh icon instead of binding the list; otherwise it binds ContestantListAdapter. The ad view
 * is set up only when the EnableAdMob preference is "T". Only then do the lifecycle methods
 * forward to it.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.listeners.ContestantsRefreshListener;
import app.listeners.ElectionHelper;

import crypto.CipherUtil;

public class ContestantsView extends Activity {

    //region Declaration
    public ElectionHelper store;
    /**
     * Set only when ads are enabled and left null otherwise; the lifecycle methods check for that.
     */
    public AdView adView;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contestants_view);

        store = new ElectionHelper(getApplicationContext());

        // Setup footer
        TextView footerText = findViewById(R.id.footer);
        footerText.setText("Contestants Profile viewing...");

        // Setup icon
        ImageView infoButton =findViewById(R.id.info);
        Drawable drawable = getResources().getDrawable(R.drawable.refresh);
        infoButton.setImageDrawable(drawable);
        // The refresh click goes to ContestantsRefreshListener, which receives this activity.
        infoButton.setOnClickListener(new ContestantsRefreshListener(this));

        // Refresh when the contestant images are missing, else show the list
        if (!store.fileExists(store.dummyImagePath))
            infoButton.performClick();
        else {
            // The list is bound only when that image file exists.
            ContestantListAdapter adapter = new ContestantListAdapter(this);
            ListView listView = findViewById(R.id.ListContestants);
            listView.setAdapter(adapter);
        }

        // Load AdViews
        if (store.prefs.getString("EnableAdMob","").equals("T")) {
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            // The request object is built and handed to adView.b after the view is made visible.
            x3.e_2 adRequest = new x3.e_2(new x3.e_2.a_2());
            adView.b(adRequest);
        }
    }

    /**
     * Row adapter sized by ElectionHelper.fullNames. Each row reads the other static arrays at the
     * same index, so they must be at least as long.
     */
    public class ContestantListAdapter extends ArrayAdapter<String> {
        public final Activity activity;

        public ContestantListAdapter(Activity context) {
            super(context, R.layout.contestants_item, ElectionHelper.fullNames);
            activity = context;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            view = activity.getLayoutInflater().inflate(R.layout.contestants_item, null, true);

            ImageView photo = view.findViewById(R.id.Photo);
            TextView nameField = view.findViewById(R.id.FullName);
            TextView aliasField = view.findViewById(R.id.Alias);
            TextView deptField = view.findViewById(R.id.DeptName);
            TextView levelField = view.findViewById(R.id.Level);
            TextView positionField = view.findViewById(R.id.Position);

            // Adjust list view content based on category
            String category = CipherUtil.decrypt(store.prefs.getString("ElectionCategory", ""), "YOUR_CIPHER_KEY");
            if (!category.equals("STUDENT"))
                levelField.setVisibility(View.GONE);

            // An empty alias hides the AKA line.
            if (ElectionHelper.aliases[i].isEmpty()) aliasField.setVisibility(View.GONE);

            // Hide non-essential elements
            int[] initiallyHidden = new int[]{
                    R.id.Votes, R.id.chkVote
            };
            // The vote count and checkbox are hidden in this read-only view.
            for (int id : initiallyHidden) view.findViewById(id).setVisibility(View.GONE);

            // The photo is loaded from the app data directory plus the contestant's image name.
            photo.setImageBitmap(store.decodeBitmap(store.getAppDataDir() + "/" + ElectionHelper.images[i]));
            nameField.setText(ElectionHelper.fullNames[i]);
            aliasField.setText("AKA: " + ElectionHelper.aliases[i]);
            deptField.setText(ElectionHelper.deptNames[i]);
            levelField.setText("Level: " + ElectionHelper.levels[i]);
            positionField.setText("Post: " + ElectionHelper.positions[i]);

            return view;
        }
    }


    // Back to the main menu
    @Override
    public void onBackPressed() {
        // Back goes to MainMenu with a slide transition and finishes this screen.
        Intent navigation = new Intent(getApplicationContext(), MainMenu.class);
        startActivity(navigation);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

    //region Ad Control
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView.a, c and d are called only when ads were enabled in onCreate.
        if (adView != null) {
            adView.a();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.c();
        }
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }
    //endregion


}
