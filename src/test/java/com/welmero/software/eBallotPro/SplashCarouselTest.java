package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class SplashCarouselTest {
    final AppDriver driver = new AppDriver();

    @Test
    public void splashLoadsTheCarouselAndItsSlides() {
        driver.launch();
        CarouselScreen carousel = driver.next(CarouselScreen.class);
        assertTrue(new File(carousel.store.mediaDir, "splash_welcome.png").length() > 0);
        assertEquals(2, carousel.dotsLayout.getChildCount());
        assertEquals("splash_welcome.png", carousel.imagePaths[0]);
    }

    @Test
    public void carouselTurnsByTimerAndNextThenOpensLogin() {
        driver.launch();
        CarouselScreen carousel = driver.next(CarouselScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, carousel.viewPager.getCurrentItem());
        assertEquals("START", carousel.nextButton.getText().toString());
        carousel.nextButton.performClick();
        driver.next(Login.class);
    }

    @Test
    public void cachedSplashDataOpensTheCarouselAfterThreeSeconds() {
        driver.launch();
        driver.next(CarouselScreen.class);
        // A second start within CarouselReloadHr reuses the stored data.
        driver.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(CarouselScreen.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSplashOffersCloseWhichEndsIt() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) driver.app.getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(null);
        SplashScreen splash = driver.launch();
        AppDriver.assertShows(splash, "Cannot detect internet connections");
        AppDriver.clickText(splash, "Close");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aboutShowsTheAppInfoAndExitGoesBack() {
        driver.launch();
        driver.next(CarouselScreen.class).skipButton.performClick();
        driver.next(Login.class).findViewById(R.id.info).performClick();
        AppInfo info = driver.next(AppInfo.class);
        AppDriver.assertField("ABOUT", info, R.id.title);
        assertTrue(shadowOf((WebView) info.findViewById(R.id.message)).getLastLoadData().data.contains("Campus Ballot System"));
        info.findViewById(R.id.btnExit).performClick();
        assertTrue(info.isFinishing());
    }
}
