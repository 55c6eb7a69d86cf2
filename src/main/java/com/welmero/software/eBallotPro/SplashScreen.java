/*
 * Splash activity that spins the logo and, on API 23 and above, checks the listed permissions. If
 * any is missing it requests all of them and creates an eBallot folder under the app's internal
 * files directory. While resumed it registers a SplashNetworkReceiver for connectivity changes and
 * exposes itself through the receiver's static splashHost field; onPause clears that field and
 * unregisters. showNoInternetSnackbar puts up an indefinite warning with a Close action.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import app.listeners.ElectionHelper;
import app.listeners.CarouselNavListener;

import java.io.File;

public class SplashScreen extends Activity implements SplashNetworkReceiver.SplashHost {
    public Vibrator vibrator;
    public ElectionHelper electionData;
    public View rootView; 
    public static final int INITIAL_STATE = 0; 
    public Snackbar snackbar;
    public SplashNetworkReceiver networkReceiver;
    public TextView footer;
    public boolean permissionsGranted = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        electionData = new ElectionHelper(getApplicationContext());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // rootView is the parent the snackbar in showNoInternetSnackbar is made on.
        rootView = getWindow().getDecorView().getRootView();

        ImageView logoView = findViewById(R.id.logo);
        // The pivot is at half the logo's width and height, so it spins about its centre. With no
        // repeat count set, it makes one 4-second turn of 359 degrees at constant speed.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 359.0f, 
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);    
        rotateAnim.setDuration(4000);
        rotateAnim.setInterpolator(new LinearInterpolator());
        logoView.startAnimation(rotateAnim);

        footer = findViewById(R.id.footer);
        footer.setText("Loading...");

        final String [] permissionToCheck = new String[] {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW,
            android.Manifest.permission.VIBRATE,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.WAKE_LOCK,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.FOREGROUND_SERVICE,
            android.Manifest.permission.ACCESS_NETWORK_STATE
        };

        boolean allGranted = true;
        // Below API 23 allGranted stays true, so nothing is requested and no folder is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The VM policy is replaced by one built with no checks enabled.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // Stops at the first permission not granted; one missing permission is enough to
            // request the whole list.
            for (int i = 0; i < permissionToCheck.length; i++) {
                int permCode = b0.a_2.a(this, permissionToCheck[i]);
                if (permCode != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }		

        if (!allGranted) {
            a0.b_2.d(this, permissionToCheck, 1); // 1 is the request code.
            permissionsGranted = true;
            // The folder goes under getFilesDir, and mkdir makes only this one level.
            String absolutePath = electionData.context.getFilesDir().getAbsolutePath();
            File file = new File(absolutePath + "/" + "eBallot");
            try {
                if (! file.exists())
                    file.mkdir();
            } catch (Exception e) {
                // A failure is only logged, and startup goes on.
                Log.d("GROOVY", e.getMessage());
            }			
        }
    } 

    @Override
    public void onResume() {
        super.onResume();

        // Register a receiver for network state change events.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is made on each resume and unregistered in onPause, so the two calls stay
        // paired across the lifecycle.
        networkReceiver = new SplashNetworkReceiver();
        this.registerReceiver(networkReceiver, filter);

        // The receiver reaches the activity through this static field, which therefore refers to
        // the splash screen while it is resumed; onPause clears it.
        SplashNetworkReceiver.splashHost = this;
    }
    
    public final void showNoInternetSnackbar() {
        // LENGTH_INDEFINITE keeps the warning up until it is dismissed or its action is used.
        snackbar = Snackbar.make(rootView,
            "Cannot detect internet connections. Close and retry again!", Snackbar.LENGTH_INDEFINITE);

        // Make sure footer sticks with the snackbar.
        snackbar.setAnchorView(footer);
 
        snackbar.setAction("Close", new CarouselNavListener(this, 1));
        snackbar.show();
    }

    @Override
    public void onPause() {
        // The static reference is cleared before unregistering so the receiver no longer reaches a
        // paused activity.
        SplashNetworkReceiver.splashHost = null;
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
        super.onPause();
    }
}
