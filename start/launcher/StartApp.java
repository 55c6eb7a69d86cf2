package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welmero.software.eBallotPro.AppDriver;
import com.welmero.software.eBallotPro.CarouselScreen;
import com.welmero.software.eBallotPro.Login;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the app in Robolectric, its host here, as Android runs it (the manifest's
 * application and launcher activity, the connectivity broadcast, the main looper) against the ballot
 * server stand-in, and prints each screen it reaches, from the splash through the carousel to the
 * sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        AppDriver driver = new AppDriver();
        show(driver.launch(), "");
        CarouselScreen carousel = driver.next(CarouselScreen.class);
        show(carousel, "slide " + carousel.imagePaths[carousel.currentPage]);
        // The carousel's timer turns a page every 7 s; on the last page Next opens Login.
        while (carousel.currentPage < carousel.slideIds.length - 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            show(carousel, "slide " + carousel.imagePaths[carousel.currentPage]);
        }
        carousel.nextButton.performClick();
        Login login = driver.next(Login.class);
        show(login, "banners " + Arrays.toString(login.bannerUrls));
    }

    static void show(Activity activity, String images) {
        System.out.println(activity.getClass().getSimpleName() + ": " + AppDriver.texts(activity) + (images.isEmpty() ? "" : " " + images));
    }
}
