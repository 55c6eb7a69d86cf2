/*
 * Lists voters with their allocated VINs. onCreate decrypts the stored jsonResults payload and
 * reads its VotersList into four paired arrays: registration number, VIN, name and level.
 * filterVoters copies the matching rows into filtered arrays that VoterAdapter renders. Typing in
 * the search box re-runs filterVoters, an empty box restores the full list, and the footer shows
 * how many rows are listed.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.ElectionHelper;

import crypto.CipherUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllocateVinView extends Activity {
    //-- Variables...
    public ElectionHelper prefs;
    public TextView footerView;
    public ListView votersList;
    public EditText searchInput;
    /**
     * Index i across regNumbers, vins, names and levels belongs to one voter, and the filtered
     * arrays keep the same rule. regNumbers starts empty so filterVoters can run with nothing
     * loaded: both passes loop zero times, and the other source arrays, still null, are never
     * indexed.
     */
    public String[] regNumbers = new String[0], filteredRegNumbers,vins,filteredVins,names,filteredNames,levels,filteredLevels;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android only accepts window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allocatevin_view);

        prefs = new ElectionHelper(getApplicationContext());

        footerView = findViewById(R.id.footer);
        votersList = findViewById(R.id.ListVoters);
        searchInput = findViewById(R.id.SearchItem);        
        // INVISIBLE hides the header's info icon while still reserving its space in the layout.
        findViewById(R.id.info).setVisibility(View.INVISIBLE);
        
        //-- Filter the voters as soon as the user types a value...
        searchInput.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,int before, int count) {
            	// The text is read from the field rather than from s, and a cleared box lists
            	// every voter again.
            	if(searchInput.getText().toString().isEmpty()) filterVoters(false);
            	else filterVoters(true);
            }
         });
                
        //-- Load voters' allocated VINs from the saved results...
        try {
        	String encryptedData,decryptedData;
            encryptedData = prefs.prefs.getString("jsonResults", "");
            decryptedData = CipherUtil.decrypt(encryptedData,"YOUR_CIPHER_KEY");
            JSONObject jObject = new JSONObject(decryptedData);
            JSONArray jArray = jObject.getJSONArray("VotersList");
            
            int numVoters = jArray.length();
            // The arrays are created only when at least one voter exists; otherwise the list stays
            // empty.
            if(numVoters > 0){
            	regNumbers = new String[ numVoters ];
            	vins = new String[ numVoters ];
            	names = new String[ numVoters ];
                levels = new String[ numVoters ];
                
                for(int i=0; i<jArray.length(); i++) {
                    JSONObject currentJson = jArray.getJSONObject(i);
                    regNumbers[i] = currentJson.getString("RegNumber");
                    vins[i] = currentJson.getString("VIN");
                    names[i] = currentJson.getString("Names");
                    levels[i] = currentJson.getString("Level");
                }
            }
        }
        catch(JSONException e){
        }

        //-- Default to listing all available Voters...        
        filterVoters(false);
    }

    /**
     * Runs in two passes, counting matches and then copying them, so the filtered arrays are
     * exactly sized. The query and the stored text are upper-cased and matched with contains, so
     * case does not matter.
     */
    public void filterVoters(Boolean isFiltering){
    	int count=0;
    	// Example: needle AB matches registration number ab123 or name Abel, since both sides are
    	// upper-cased. With three voters and one match, count is 1 and every filtered array has
    	// length 1.
    	String needle = searchInput.getText().toString().toUpperCase();
    	
    	if(isFiltering){
            for(int i=0; i< regNumbers.length; i++) {
            	if(regNumbers[i].toUpperCase().contains(needle) || names[i].toUpperCase().contains(needle)) count += 1;
            }
    	}
    	else count = regNumbers.length;

        filteredRegNumbers = new String[count];
        filteredVins = new String[count];
		filteredNames = new String[count];
        filteredLevels = new String[count];
    
		if(isFiltering){
			int j=0;
        	for(int i=0; i< regNumbers.length; i++) {
	        	if(regNumbers[i].toUpperCase().contains(needle) || names[i].toUpperCase().contains(needle)){
        	        filteredRegNumbers[j] = regNumbers[i];
        	        filteredVins[j] = vins[i];
        	        filteredNames[j] = names[i];
                    filteredLevels[j] = levels[i];
	        	    j++;
	        	}        		
        	}
        }
		else{
        	// Unfiltered, count equals regNumbers.length, so this copies every voter in order.
        	for(int i=0; i<count; i++) {
        		filteredRegNumbers[i] = regNumbers[i];
        		filteredVins[i] = vins[i];
        		filteredNames[i] = names[i];
                filteredLevels[i] = levels[i];
        	}
		}
        
        // A new adapter is set on every call because the adapter is built over the
        // filteredRegNumbers array that this call just replaced.
        VoterAdapter adapter = new VoterAdapter(AllocateVinView.this);
        votersList.setAdapter(adapter);
        
        footerView.setText(filteredRegNumbers.length + " record(s) found!");
	}
    
    /**
     * Reuses the contestant row layout, putting the VIN where votes would go. The base adapter
     * holds filteredRegNumbers, which sets the row count, while getView reads the other filtered
     * arrays at the same position.
     */
    public class VoterAdapter extends ArrayAdapter<String> {
        public final Activity activity;
        
        public VoterAdapter(Activity activity) {
            super(activity,R.layout.contestants_item,filteredRegNumbers);
            this.activity=activity;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	// The level line is hidden unless the stored ElectionCategory decrypts to STUDENT. The
        	// photo, department, position and vote checkbox are always hidden.
        	View v = activity.getLayoutInflater().inflate(R.layout.contestants_item, null, true);

            TextView nameView=v.findViewById(R.id.FullName);
            TextView aliasView=v.findViewById(R.id.Alias);
            TextView txtLevel=v.findViewById(R.id.Level);
            TextView txtVotes=v.findViewById(R.id.Votes);
            View photoView = v.findViewById(R.id.Photo);
            View txtDeptName = v.findViewById(R.id.DeptName);
            View positionView = v.findViewById(R.id.Position);
            View chkVote = v.findViewById(R.id.chkVote);
            
            //-- Hide unwanted component(s)...
            if(!CipherUtil.decrypt(prefs.prefs.getString("ElectionCategory", ""),"YOUR_CIPHER_KEY").equals("STUDENT")) txtLevel.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            txtDeptName.setVisibility(View.GONE);
            positionView.setVisibility(View.GONE);
            chkVote.setVisibility(View.GONE);
            
            //-- Show the data related to this voter...
            nameView.setText(filteredNames[position]);
            aliasView.setText("Registration No: " + filteredRegNumbers[position]);
            txtLevel.setText("Level: " + filteredLevels[position]);
            txtVotes.setText("VIN: " + filteredVins[position]);

			// Even positions get a tinted background and odd ones white. Positions count within
			// the filtered list, so the pattern restarts after each filter.
			if(position % 2 == 0) v.setBackgroundColor(Color.rgb(213, 229, 241));
			else v.setBackgroundColor(Color.rgb(255, 255, 255));
            
            return v;
        }
    }
}
