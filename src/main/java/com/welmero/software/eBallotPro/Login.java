/*
 * Runs the sign-in screen. onCreate builds the layout and asks Firebase for a token that
 * FcmTokenCallback receives. It fills a banner carousel from the encrypted "jsonSplashData"
 * preference and hands the sign-in and about clicks to listener classes. checkUpdateAndProceed
 * either blocks with an update dialog or moves on to Admin or MainMenu according to
 * "UserCategory". downloadContestantImage prepares a local path and passes it to ServerRequest.
 * Shared state lives in the ElectionHelper session and its preferences.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import app.listeners.AboutClickListener;
import app.listeners.ElectionHelper;
import app.listeners.FcmTokenCallback;
import app.listeners.LoginClickListener;
import app.listeners.LoginFailureHandler;
import app.listeners.LoginImageLoader;
import app.listeners.LoginResetListener;
import app.listeners.SwitchClickListener;

import crypto.CipherUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import y4.i0_2;

import y5.i_2;
import y5.j_2;

import s7.a_2;

public class Login extends Activity {

    public static final int DEFAULT_FLAG = 0;
    public TextView regNumberText, pinText;
    public TextView footerText;
    public CircularProgressButton signInButton;
    public Vibrator vibrator;
    public CarouselView carousel;
    public ElectionHelper session;
    public Snackbar snackbar;
    public View rootView;
    /**
     * Starts as an empty array, so if the splash data never yields a banner URL the carousel gets
     * zero pages.
     */
    public String[] bannerUrls = new String[0];
    
    /**
     * Downloads the contestants archive for the user's school and department.
     */
    public final void downloadContestantImage() {
	   // updateFileName is called with the stored school and department codes before zipFileName
	   // is read. The local path and the request URL below both end with that same name.
	   session.updateFileName(session.prefs.getString("SchCode", ""), session.prefs.getString("DeptCode", ""));
       String zipTargetPath = session.getAppDataDir().concat("/").concat(session.zipFileName);
       String zipTargetUrl = "http://server.example/eBallot/contestants/".concat(session.zipFileName); 
       File zipFile = new File(zipTargetPath); 
		// Any file already at the target path is deleted first, so no earlier archive remains
		// there. The result of delete is not checked.
		if(zipFile.exists()) { 
			zipFile.delete(); 
		}
       // The URL, the local path and a progress message are handed to ServerRequest.uploadFile,
       // with LoginFailureHandler bound to this activity as its handler.
       ServerRequest.uploadFile(this, zipTargetUrl, zipTargetPath, "Connecting to Server...", false, new LoginFailureHandler(this));
	}
    
    /**
	 * Asks for an update when a newer version is forced, otherwise opens the menu for the user's category.
	 */
    public final void checkUpdateAndProceed()
    {
    	// The dialog appears only when the stored version code is not 24 and "ForceAppUpdate" is
    	// "T". For example, code "23" with "T" shows it, while "23" with "F" or "24" with "T"
    	// proceeds. A missing or non-numeric code makes Integer.valueOf throw
    	// NumberFormatException.
    	if(!(Integer.valueOf(session.prefs.getString("AppVerCode", "")) == 24) && session.prefs.getString("ForceAppUpdate", "").equals("T"))
    	{
            // The dialog cannot be cancelled, so the user can only continue through "Proceed",
            // which LoginResetListener handles.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
            //set icon
            .setIcon(R.drawable.update)
            //set title
            .setTitle("Update Notification")
            .setCancelable(false)
            //set message
            .setPositiveButton("Proceed",new LoginResetListener(this))
            .setMessage("eBallot Update is now available. Ignoring the update may affect the app performance. Proceed with updating?")
            .create();
            alertDialog.show();
    	}else{
            Intent intent = null;
        	// This is an exact, case-sensitive match: only "ADMIN" opens Admin, and every other
        	// value, including an absent one, opens MainMenu.
        	if(session.prefs.getString("UserCategory", "").equals("ADMIN") ) {
                intent = new Intent(this, Admin.class);
            } else {
                intent = new Intent(this, MainMenu.class);
            }
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			// Finishing removes Login from the back stack, so Back on the next screen does not
			// land here again.
			finish();
		}
    }
    
    /**
     * This is an overriden method that is called the first time the activity is invoked.
     * It typically handles the creation of the activities environment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.activity_login);
        
        session = new ElectionHelper(this.getApplicationContext());
        
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        
        rootView = this.getWindow().getDecorView().getRootView();

        int currentApiVersion = Build.VERSION.SDK_INT;

        if (currentApiVersion >= Build.VERSION_CODES.M) {
			// From API 23 the status bar gets dark icons. This call sets only that flag and
			// replaces any other system UI flags.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        //========================================================================================================
        //====================================GENERATE FCM TOKEN==================================================
        FirebaseMessaging messaging = FirebaseMessaging.c();
        a_2 instanceIdInternal = messaging.b;
        i_2 tokenTask;
        if (instanceIdInternal != null) {
            tokenTask = instanceIdInternal.b();
        } else {
            // No instance id available, fetch the token on the messaging executor
            j_2 taskSource = new j_2<>();
            messaging.h.execute(new i0_2(messaging, taskSource, 3));
            tokenTask = taskSource.a;
        }
        // Both branches leave tokenTask set, and FcmTokenCallback is attached to whichever task
        // was chosen.
        tokenTask.c(new FcmTokenCallback(this));
        //====================================GENERATE FCM TOKEN==================================================
        //========================================================================================================

        // Locate the TextViews in activity_login.xml
        regNumberText = findViewById(R.id.RegNumber);
        pinText = findViewById(R.id.PIN);

        footerText = findViewById(R.id.footer);

        footerText.setText("Ready...");

        ImageView about = findViewById(R.id.info);
        signInButton = findViewById(R.id.btnSignIn);

        // Read the banner image urls from the stored splash data
        String[] urls = bannerUrls;
        try {
            // The stored splash JSON is decrypted before parsing. A missing preference passes ""
            // to decrypt, and any resulting exception lands in the catch below.
            String splashData = CipherUtil.decrypt(session.prefs.getString("jsonSplashData", ""), "YOUR_CIPHER_KEY");
            // Only the "Carousel" entries that filterJsonArray keeps for "Image" and "banner" are
            // used. Their "Image" strings become the URLs in order, so three kept entries give a
            // three-element array.
            JSONArray images = session.filterJsonArray(new JSONObject(splashData).getJSONArray("Carousel"), "Image", "banner");
            // An empty filtered result keeps the existing bannerUrls instead of replacing them.
            if (images.length() > 0) {
                urls = new String[images.length()];
                for (int i = 0; i < images.length(); i++) {
                    urls[i] = images.getJSONObject(i).getString("Image");
                }
            }
        } catch (Exception e) {
            // Unreadable splash data leaves the current banners in place
        }
        bannerUrls = urls;
        // Locate the carouselView in activity_login.xml
        carousel = findViewById(R.id.carouselView);
        // The carousel gets one page per URL, so bannerUrls has to be final before this line and
        // before the image listener is set.
        carousel.setPageCount(bannerUrls.length);
        ImageListener imageListener = new LoginImageLoader(this);
        carousel.setImageListener(imageListener);

        
        //..................Sign In Button Logic........................................................
        signInButton.setOnClickListener(new LoginClickListener(this));
        about.setOnClickListener(new AboutClickListener(this));
        //..................Sign In Button Logic........................................................
		if(!this.getResources().getString(R.string.admob_app_id).equals(this.session.adMobAppId)) {
			// Reached only when the AdMob app id in resources differs from session.adMobAppId. The
			// snackbar is indefinite, anchored to the footer, and stays until its Close action,
			// handled by SwitchClickListener, is used.
			snackbar = Snackbar.make(rootView, new String("Cloned! Download genuine version from pay store"), Snackbar.LENGTH_INDEFINITE);
			snackbar.setAnchorView(footerText);
			snackbar.setAction("Close", new SwitchClickListener(this, 0));
	        snackbar.show();
		}
		// Runs last, after every view and listener is in place.
		session.hideKeyboardIfShown(this);
    }

   @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
}
