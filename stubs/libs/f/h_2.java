// Stand-in for AppCompat's activity base class: window features, the fragment manager and the default back action, written from this app's calls.
package f;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Base activity of Admin, AttendanceView and ScanQRCode.
 */
public class h_2 extends Activity {
    /** Runs this activity's default back action (the one a subclass's onBackPressed overrides). */
    public final BackAction w = new BackAction();

    /** Requests a window feature; call it before setContentView. */
    public boolean v(int featureId) {
        return requestWindowFeature(featureId);
    }

    /** The fragment manager the dialog fragments (date and time pickers) are shown with. */
    public FragmentManager o() {
        return getFragmentManager();
    }

    public final class BackAction {
        /** The framework's back handling: finishes the activity (or moves a root task back). */
        public void b() {
            h_2.super.onBackPressed();
        }
    }
}
