// Stand-in for AndroidX Core's ActivityCompat permission request, written from SplashScreen's calls.
package a0;

import android.app.Activity;

public final class b_2 {
    /** Asks the user for the permissions; the answer reaches activity.onRequestPermissionsResult. */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
