/*
 * Checks a cold start under Robolectric. The application object must be a MyApplication that is
 * also published as MyApplication.instance. The package's launch intent must target SplashScreen,
 * and creating that activity must show a logo drawable with a rotate animation and a Loading
 * footer.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheSplashUnderTheManifestApplication() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        assertEquals(application, MyApplication.instance);

        // The intent comes from the manifest's launcher entry, so a change of launcher activity
        // fails here.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        // Only create() runs, so the assertions below must already hold once onCreate has built
        // the views, before start or resume.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).create().get();

        ImageView logo = splash.findViewById(R.id.logo);
        assertNotNull(logo.getDrawable());
        assertTrue(logo.getAnimation() instanceof RotateAnimation);
        assertEquals("Loading...", ((TextView) splash.findViewById(R.id.footer)).getText().toString());
    }
}
