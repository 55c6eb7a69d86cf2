package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.welmero.software.eBallotPro.CarouselScreen;
import com.welmero.software.eBallotPro.SplashScreen;

import java.util.Objects;

/**
 * WHEN THE COUNTDOWN ENDS IT MOVES TO THE CAROUSEL SCREEN, AND TICKS ARE IGNORED. J IS THE TOTAL
 * TIME AND J2 THE TICK INTERVAL, BOTH IN MILLISECONDS.
 */
public class SplashTimer extends CountDownTimer {
    public final SplashScreen splashScreen;

    public SplashTimer(SplashScreen splashScreen, long j, long j2) {
        super(j, j2);
        this.splashScreen = splashScreen;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        SplashScreen splashScreen = this.splashScreen;
        int i = SplashScreen.INITIAL_STATE;

        Objects.requireNonNull(splashScreen);
        splashScreen.startActivity(new Intent(splashScreen, CarouselScreen.class));
        splashScreen.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // FINISHING STOPS BACK FROM RETURNING TO THE SPLASH SCREEN.
        splashScreen.finish();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long j) {
    }
}
