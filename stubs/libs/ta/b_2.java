// Stand-in for the camera scanner library's camera opener: runs on the camera thread and hands the camera to the view, written from this app's calls.
package ta;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Posted to a camera thread: opens camera cameraId there (-1 or a failure means no camera), then on
 * the main thread gives it to the thread's scanner view, which shows the preview and starts it.
 */
public class b_2 implements Runnable {
    private final c_2 thread;
    private final int cameraId;

    public b_2(c_2 thread, int cameraId) {
        this.thread = thread;
        this.cameraId = cameraId;
    }

    @Override
    public void run() {
        if (cameraId < 0) {
            return;
        }
        Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException ex) {
            return;
        }
        // Keep a code held close to the lens sharp without autofocus calls, where the camera can.
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        e_2 opened = new e_2(camera);
        new Handler(Looper.getMainLooper()).post(() -> thread.view.attachCamera(thread, opened, cameraId));
    }
}
