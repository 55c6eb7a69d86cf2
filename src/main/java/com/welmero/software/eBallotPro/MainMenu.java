/*
 * Main screen for a signed-in user. onCreate decrypts the stored "jsonLoginData", shows the first
 * Biodata record, hides student-only views for other categories and asks the session to load
 * contestants. It returns to Login when that JSON cannot be read. Navigation, floating buttons,
 * the photo and the info icon pass their clicks to listener classes built with this activity.
 * hasContestantAccess, navigateTo and sendAttendanceRequest work from the same session. The banner
 * exists only when "EnableAdMob" is "T", and the lifecycle hooks touch adView only in that case.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.listeners.AdminMainMenuClickListener;
import app.listeners.AdminMainMenuPickerClickListener;
import app.listeners.ElectionHelper;
import app.listeners.FabCloseClickListener;
import app.listeners.MainMenuNavListener;
import app.listeners.NotificationSettingsClickListener;
import app.listeners.QrCodeClickListener;

import x3.e_2;

import crypto.CipherUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenu extends Activity {
    public static final int DEFAULT_STATE = 0;
    public TextView regNumberText, surNameText, otherNamesText, deptNameText, progNameText, modeLevelText, footerText;
    public Vibrator vibrator;
    public ElectionHelper session;
    public AdView adView;
    public BottomNavigationView navigation;
    public ImageView photoView;
    /**
     * sendAttendanceRequest sends whatever this holds at call time, which is "ATTENDANCE" unless
     * other code reassigns it.
     */
    public String requestId = "ATTENDANCE";
    public int defaultIconRes = R.drawable.attached_camera_icon;
    public View rootView;
    public com.google.android.material.bottomsheet.a_2 bottomSheet;

    /**
     * Sends the attendance request for the signed-in user.
     */
    public final void sendAttendanceRequest() {
        // Each parameter is a one-element list. All values except UUID come from preferences,
        // where an absent key is sent as "".
        HashMap<String, List<String>> params = new HashMap<String, List<String>>();
        params.put("reqID", Arrays.asList(new String[]{requestId}));
        params.put("RegNumber", Arrays.asList(new String[]{session.prefs.getString("RegNumber", "")}));
        params.put("FBToken", Arrays.asList(new String[]{session.prefs.getString("FCMToken", "")}));
        // UUID is the only value taken from the device, through getDeviceId, rather than from
        // stored preferences.
        params.put("UUID", Arrays.asList(new String[]{session.getDeviceId(this)}));
        params.put("DeptCode", Arrays.asList(new String[]{session.prefs.getString("DeptCode", "")}));
        params.put("SchCode", Arrays.asList(new String[]{session.prefs.getString("SchCode", "")}));
        params.put("ElectionType", Arrays.asList(new String[]{session.prefs.getString("ElectionType", "")}));
        params.put("ElectionCategory", Arrays.asList(new String[]{session.prefs.getString("ElectionCategory", "")}));
        params.put("ElectionCode", Arrays.asList(new String[]{session.prefs.getString("ElectionCode", "")}));
        params.put("UserCategory", Arrays.asList(new String[]{session.prefs.getString("UserCategory", "")}));
        // The map is posted to session.processorUrl, and MainMenuResponseHandler, bound to this
        // activity, is given the response.
        ServerRequest.postRequest(this, session.processorUrl, "Processing your request...", params, true, new MainMenuResponseHandler(this));
    }

    /**
     * This is an overriden method that is called the first time the activity is invoked.
     * It typically handles the creation of the activities environment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        session = new ElectionHelper(this.getApplicationContext());
        setContentView(R.layout.activity_mainmenu);
        //Access device vibrator service
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        //Root view of the activity
        rootView = this.getWindow().getDecorView().getRootView();
        navigation = findViewById(R.id.navigation);
        Animation milkshakeAnimation = AnimationUtils.loadAnimation(this, R.anim.milkshake);
        // With a 20 ms duration and two repeats, the shake plays three times, about 60 ms in all.
        milkshakeAnimation.setDuration(20);
        milkshakeAnimation.setRepeatCount(2);
        // setAnimation only attaches the animation. The same Animation object is also handed to
        // MainMenuNavListener.
        navigation.setAnimation(milkshakeAnimation);
        navigation.setOnNavigationItemSelectedListener(new MainMenuNavListener(this, milkshakeAnimation));
        // Get the views from activity_mainmenu.xml
        regNumberText = findViewById(R.id.RegNumber);
        surNameText = findViewById(R.id.SurName);
        otherNamesText = findViewById(R.id.OtherNames);
        deptNameText = findViewById(R.id.DeptName);
        progNameText = findViewById(R.id.ProgName);
        modeLevelText = findViewById(R.id.ModeLevel);
        photoView = findViewById(R.id.Image);

        FloatingActionMenu fabMenu = findViewById(R.id.fb_menu);
        FloatingActionButton fabNotifySettings = findViewById(R.id.fb_NotifySettings);
        FloatingActionButton fabQrCode = findViewById(R.id.fb_QRCode);
        FloatingActionButton fabLogout = findViewById(R.id.fb_Share);

        fabLogout.setOnClickListener(new FabCloseClickListener(this, fabMenu));
        fabQrCode.setOnClickListener(new QrCodeClickListener(this, fabMenu));
        fabNotifySettings.setOnClickListener(new NotificationSettingsClickListener(this, fabMenu));

        footerText = findViewById(R.id.footer);
        footerText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 scrolls the footer forever. Horizontal scrolling and the selected
        // state are both needed, since a TextView marquee only runs while the view is selected or
        // focused.
        footerText.setMarqueeRepeatLimit(-1);
        footerText.setHorizontallyScrolling(true);
        footerText.setSelected(true);
        try {
            String jsonData = CipherUtil.decrypt(session.prefs.getString("jsonLoginData", ""), "YOUR_CIPHER_KEY");
            JSONObject loginJson = new JSONObject(jsonData);
            JSONArray biodataArray = loginJson.getJSONArray("Biodata");
            // Only the first Biodata entry is read. An empty array or any missing field throws
            // JSONException, which is caught below.
            JSONObject biodata = biodataArray.getJSONObject(0);
            regNumberText.setText(biodata.getString("RegNumber"));
            surNameText.setText(biodata.getString("Surname"));
            otherNamesText.setText(biodata.getString("OtherNames"));
            deptNameText.setText(biodata.getString("DeptName"));
            // The image name is stored under "ImgName" with surrounding whitespace removed.
            session.putPref("ImgName", biodata.getString("Image").trim());
            // Any category other than the exact "STUDENT", including an absent one, hides the
            // program and mode rows and the image layout.
            if (!session.prefs.getString("UserCategory", "").equals("STUDENT")) {
                View progTitle, modeTitle;
                progTitle = findViewById(R.id.ProgTitle);
                modeTitle = findViewById(R.id.ModeTitle);
                progTitle.setVisibility(View.GONE);
                modeTitle.setVisibility(View.GONE);
                findViewById(R.id.imgLayout).setVisibility(View.GONE);
                progNameText.setVisibility(View.GONE);
                modeLevelText.setVisibility(View.GONE);
            } else {
                progNameText.setText(biodata.getString("ProgName"));
                // The three values are joined with single spaces, so ProgCode "CSC", Level "200"
                // and Mode "FT" display as "CSC 200 FT".
                modeLevelText.setText(biodata.getString("ProgCode") + " " + biodata.getString("Level") + " " + biodata.getString("Mode"));
            }
            footerText.setText(session.prefs.getString("ElectionInformation", ""));
            // Contestants load only after every biodata field was read, because a missing field
            // throws before this call.
            session.loadContestants();
        } catch (JSONException e) {
            // With unreadable login JSON the user goes back to Login. The return skips listener
            // and banner setup on this finishing activity.
            startActivity(new Intent(this, Login.class));
            finish();
            return;
        }

        photoView.setOnClickListener(new AdminMainMenuPickerClickListener(this, 1));
        // performClick runs the picker listener once right away, during onCreate, as if the photo
        // had been tapped.
        photoView.performClick();

        //About Info
        findViewById(R.id.info).setOnClickListener(new AdminMainMenuClickListener(this, 1));

        //..........................................AdMob Stuff...................................................//
        if (session.prefs.getString("EnableAdMob", "").equals("T")) {
            //........................Display banner for admob.....................................................//
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            e_2.a_2 adRequest = new e_2.a_2();
            e_2 request = new e_2(adRequest);
            adView.b(request);
            //........................Display banner for admob.....................................................//
        }
        //..........................................AdMob Stuff...................................................//
    }

    /**
     * Checks if a student can get access to the contestants in the election
     */
    public final boolean hasContestantAccess() {
        // When the session has no contestant data, a snackbar anchored to the navigation bar
        // explains why and the method returns false.
        if (!session.dataLoaded) {
            session.showSnackbarWithAnchor(rootView, navigation, "Access Denied. Cannot locate any Contestant information!");
            return false;
        }
        return true;
    }

    /**
     * Navigates to the specified class/activity
     *
     * @param cls class name of the activity to be navigated to
     */
    public final void navigateTo(Class cls) {
        // The intent is built on the application context but started from this activity. This
        // screen is not finished, so it stays beneath the new one.
        Intent nextIntent = new Intent(getApplicationContext(), cls);
        startActivity(nextIntent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back closes the menu and then opens a fresh Login with the slide animation.
        super.onBackPressed();
        finish();
        navigateTo(Login.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is null unless EnableAdMob was "T" in onCreate, so each lifecycle hook checks it
        // before use.
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }
}
