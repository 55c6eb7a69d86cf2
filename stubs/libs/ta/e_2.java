// Stand-in for the camera scanner library's open-camera holder, written from this app's calls.
package ta;

import android.hardware.Camera;

/** An opened camera: a is the android.hardware.Camera. */
public class e_2 {
    public final Camera a;

    public e_2(Camera camera) {
        this.a = camera;
    }
}
