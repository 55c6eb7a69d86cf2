// Stand-in for the camera scanner library's base scanner view: a FrameLayout holding the camera preview, written from this app's calls.
package ta;

import android.content.Context;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view showing a camera's preview; subclasses receive its frames (onPreviewFrame).
 * q the open camera, r its preview, u the thread the camera is opened on.
 */
public abstract class a_2 extends FrameLayout implements Camera.PreviewCallback {
    public e_2 q;
    public d_2 r;
    public c_2 u;

    public a_2(Context context) {
        super(context);
    }

    /** On the main thread: shows the camera opened on thread and starts its preview. */
    void attachCamera(c_2 thread, e_2 camera, int cameraId) {
        if (u != thread || q != null) {
            // Paused meanwhile (the thread was dropped), or a camera is already shown.
            camera.a.release();
            return;
        }
        q = camera;
        camera.a.setDisplayOrientation(displayOrientation(cameraId));
        if (r == null) {
            r = new d_2(getContext());
            addView(r, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        r.q = camera;
        r.w = this;
        r.e();
    }

    /** The rotation that shows this camera's picture upright on the current display. */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Surface.ROTATION_0 to ROTATION_270 are 0 to 3.
        int degrees = 90 * getContext().getSystemService(WindowManager.class).getDefaultDisplay().getRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
