// Stand-in for the camera scanner library's camera thread: a HandlerThread the camera is opened on, written from this app's calls.
package ta;

import android.os.HandlerThread;

/** The thread a scanner view opens its camera on; started here, so getLooper() is ready for posting. */
public class c_2 extends HandlerThread {
    final a_2 view;

    public c_2(a_2 view) {
        super("CameraHandlerThread");
        this.view = view;
        start();
    }
}
