// Stand-in for the ZXing camera scanner view: decodes the camera's frames with ZXing core and hands over one QR result, written from this app's calls.
package ua;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * A camera view that reads QR codes. Each preview frame is decoded; on the first code found the
 * preview stops and the result goes, on the main thread, to the handler A, which is then taken out
 * (set null). Putting a handler back in A and calling r.e() scans again.
 */
public class a_2 extends ta.a_2 {
    /** Receives the next decoded code; null while none is wanted. */
    public b_2 A;
    private final QRCodeReader reader = new QRCodeReader();

    public a_2(Context context) {
        super(context);
    }

    public void setResultHandler(b_2 handler) {
        A = handler;
    }

    /** A camera frame (NV21 at the preview size, on the camera thread); frames without a readable code are ignored. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException ex) {
            return; // released meanwhile
        }
        // The frame's luminance (Y) plane comes first.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            new Handler(Looper.getMainLooper()).post(() -> handOver(result));
        } catch (ReaderException ex) {
            // no code in this frame
        }
    }

    private void handOver(Result result) {
        b_2 handler = A;
        if (handler == null || q == null) {
            return; // a result was already handed over, or the camera has been released
        }
        A = null;
        r.f();
        handler.a(result);
    }

    /** Receives a scanned code. */
    public interface b_2 {
        void a(Result result);
    }
}
