/*
 * Runs the administrator screen. On creation it decrypts the stored login payload into paired name
 * and code arrays for schools, departments and programmes, then binds them, along with the fixed
 * mode and level lists, to spinners. It also wires click listeners from app.listeners, each handed
 * this activity. Every spinner except the school spinner re-runs updateVisibility, which shows
 * only the filter rows the chosen setup mode needs. sendRequest posts a form built from stored
 * preferences, the current spinner positions and requestId, passing an AdminResponseHandler for
 * the reply. downloadContestants fetches a contestants archive named from the looked-up codes, and
 * shareFootprint turns a JSON reply into a text file offered to a viewer.
 */
package com.welmero.software.eBallotPro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import f.h_2;

import crypto.CipherUtil;

import app.listeners.AdminDatabaseClickListener;
import app.listeners.AdminDatePickerOpenListener;
import app.listeners.AdminFileCallback;
import app.listeners.AdminMainMenuClickListener;
import app.listeners.AdminMainMenuDialogClickListener;
import app.listeners.AdminMainMenuPickerClickListener;
import app.listeners.AdminResponseHandler;
import app.listeners.ElectionHelper;
import app.listeners.SaveSchedulesClickListener;
import app.listeners.SaveSettingsClickListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin extends h_2 {
	/**
	 * Passed as the position argument when the time-input and lookup listeners are built in
	 * onCreate.
	 */
	public static final int NO_POSITION=0;

    /**
     * Decor view root, used with footerView as the anchor pair for the error snackbar in
     * shareFootprint.
     */
    public View rootView;
    public Button lookupButton;
    public TextView footerView;
    public EditText electionTypeInput,electionCategoryInput,electionDateInput,beginTimeInput,endTimeInput,deptCodeInput,accreditedInput,sttElectionTypeInput,sttElectionCategoryInput,sttElectionCodeInput;
    public Vibrator vibrator;
    public CheckBox simsImportCheck,showResultCheck,markAllAttendanceCheck,assignVinCheck,votingDeviceCheck;
    public Spinner setupModeSpinner,schoolSpinner,departmentSpinner,programmeSpinner,modeSpinner,levelSpinner;
    public TextView schoolTitleView,departmentTitleView,programmeTitleView,modeTitleView,levelTitleView;
	public LinearLayout loExtraHigh,loSettings,loSchedules;
    public ElectionHelper prefs;
    /**
     * Paired arrays filled in onCreate: index i of a names array and of its codes array come from
     * the same JSON entry. Because each spinner adapter is built from the names array, a spinner's
     * selected position indexes the matching code.
     */
    public String[] schoolNames,schoolCodes,departmentNames,departmentCodes,programmeNames,programmeCodes;
    /**
     * None of these three is assigned in this class. sendRequest and downloadContestants read
     * them, so they must be set before those methods are called.
     */
    public String schoolCode,departmentCode,requestId;
	/**
	 * The selected entries of the mode and level spinners are sent verbatim as the Mode and Level
	 * request values.
	 */
	public String[] modeTypes = { "FT", "PT", "DPT" };
	public String[] levelTypes = { "I", "II", "III" };
    /**
     * Scratch slot reused by the JSON loops in onCreate and shareFootprint. It ends holding the
     * last entry read, so nothing should depend on its value between calls.
     */
    public JSONObject currentJson;

	@Override
	public void onBackPressed() {
		w.b();
        // Opening Login and then finishing removes this screen, so back navigation does not return
        // to Admin.
        openActivity(Login.class);
        finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v(1);
        setContentView(R.layout.activity_admin);
        // Preferences wrapper for every stored value this screen reads: login data, biodata
        // fields, tokens, election codes and the processor URL.
        prefs = new ElectionHelper(getApplicationContext());
        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        rootView = getWindow().getDecorView().getRootView();
        ImageView infoView = findViewById(R.id.info);
        // The info icon is shown with a share drawable, and its click is routed to
        // AdminDatabaseClickListener further down.
        infoView.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        loSettings = findViewById(R.id.loSettings);
        loSchedules = findViewById(R.id.loSchedules);
        loExtraHigh = findViewById(R.id.loExtraHigh);
        lookupButton = findViewById(R.id.btnLookup);
        schoolTitleView = findViewById(R.id.SchoolTitle);
        departmentTitleView = findViewById(R.id.DepartmentTitle);
        programmeTitleView = findViewById(R.id.ProgTitle);
        modeTitleView = findViewById(R.id.ModeTitle);
        levelTitleView = findViewById(R.id.LevelTitle);
        setupModeSpinner = findViewById(R.id.spinSetupMode);
        schoolSpinner = findViewById(R.id.spinSchool);
        departmentSpinner = findViewById(R.id.spinDepartment);
        programmeSpinner = findViewById(R.id.spinProgramme);
        modeSpinner = findViewById(R.id.spinMode);
        levelSpinner = findViewById(R.id.spinLevel);
        sttElectionTypeInput = findViewById(R.id.sttElectionType);
        sttElectionCategoryInput = findViewById(R.id.sttElectionCategory);
        sttElectionCodeInput = findViewById(R.id.sttElectionCode);
        electionTypeInput = findViewById(R.id.ElectionType);
        electionCategoryInput = findViewById(R.id.ElectionCategory);
        electionDateInput = findViewById(R.id.ElectionDate);
        beginTimeInput = findViewById(R.id.BeginTime);
        endTimeInput = findViewById(R.id.EndTime);
        deptCodeInput = findViewById(R.id.DeptCode);
        accreditedInput = findViewById(R.id.Accredited);
        simsImportCheck = findViewById(R.id.chkSIMSImport);
        showResultCheck = findViewById(R.id.chkShowResult);
        markAllAttendanceCheck = findViewById(R.id.chkMarkAllAttendance);
        assignVinCheck = findViewById(R.id.chkAssignVIN);
        votingDeviceCheck = findViewById(R.id.chkVotingDevice);
        footerView = findViewById(R.id.footer);
        // The footer starts as Ready...; shareFootprint later anchors its error snackbar to this
        // view.
        footerView.setText("Ready...");
        
        //-- Load school, department and programme data...
        try {
        	String encryptedData,decryptedData;
            // The login payload is stored encrypted under jsonLoginData. It must decrypt to an
            // object holding Schools, Departments and Programmes arrays, or parsing below throws.
            encryptedData = prefs.prefs.getString("jsonLoginData", "");
            decryptedData = CipherUtil.decrypt(encryptedData,"YOUR_CIPHER_KEY");
        	JSONObject jData = new JSONObject(decryptedData);

        	JSONArray jArray = jData.getJSONArray("Schools");
        	// Both arrays are sized to the JSON array and filled by the same index, so each name
        	// stays paired with its code. An empty JSON array leaves both fields as they were.
        	if(jArray.length() > 0){
        		schoolNames = new String[ jArray.length() ];
        		schoolCodes = new String[ jArray.length() ];
        		for(int i=0; i<jArray.length(); i++) {
            		currentJson = jArray.getJSONObject(i);
            		schoolNames[i] = currentJson.getString("SchName");
        			schoolCodes[i] = currentJson.getString("SchCode");
        		}
        	}
        	jArray = jData.getJSONArray("Departments");
        	if(jArray.length() > 0){
        		departmentNames = new String[ jArray.length() ];
        		departmentCodes = new String[ jArray.length() ];
        		for(int i=0; i<jArray.length(); i++) {
            		currentJson = jArray.getJSONObject(i);
            		departmentNames[i] = currentJson.getString("DeptName");
            		departmentCodes[i] = currentJson.getString("DeptCode");
        		}
        	}
        	jArray = jData.getJSONArray("Programmes");
        	if(jArray.length() > 0){
        		programmeNames = new String[ jArray.length() ];
        		programmeCodes = new String[ jArray.length() ];
        		for(int i=0; i<jArray.length(); i++) {
            		currentJson = jArray.getJSONObject(i);
            		programmeNames[i] = currentJson.getString("ProgName");
            		programmeCodes[i] = currentJson.getString("ProgCode");
        		}
        	}
        }
        catch(JSONException e){
            openActivity(Login.class);
            finish();
            return;
        }
        
        String[] setupModes;
        // Only a UserID equal to ADMIN after trimming gets the full menu; any other user sees only
        // Scan QR Code. These labels are matched literally in updateVisibility, so renaming one
        // here needs the same change there.
        if(prefs.getBiodataField("UserID").trim().equals("ADMIN")) setupModes = new String[]{ "Settings","Schedules","Attendance","Allocate VIN","Show Progress Summary","Show Election Results","Scan QR Code","Show Device Voter(s)" };
        else setupModes = new String[]{ "Scan QR Code" };
        ArrayAdapter<String> setupModeAdapter = new ArrayAdapter<String>(Admin.this,android.R.layout.simple_spinner_dropdown_item,setupModes);
        setupModeSpinner.setAdapter(setupModeAdapter);
        // The name arrays back the adapters directly, so list order is the JSON order and a
        // selected position lines up with the code arrays.
        ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(Admin.this, android.R.layout.simple_spinner_item,schoolNames);
        schoolSpinner.setAdapter(schoolAdapter);
        ArrayAdapter<String> departmentAdapter = new ArrayAdapter<String>(Admin.this, android.R.layout.simple_spinner_item,departmentNames);
        departmentSpinner.setAdapter(departmentAdapter);
        ArrayAdapter<String> programmeAdapter = new ArrayAdapter<String>(Admin.this, android.R.layout.simple_spinner_item,programmeNames);
        programmeSpinner.setAdapter(programmeAdapter);
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(Admin.this, android.R.layout.simple_spinner_item,modeTypes);
        modeSpinner.setAdapter(modeAdapter);
        ArrayAdapter<String> levelAdapter = new ArrayAdapter<String>(Admin.this, android.R.layout.simple_spinner_item,levelTypes);
        levelSpinner.setAdapter(levelAdapter);
        
        // Choosing a school changes nothing on screen, and the school spinner's position is not
        // read anywhere in this class.
        schoolSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // This selection, like those of the programme, mode, level and setup-mode spinners below,
        // re-applies updateVisibility, so the visible filter rows always follow the current mode.
        departmentSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	updateVisibility();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        programmeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	updateVisibility();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        modeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	updateVisibility();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        levelSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	updateVisibility();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        setupModeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	updateVisibility();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Each listener receives this activity, giving it access to the public fields and methods
        // declared here.
        infoView.setOnClickListener(new AdminDatabaseClickListener(this));
        electionDateInput.setOnClickListener(new AdminDatePickerOpenListener(this));
        beginTimeInput.setOnClickListener(new AdminMainMenuDialogClickListener(this,NO_POSITION));
        endTimeInput.setOnClickListener(new AdminMainMenuPickerClickListener(this,NO_POSITION));
        lookupButton.setOnClickListener(new AdminMainMenuClickListener(this,NO_POSITION));
        findViewById(R.id.btnSettings).setOnClickListener(new SaveSettingsClickListener(this));
        findViewById(R.id.btnSchedules).setOnClickListener(new SaveSchedulesClickListener(this));
    }

    /**
     * Builds a form in which each key maps to a one-item list and posts it to prefs.processorUrl
     * with a progress message. requestId picks the extra fields: SAVE_SETTINGS reads params[0] to
     * params[3] and SAVE_SCHEDULES reads params[0] to params[4]. Other ids ignore params.
     */
    public final void sendRequest(String... params){
        String setupMode = setupModeSpinner.getSelectedItem().toString();
        Map<String,List<String>> requestParams = new HashMap<String, List<String>>();
        // requestId must be set before this call. It is sent here and then tested with contains
        // and equals, which throw on null.
        requestParams.put("reqID",Arrays.asList(requestId));
        requestParams.put("RegNumber",Arrays.asList(prefs.prefs.getString("RegNumber", "")));
        // The PIN field carries the Password biodata value, not a separately stored PIN.
        requestParams.put("PIN",Arrays.asList(prefs.getBiodataField("Password")));
        requestParams.put("FBToken",Arrays.asList(prefs.prefs.getString("FCMToken", "")));
        requestParams.put("UUID",Arrays.asList(prefs.getDeviceId(Admin.this)));
        requestParams.put("UserCategory",Arrays.asList(prefs.prefs.getString("UserCategory", "")));
        requestParams.put("ElectionCategory",Arrays.asList(prefs.prefs.getString("ElectionCategory", "")));
        requestParams.put("ElectionType",Arrays.asList(prefs.prefs.getString("ElectionType", "")));
        requestParams.put("ElectionCode",Arrays.asList(prefs.prefs.getString("ElectionCode", "")));
        // Spinner positions index the code arrays directly, relying on the pairing built in
        // onCreate. For example, with departments A and B and B selected, position 1 sends
        // departmentCodes[1].
        requestParams.put("DeptCode",Arrays.asList(departmentCodes[departmentSpinner.getSelectedItemPosition()]));
        requestParams.put("ProgCode",Arrays.asList(programmeCodes[programmeSpinner.getSelectedItemPosition()]));
        requestParams.put("Mode",Arrays.asList(modeSpinner.getSelectedItem().toString()));
        requestParams.put("Level",Arrays.asList(levelSpinner.getSelectedItem().toString()));
        //-- These requests use the looked-up school and department codes...
        if("ALLOCATE_VINS,SHOW_RESULTS".contains(requestId)){
            requestParams.put("SchCode",Arrays.asList(schoolCode));
            // This put replaces the spinner-derived DeptCode added above, since a HashMap keeps
            // one value per key.
            requestParams.put("DeptCode",Arrays.asList(departmentCode));
        }
        else if(requestId.equals("SAVE_SETTINGS")){
            // Fewer than four params throws ArrayIndexOutOfBoundsException here, before anything
            // is posted.
            requestParams.put("MarkAllAttendance",Arrays.asList(params[0]));
            requestParams.put("AssignVIN",Arrays.asList(params[1]));
            requestParams.put("VotingDevice",Arrays.asList(params[2]));
            requestParams.put("SIMSImport",Arrays.asList(params[3]));
        }
        else if(requestId.equals("SAVE_SCHEDULES")){
            // Needs five params, with ShowResult taken from the fifth; a shorter call throws
            // before the request is sent.
            requestParams.put("ElectionDate",Arrays.asList(params[0]));
            requestParams.put("BeginTime",Arrays.asList(params[1]));
            requestParams.put("EndTime",Arrays.asList(params[2]));
            requestParams.put("Accredited",Arrays.asList(params[3]));
            requestParams.put("ShowResult",Arrays.asList(params[4]));
        }

        // The reply goes to an AdminResponseHandler built on this activity, so its handling can
        // read this screen's fields.
        ServerRequest.postRequest(Admin.this,prefs.processorUrl,"Connecting to server...",requestParams,true,new AdminResponseHandler(this));
    }

    public final void openActivity(Class<?> activityClass)
	{
		Intent myIntent;
		// The application context only resolves the target component. startActivity runs on this
		// activity, and the transition slides the new screen in from the left.
		myIntent = new Intent(getApplicationContext(), activityClass);
		startActivity(myIntent);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

    public final void downloadContestants(){
        String zipUrl,destinationPath;
        // updateFileName is given the current school and department codes, and prefs.zipFileName
        // is then read for both the remote address and the local path. Both therefore share one
        // file name.
        prefs.updateFileName(schoolCode,departmentCode);
        zipUrl = "https://server.example/eBallot/contestants/" + prefs.zipFileName;
        destinationPath = prefs.getAppDataDir() + "/" + prefs.zipFileName;
        // Any earlier copy at the destination is removed first, so the path holds only what this
        // transfer writes.
        new File(destinationPath).delete();
        // ServerRequest.uploadFile receives the remote address, the local destination and a
        // progress message. AdminFileCallback is given the same destination path.
        ServerRequest.uploadFile(Admin.this,zipUrl,destinationPath,"Connecting to Server...",true,new AdminFileCallback(this,destinationPath));
    }
    
    /**
     * Resets the filter area to hidden, then shows the rows the selected mode needs. For example,
     * Allocate VIN shows loExtraHigh with the department row only, while Attendance also adds the
     * programme, mode and level rows.
     */
    public final void updateVisibility(){
    	String setupMode = setupModeSpinner.getSelectedItem().toString();
    	// The department title and spinner are not in this reset. They keep their last visibility
    	// in modes that never set them, such as Settings or Scan QR Code.
    	loExtraHigh.setVisibility(View.GONE);
    	// loSettings and loSchedules are hidden on every call, and no branch below shows them
    	// again.
    	loSettings.setVisibility(View.GONE);
    	loSchedules.setVisibility(View.GONE);
    	schoolTitleView.setVisibility(View.GONE);
    	schoolSpinner.setVisibility(View.GONE);
    	programmeTitleView.setVisibility(View.GONE);
    	modeTitleView.setVisibility(View.GONE);
    	levelTitleView.setVisibility(View.GONE);
    	programmeSpinner.setVisibility(View.GONE);
    	modeSpinner.setVisibility(View.GONE);
    	levelSpinner.setVisibility(View.GONE);
    	if(setupMode.equals("Attendance")){
        	loExtraHigh.setVisibility(View.VISIBLE);
        	departmentTitleView.setVisibility(View.VISIBLE);
        	departmentSpinner.setVisibility(View.VISIBLE);
        	programmeTitleView.setVisibility(View.VISIBLE);
        	modeTitleView.setVisibility(View.VISIBLE);
        	levelTitleView.setVisibility(View.VISIBLE);
        	programmeSpinner.setVisibility(View.VISIBLE);
        	modeSpinner.setVisibility(View.VISIBLE);
        	levelSpinner.setVisibility(View.VISIBLE);
    	}
    	else if(setupMode.equals("Allocate VIN")){
        	loExtraHigh.setVisibility(View.VISIBLE);
        	departmentTitleView.setVisibility(View.VISIBLE);
        	departmentSpinner.setVisibility(View.VISIBLE);
    	}
    	else if(setupMode.equals("Show Progress Summary") || setupMode.equals("Show Election Results")){
        	loExtraHigh.setVisibility(View.VISIBLE);
        	// Both summary modes branch on the text typed in sttElectionTypeInput. DEPARTMENT
        	// shows the department row, FACULTY swaps it for the school row, and any other value
        	// hides the whole loExtraHigh block.
        	String sttElectionType = sttElectionTypeInput.getText().toString();
        	if(sttElectionType.equals("DEPARTMENT")){
        		departmentTitleView.setVisibility(View.VISIBLE);
        		departmentSpinner.setVisibility(View.VISIBLE);
        	}
        	else if(sttElectionType.equals("FACULTY")){
        		departmentTitleView.setVisibility(View.GONE);
        		departmentSpinner.setVisibility(View.GONE);
            	schoolTitleView.setVisibility(View.VISIBLE);
            	schoolSpinner.setVisibility(View.VISIBLE);
        	}
        	else loExtraHigh.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Rebuilds footprint.txt from a JSON reply whose TheList array holds one record per entry,
     * then offers the file to a text viewer through an app chooser. Any exception, from parsing
     * through starting the chooser, is shown in a snackbar anchored to footerView instead of
     * propagating.
     */
    public final void shareFootprint(String response){
        String fileLocation = prefs.getAppDataDir() + "/footprint.txt";
        File fileReference = new File(fileLocation);
        // The old file is deleted first, and entries are then handed one at a time to
        // prefs.writeFootprint.
        fileReference.delete();
        try{
            JSONObject jObject = new JSONObject(response);
            JSONArray jArray = jObject.getJSONArray("TheList");
            for(int i=0; i<jArray.length(); i++) {
                currentJson = jArray.getJSONObject(i);
                // Entries are numbered from 1, with the number passed to padString using width 2
                // and fill '0'. Each block ends with a blank line to separate records.
                String nextEntry = prefs.padString(String.valueOf(i+1), 2, '0', true) + "| Reg. Number: " + currentJson.getString("RegNumber") + "\n";
                nextEntry += "Full Names: " + currentJson.getString("Names") + "\n";
                nextEntry += "Programme: " + currentJson.getString("Programme") + "\n";
                nextEntry += "Contestant(s): " + currentJson.getString("Contestants") + "\n";
                nextEntry += "Date & Time Stamp: " + currentJson.getString("Period") + "\n\n";
                prefs.writeFootprint(nextEntry);
            }
            Intent chooserIntent;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Both intents carry NEW_TASK, and this inner one also grants read permission on the
            // data Uri set below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooserIntent = Intent.createChooser(intent, "Choose an Application");
            // The data is a file Uri for the same footprint.txt path deleted at the start, typed
            // text/plain so text viewers are offered.
            intent.setDataAndType(Uri.fromFile(fileReference), "text/plain");
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(chooserIntent);
        }
        catch (Exception ex){
            prefs.showSnackbarWithAnchor(rootView, footerView, ex.toString());
        }
    }
}
