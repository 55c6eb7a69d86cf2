/*
 * HANDLES THE SPLASH DATA DOWNLOAD FOR THE SPLASH SCREEN. FETCHDATA ASKS THE SOURCE FOR THE DATA,
 * AND ONDATARECEIVED WIPES THE SHARED PREFERENCES, SAVES THE ENCRYPTED TEXT AND DOWNLOAD TIME,
 * DECRYPTS IT TO SAVE THE CAROUSEL RELOAD HOUR AND GUIDELINES, THEN STARTS THE CAROUSEL ZIP
 * DOWNLOAD WHOSE RESULT GOES TO CAROUSELDOWNLOADCALLBACK. THE SOURCE IS CAST TO SPLASHSCREEN IN
 * ONE METHOD AND TO DATASOURCE IN THE OTHER, SO IT MUST BE BOTH.
 */
package app.listeners;

import android.os.Vibrator;

import com.welmero.software.eBallotPro.R;
import com.welmero.software.eBallotPro.ServerRequest;
import com.welmero.software.eBallotPro.SplashScreen;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import callbacks.ExceptionCallback;
import crypto.CipherUtil;
import datasource.DataSource;
import loader.Loader;
import org.json.JSONObject;

public final class SplashDataCallback implements ExceptionCallback, Loader.Callback {
    public final Object source;

    public SplashDataCallback(Object source) {
        this.source = source;
    }

    @Override // callbacks.ExceptionCallback
    public void onDataReceived(Exception e, Object data) {
        SplashScreen splashScreen = (SplashScreen) this.source;
        String splashData = (String) data;
        Vibrator vibrator = splashScreen.vibrator;
        vibrator.vibrate(80);
        // NULL DATA MEANS NOTHING ARRIVED; THE EXCEPTION ARGUMENT IS NOT CONSULTED.
        if (splashData != null) {
            // CLEARING FIRST DROPS ANY SIGNED-IN SESSION DATA, AND EACH KEY BELOW IS THEN WRITTEN
            // FRESH.
            splashScreen.electionData.prefs.edit().clear().apply();
            splashScreen.electionData.putPref("jsonSplashData", splashData);

            // HH IS THE 24-HOUR CLOCK, AS SPLASHNETWORKRECEIVER READS IT, SO 14:05:09 IS STORED AS 14:05:09.
            splashScreen.electionData.putPref("LastDownloadTime", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));

            try {
                JSONObject splashJson = new JSONObject(CipherUtil.decrypt(splashData, "YOUR_CIPHER_KEY"));
                JSONObject settings = splashJson.getJSONArray("Settings").getJSONObject(0);

                // PUT CAROUSEL HOUR INTO THE SHARED PREFERENCE
                splashScreen.electionData.putPref("ElapseHour", settings.getString("CarouselReloadHr"));
                // PUT GUIDELINES INTO THE SHARED PREFERENCE
                splashScreen.electionData.putPref("Guidelines", settings.getString("Guidelines"));

                File currentFile = new File(splashScreen.electionData.carouselZipPath);
                // THE OLD ARCHIVE IS DELETED BEFORE THE DOWNLOAD, SO A FAILED DOWNLOAD LEAVES NO
                // EARLIER ARCHIVE TO UNZIP.
                currentFile.delete();
                ElectionHelper electionData = splashScreen.electionData;
                ServerRequest.uploadFile(splashScreen, electionData.carouselUrl, electionData.carouselZipPath, "Connecting to Server...", false, new CarouselDownloadCallback(splashScreen));
            } catch (Exception e2) {
                splashScreen.electionData.showSnackbar(splashScreen.rootView, e2.getMessage());
            }
        } else {
            splashScreen.electionData.showSnackbar(splashScreen.rootView, splashScreen.getResources().getString(R.string.no_server_connection));
        }
    }

    @Override // loader.Loader.Callback
    public Object fetchData() {
        return ((DataSource) this.source).getData();
    }
}
