package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.welmero.software.eBallotPro.CarouselScreen;
import com.welmero.software.eBallotPro.SplashScreen;

import java.util.Objects;

/**
 * WHEN THE COUNTDOWN ENDS IT MOVES TO THE CAROUSEL SCREEN, AND TICKS ARE IGNORED. MILLISINFUTURE IS THE
 * TOTAL TIME AND COUNTDOWNINTERVAL THE TICK INTERVAL, BOTH IN MILLISECONDS.
 */
public class SplashTimer extends CountDownTimer {
    public final SplashScreen splashScreen;

    public SplashTimer(SplashScreen splashScreen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splashScreen = splashScreen;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        SplashScreen splashScreen = this.splashScreen;
        Objects.requireNonNull(splashScreen);
        splashScreen.startActivity(new Intent(splashScreen, CarouselScreen.class));
        splashScreen.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // FINISHING STOPS BACK FROM RETURNING TO THE SPLASH SCREEN.
        splashScreen.finish();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }
}
