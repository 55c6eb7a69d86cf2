/*
 * OPENS THE CAROUSEL SCREEN ONCE THE CAROUSEL ZIP HAS DOWNLOADED AND BEEN UNPACKED INTO THE MEDIA
 * FOLDER, THEN CLOSES THE SPLASH SCREEN. A DOWNLOAD ERROR OR A FAILED UNZIP SHOWS THE NO-INTERNET
 * MESSAGE INSTEAD AND LEAVES THE SPLASH SCREEN OPEN.
 */
package app.listeners;

import android.content.Intent;

import com.welmero.software.eBallotPro.CarouselScreen;
import com.welmero.software.eBallotPro.ServerRequest;
import com.welmero.software.eBallotPro.SplashScreen;

import java.io.File;

public final class CarouselDownloadCallback implements ServerRequest.FileCallback {
    public final SplashScreen splashScreen;

    @Override
    public final void onResult(Exception e, File file) {
        SplashScreen splashScreen = this.splashScreen;
        // THE SHORT-CIRCUIT && MEANS UNZIP RUNS ONLY WHEN THE DOWNLOAD REPORTED NO ERROR.
        if (e == null && splashScreen.electionData.unzip(splashScreen.electionData.mediaDir, splashScreen.electionData.carouselZipPath)) {
            splashScreen.startActivity(new Intent(splashScreen, CarouselScreen.class));
            splashScreen.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            splashScreen.finish();
        } else {
            splashScreen.showNoInternetSnackbar();
        }
    }

    public CarouselDownloadCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
