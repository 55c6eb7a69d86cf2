// Stand-in for the ZXing camera scanner view: decodes the camera's frames with ZXing core and hands over one QR result, written from this app's calls.
package ua;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * A camera view that reads QR codes. Each preview frame is decoded; on the first code found the
 * preview stops and the result goes, on the main thread, to the handler A, which is then taken out
 * (set null). Putting a handler back in A and calling r.e() scans again.
 */
public class a_2 extends ta.a_2 {
    /** Receives the next decoded code; null while none is wanted. */
    public b_2 A;
    private final MultiFormatReader reader = new MultiFormatReader();

    public a_2(Context context) {
        super(context);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    public void setResultHandler(b_2 handler) {
        A = handler;
    }

    /** A camera frame (NV21 at the preview size); frames without a readable code are ignored. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException ex) {
            return; // released meanwhile
        }
        Result result = decodeFrame(reader, data, size.width, size.height);
        if (result != null) {
            new Handler(Looper.getMainLooper()).post(() -> handOver(result));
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

    /** Reads a QR code from the luminance (Y) plane of a width x height YUV frame, or null. */
    static Result decodeFrame(MultiFormatReader reader, byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ex) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Receives a scanned code. */
    public interface b_2 {
        void a(Result result);
    }
}
