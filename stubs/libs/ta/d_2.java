// Stand-in for the camera scanner library's camera preview: a SurfaceView showing the camera and sending its frames on, written from this app's calls.
package ta;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The preview of camera q; while running, each frame goes to w. f() stops it, e() resumes it.
 * The preview starts without waiting for the surface (drawing it is attempted, frames do not need
 * it) and is re-attached to the surface once that exists.
 */
public class d_2 extends SurfaceView implements SurfaceHolder.Callback {
    /** The camera shown (null once released). */
    public e_2 q;
    /** Receives the preview frames. */
    public Camera.PreviewCallback w;
    private boolean running;

    public d_2(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Starts (resumes) the preview and the frames; nothing once the camera is released. */
    public void e() {
        running = true;
        start();
    }

    /** Stops the preview and the frames. */
    public void f() {
        running = false;
        q.a.setPreviewCallback(null);
        q.a.stopPreview();
    }

    private void start() {
        if (q == null) {
            return;
        }
        try {
            q.a.setPreviewDisplay(getHolder());
        } catch (Exception ignored) {
            // No surface yet: surfaceCreated attaches it.
        }
        q.a.setPreviewCallback(w);
        q.a.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (running && q != null) {
            q.a.stopPreview();
            start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (q != null) {
            q.a.stopPreview();
        }
    }
}
