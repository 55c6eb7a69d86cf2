/*
 * Drives the splash screen, the image carousel it opens and the screens after it under
 * Robolectric, through a shared AppDriver that launches the app and waits for each next activity.
 * Most tests call driver.launch() and then driver.next(...) to reach a screen. They advance the
 * main looper's clock with idleFor, which fires the carousel's page timer and the splash's delay
 * without real waiting. Preferences written through ElectionHelper on a first launch are read
 * again by a second launch, which is how the cached-data and re-download cases are set up.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import app.listeners.ElectionHelper;
import app.listeners.SplashDataCallback;

import crypto.CipherUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class SplashCarouselTest {
    /**
     * JUnit makes a fresh test instance for each test method, so each test gets its own driver and
     * no driver state carries over.
     */
    final AppDriver driver = new AppDriver();

    @Test
    public void splashLoadsTheCarouselAndItsSlides() {
        driver.launch();
        CarouselScreen carousel = driver.next(CarouselScreen.class);
        // The welcome slide must exist with content in the store's media directory, while
        // imagePaths keeps only the bare file name relative to mediaDir.
        assertTrue(new File(carousel.store.mediaDir, "splash_welcome.png").length() > 0);
        assertEquals(2, carousel.dotsLayout.getChildCount());
        assertEquals("splash_welcome.png", carousel.imagePaths[0]);
    }

    @Test
    public void carouselTurnsByTimerAndNextThenOpensLogin() {
        driver.launch();
        CarouselScreen carousel = driver.next(CarouselScreen.class);
        // Seven seconds of looper time is one timer tick, which moves the pager from page 0 to
        // page 1, the last of the two slides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, carousel.viewPager.getCurrentItem());
        // On the last page the Next button reads START, and clicking it must open Login.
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
        // Advancing exactly three seconds must be enough for the splash to start the carousel from
        // the data stored by the first launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(CarouselScreen.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadTimesAreReadOnThe24HourClock() {
        // Saved so the finally block can restore the JVM-wide default for later tests.
        TimeZone zone = TimeZone.getDefault();
        // The local clock reads 15:xx, an afternoon hour, whenever the test runs.
        TimeZone.setDefault(new SimpleTimeZone((15 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) * 3_600_000, "Afternoon"));
        try {
            // HH is the 0-23 hour, so a stamp taken at 13:xx is written as 13, not 01.
            SimpleDateFormat clock = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            driver.launch();
            driver.next(CarouselScreen.class);
            ElectionHelper store = new ElectionHelper(driver.app);
            // Downloaded at 13:xx and kept for an hour: the next start downloads again.
            String twoHoursAgo = clock.format(new Date(System.currentTimeMillis() - 2 * 3_600_000));
            // A stamp two hours old with a one-hour lifetime means the cache has expired, so the
            // second launch must download again and rewrite LastDownloadTime.
            store.putPref("LastDownloadTime", twoHoursAgo);
            store.putPref("ElapseHour", "1");
            driver.launch();
            // Waits until the stored stamp differs from the planted one, which shows that a new
            // download happened.
            driver.waitFor(() -> !store.prefs.getString("LastDownloadTime", "").equals(twoHoursAgo));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void splashShowsWhyItCannotUseTheData() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The decrypted JSON has a Carousel array but no Settings key, so the splash must show the
        // org.json missing-key message to the user.
        new SplashDataCallback(splash).onDataReceived(null, CipherUtil.encrypt("{\"Carousel\":[]}", "YOUR_CIPHER_KEY"));
        AppDriver.assertShows(splash, "No value for Settings");
    }

    @Test
    public void archivesWithFolderEntriesUnzip() throws Exception {
        ElectionHelper store = new ElectionHelper(driver.app);
        File zip = new File(driver.app.getFilesDir(), "Folders.zip");
        // The zip has an explicit folder entry before the file inside it, so unzip must create
        // slides/ as a directory and then write the file into it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("slides/"));
            out.putNextEntry(new ZipEntry("slides/splash_1.png"));
            out.write(new byte[]{1, 2, 3});
        }
        // unzip returns true on success, and a length of 3 shows the file's bytes were copied.
        assertTrue(store.unzip(driver.app.getFilesDir().getPath(), zip.getPath()));
        assertEquals(3, new File(driver.app.getFilesDir(), "slides/splash_1.png").length());
    }

    @Test
    public void carouselTimerEndsWithTheScreen() {
        // With nothing stored the carousel hands over to Login and leaves no timer behind.
        Robolectric.buildActivity(CarouselScreen.class).setup();
        assertEquals(Login.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        // Running one timer tick after the hand-off to Login checks that no page turn is left
        // scheduled against the finished screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        driver.launch();
        driver.next(CarouselScreen.class);
        // A second carousel is built directly over the stored data, skipped and then torn down in
        // full.
        ActivityController<CarouselScreen> carousel = Robolectric.buildActivity(CarouselScreen.class).setup();
        carousel.get().skipButton.performClick();
        carousel.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Had the timer outlived destroy, its tick would have moved the pager off page 0.
        assertEquals(0, carousel.get().viewPager.getCurrentItem());
    }

    @Test
    public void offlineSplashOffersCloseWhichEndsIt() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) driver.app.getSystemService(ConnectivityManager.class));
        // With no active network the splash must report the missing connection instead of
        // downloading.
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
        // The about text is loaded into a WebView as data, so the shadow's last loaded data is
        // searched.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.message)).getLastLoadData().data.contains("Campus Ballot System"));
        info.findViewById(R.id.btnExit).performClick();
        assertTrue(info.isFinishing());
    }
}
