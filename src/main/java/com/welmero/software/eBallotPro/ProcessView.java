/*
 * Walks the voter through the ballot one position at a time. currentIndex picks a name in
 * ElectionHelper.positionNames, and loadContestants copies that position's entries from the shared
 * ElectionHelper arrays into this activity's parallel arrays. It then attaches a fresh
 * ContestantAdapter, which rebuilds the selected array. Each row's tick is read back from the
 * ElectionHelper genders entries, where setVoteFlag stores "T" or "F" by full name, so ticks
 * survive moving between positions. navigate moves the index with wrap-around, refuses to move
 * while more than one row is ticked, and swaps Next for Submit on the last position.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import crypto.CipherUtil;

import app.listeners.ExitClickListener;
import app.listeners.ContestantCheckListener;
import app.listeners.ElectionHelper;
import app.listeners.PrevClickListener;
import app.listeners.ProceedClickListener;
import app.listeners.ReloadClickListener;

public class ProcessView extends Activity {
    public Vibrator vibrator;
    public ElectionHelper electionData;
    /**
     * Index into ElectionHelper.positionNames and positionTotals; navigate keeps it between 0 and
     * length - 1.
     */
    public int currentIndex = 0;
    /**
     * One flag per row of the current position, in the same order as fullNames; replaced whenever
     * a ContestantAdapter is built.
     */
    public boolean[] selected;
    public Button nextButton;
    public Button prevButton;
    public Button submitButton;
    public TextView postInfo;
    public String[] fullNames, aliases, deptNames, photoPaths, levels;
    public ContestantAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.process_view);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        electionData = new ElectionHelper(getApplicationContext());
            
        TextView footer = findViewById(R.id.footer);
        footer.setText("Election in progress...");
        ImageView reloadButton = findViewById(R.id.info);
        Drawable refresh = getResources().getDrawable(R.drawable.refresh);
        reloadButton.setImageDrawable(refresh);
        reloadButton.setOnClickListener(new ReloadClickListener(this));  
        // When the dummy image file is absent, the reload button is clicked programmatically
        // instead of building the list from the current ElectionHelper arrays.
        if (!electionData.fileExists(electionData.dummyImagePath)) {
            reloadButton.performClick();            
        } else {
            loadContestants();
        }
		
        postInfo = findViewById(R.id.PostInfo);
            
        prevButton = findViewById(R.id.btnPrev);
        nextButton = findViewById(R.id.btnNext);
        submitButton = findViewById(R.id.btnSubmit);
            
        prevButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
            
        // Index 0 is shown first, which is why Prev and Submit are hidden just above.
        postInfo.setText(ElectionHelper.positionNames[currentIndex].toUpperCase());
            
        prevButton.setOnClickListener(new PrevClickListener(this));
        nextButton.setOnClickListener(new ExitClickListener(this, 1));
        submitButton.setOnClickListener(new ProceedClickListener(this, 0));  
    }
    
    public static class ContestantViewHolder {
        public ImageView photoView;
        public TextView nameView;
        public TextView aliasView;
        public TextView deptView;
        public TextView levelView;
        public CheckBox checkBox;
    }
    
    public void loadContestants() {
        // positionTotals[currentIndex] must equal the number of entries whose position matches the
        // current name. More matches overrun these arrays, and fewer leave null slots at the end.
        fullNames = new String[ElectionHelper.positionTotals[currentIndex]];
        aliases = new String[ElectionHelper.positionTotals[currentIndex]];
        deptNames = new String[ElectionHelper.positionTotals[currentIndex]];
        levels = new String[ElectionHelper.positionTotals[currentIndex]];
        photoPaths = new String[ElectionHelper.positionTotals[currentIndex]];
        int count = 0;
        // Entries are copied in ElectionHelper order, so row k is the k-th matching entry. For
        // example, with positions [A, B, A] and current name A, rows 0 and 1 come from entries 0
        // and 2.
        for (int n = 0; n < ElectionHelper.fullNames.length; n++) {
            if (ElectionHelper.positions[n].equals(ElectionHelper.positionNames[currentIndex])) {
                fullNames[count] = ElectionHelper.fullNames[n];
                aliases[count] = ElectionHelper.aliases[n];
                deptNames[count] = ElectionHelper.deptNames[n];
                levels[count] = ElectionHelper.levels[n];
                photoPaths[count] = ElectionHelper.images[n];
                count++;
            }
        }
        adapter = new ContestantAdapter(this, fullNames);
        ListView contestantList = findViewById(R.id.ListContestants);
        contestantList.setAdapter(adapter);
    }    
    
    public class ContestantAdapter extends ArrayAdapter<String> {
        public final Activity context;
        public final ProcessView processView = ProcessView.this;
        public View rowView;

        public ContestantAdapter(Activity context, String[] fullNames) {
            super(context, R.layout.contestants_item, fullNames);
            this.context = context;
            // Reset to all false for the new list; getView restores ticks from the stored flags.
            selected = new boolean[ProcessView.this.fullNames.length];
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A new row is inflated on every call and the recycled view argument is not reused, so
            // rowView holds only the last row built.
            rowView = context.getLayoutInflater().inflate(R.layout.contestants_item, null, true);
            
            ContestantViewHolder viewHolder = new ContestantViewHolder();
            viewHolder.photoView = rowView.findViewById(R.id.Photo);
            viewHolder.nameView = rowView.findViewById(R.id.FullName);
            viewHolder.aliasView = rowView.findViewById(R.id.Alias);
            viewHolder.deptView = rowView.findViewById(R.id.DeptName);
            viewHolder.levelView = rowView.findViewById(R.id.Level);
            viewHolder.checkBox = rowView.findViewById(R.id.chkVote);
            viewHolder.checkBox.setScaleX(1.5f);
            viewHolder.checkBox.setScaleY(1.5f);
            rowView.setTag(viewHolder);

            // The level line shows only when the decrypted ElectionCategory preference is exactly
            // STUDENT; the preference is decrypted again for every row.
            String category = CipherUtil.decrypt(electionData.prefs.getString("ElectionCategory", ""), 
                                "YOUR_CIPHER_KEY");
            if (!category.equals("STUDENT"))
                viewHolder.levelView.setVisibility(View.GONE);
            if (aliases[position].isEmpty()) // Then, hide Alias information.
                viewHolder.aliasView.setVisibility(View.GONE);

            rowView.findViewById(R.id.Position).setVisibility(View.GONE);
            rowView.findViewById(R.id.Votes).setVisibility(View.GONE);
            viewHolder.photoView.setImageBitmap(electionData.decodeBitmap(electionData.getAppDataDir() +
                        "/" + photoPaths[position]));
            viewHolder.nameView.setText(fullNames[position]);
            viewHolder.aliasView.setText("AKA: " + aliases[position]);
            viewHolder.deptView.setText(deptNames[position]);
            viewHolder.levelView.setText("Level: " + levels[position]);
            // Marks this row ticked if an entry of the current position has the same full name and
            // carries the "T" flag. It only ever sets true; a false flag leaves the existing value
            // alone.
            for (int n = 0; n < ElectionHelper.fullNames.length; n++) {
                if (ElectionHelper.positions[n].equals(ElectionHelper.positionNames[currentIndex])) {
                    if (ElectionHelper.genders[n].equals("T") && ElectionHelper.fullNames[n].equals(
                                fullNames[position])) {
                        selected[position] = true;
                        break;
                    }
                }
            }
 
            viewHolder.checkBox.setChecked(selected[position]);

            viewHolder.checkBox.setOnClickListener(new ContestantCheckListener(this, position));

            // Rows alternate colours: even positions (0, 2, ...) get light blue and odd positions
            // get white.
            if (position % 2 == 0)
                rowView.setBackgroundColor(Color.rgb(213, 229, 241));
            else
                rowView.setBackgroundColor(Color.rgb(255,255,255));	 
            
            return rowView;
        }
    }
     
    /**
     * Counts the ticked rows of the current position. The toast fires on every call with a count
     * above one, so each blocked navigate shows it once.
     */
    public int countSelected() {
        int count = 0;
        for (int n = 0; n < selected.length; n++)
            if (selected[n] == true)
                count++;
            
        if (count > 1)
            Toast.makeText(
                this,
                "You cannot select more than one contestants!",
                Toast.LENGTH_SHORT).show();
        return count;
    }
    
    /**
     * Sets the flag on every entry with that exact full name, across all positions, so duplicate
     * names share one state.
     */
    public void setVoteFlag(String fullname, boolean status) {
        for (int n = 0; n < ElectionHelper.fullNames.length; n++) {
            if (ElectionHelper.fullNames[n].equals(fullname))
                ElectionHelper.genders[n] = status ? "T" : "F";
        }
    }
    
    public void navigate(String nav) {
        // Nothing moves while more than one tick is counted; countSelected has already shown the
        // warning.
        if (countSelected() > 1)
            return;
        
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        
        // Any value other than PREV moves forward. Going back from 0 first jumps to the length so
        // the decrement lands on the last index; with 3 positions, 0 becomes 2.
        if (nav == "PREV") {
            if (currentIndex == 0) 
                currentIndex = ElectionHelper.positionNames.length;
            currentIndex--;
        } else {
            // Forward from the last index wraps to 0; with 3 positions, 2 becomes 0.
            if (currentIndex == (ElectionHelper.positionNames.length - 1))
                currentIndex = 0;
            else
                currentIndex++;
        }
        
        postInfo.setText(ElectionHelper.positionNames[currentIndex].toUpperCase());
        // currentIndex will begin from zero, so ...
        if (currentIndex == (ElectionHelper.positionNames.length - 1)) {
            // On the last position Submit replaces Next.
            nextButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
        
        // With a single position both checks match: Next is hidden and then shown again, so Next
        // and Submit are both visible and Prev is hidden.
        if (currentIndex == 0) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        
        // Reloading builds a new adapter, which resets selected for the new position.
        loadContestants();
    }    
}
