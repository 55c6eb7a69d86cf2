/*
 * Reacts to broadcasts while a splash host is set, checking permissions, then the network, then
 * whether cached splash data can be reused. The shared splashHost must be a SplashScreen, since it
 * is cast to one. New data is requested when there is no cached JSON or image, or when more whole
 * hours than ElapseHour have passed since LastDownloadTime. Otherwise a SplashTimer is started
 * with 3000 and 1000. Missing permissions lead to a dialog pointing the user to app settings.
 */
package com.welmero.software.eBallotPro;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ConfirmDialogListener;
import app.listeners.OpenSettingsClickListener;
import app.listeners.SplashDataCallback;
import app.listeners.SplashTimer;

import b9.r_2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import m9.t_2;

public class SplashNetworkReceiver extends BroadcastReceiver{
    /**
     * Shared by every receiver instance; while it is null, each broadcast is ignored.
     */
    public static SplashHost splashHost;
    public interface SplashHost {        
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (splashHost != null) {
            SplashScreen splashScreen = (SplashScreen) splashHost;
            if (splashScreen.permissionsGranted) {
                Application application;
                // The application instance is read while holding the MyApplication class lock.
                synchronized (MyApplication.class) {
                    application = MyApplication.instance;
                }
                NetworkInfo activeNetwork = ((ConnectivityManager) application.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    // An unset ElapseHour counts as 0; a non-numeric one throws
                    // NumberFormatException out of onReceive.
                    int elapse = (!splashScreen.electionData.prefs.getString("ElapseHour", "").isEmpty()) ? Integer.parseInt(splashScreen.electionData.prefs.getString("ElapseHour", "")) : 0;
                    String imageFilename = splashScreen.electionData.mediaDir + "/dummy.png";

                    // Cached splash data is reused until ElapseHour hours have passed since the last download
                    if (!splashScreen.electionData.prefs.getString("jsonSplashData", "").isEmpty() && splashScreen.electionData.fileExists(imageFilename)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                        Date currentTime = null, lastUpdateTime = null;
                        long different, elapsedHours = 0, elapsedMinutes = 0, elapsedSeconds = 0;

                        try {
                            // Formatting and then parsing the current time drops the milliseconds,
                            // so both times are compared at whole-second precision in the same
                            // pattern.
                            currentTime = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                            lastUpdateTime = simpleDateFormat.parse(splashScreen.electionData.prefs.getString("LastDownloadTime", ""));
                            different = currentTime.getTime() - lastUpdateTime.getTime();
                            // Integer division keeps only whole units: a gap of 2 h 30 min 5 s
                            // gives elapsedHours 2, elapsedMinutes 30 and elapsedSeconds 5.
                            elapsedHours = different / (60 * 60 * 1000);
                            different = different % (60 * 60 * 1000);
                            elapsedMinutes = different / (60 * 1000);
                            different = different % (60 * 1000);
                            elapsedSeconds = different / 1000;
                        }
                        catch (Exception e) {
                            // If parsing fails, for example because LastDownloadTime is empty, the
                            // error is shown as a toast and elapsedHours stays 0, so an ElapseHour
                            // of 0 or more still reuses the cache.
                            Toast.makeText(splashScreen, e.toString(), Toast.LENGTH_LONG).show();
                        }

                        // With ElapseHour 0, a 45-minute gap still gives 0 hours and reuses the
                        // cache; only a full hour forces a reload.
                        if (elapsedHours <= elapse) {
                            new SplashTimer(splashScreen, 3000, 1000).start();
                            return;
                        }
                    }

                    // Reached when the cache is missing or stale: the request sends reqID
                    // LOAD_CAROUSEL to processorUrl, and its result goes to SplashDataCallback.
                    HashMap<String, List<String>> params = new HashMap<>();
                    params.put("reqID", Arrays.asList("LOAD_CAROUSEL"));
                    t_2 requestBuilder = (t_2) m9.f_2.b(splashScreen);
                    requestBuilder.i(splashScreen.electionData.processorUrl);
                    requestBuilder.b(params);
                    s9.a_2<String> future = requestBuilder.c();
                    ((r_2) future).n(new SplashDataCallback(splashScreen));
                }
                else {
                    splashScreen.showNoInternetSnackbar();
                }
            }
            else {
                // Without permissions nothing is fetched; the dialog offers app settings or
                // Cancel, which is handled by ConfirmDialogListener with code 1.
                new AlertDialog.Builder(splashScreen).setCancelable(false).setTitle("Need Permissions").setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                .setPositiveButton("GOTO SETTINGS", new OpenSettingsClickListener(splashScreen)).setNegativeButton("Cancel", new ConfirmDialogListener(splashScreen, 1)).show();           
            }
        }
    }    

}
