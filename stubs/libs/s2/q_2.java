// Stand-in for the image loader's fit-center transformation, written from this app's calls.
package s2;

import android.graphics.Bitmap;

/** Fit center: scales the bitmap, keeping its proportions, until it just fits inside the target. */
public class q_2 extends Transformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        int sw = source.getWidth();
        int sh = source.getHeight();
        float scale = Math.min(width / (float) sw, height / (float) sh);
        int newWidth = Math.max(1, Math.round(sw * scale));
        int newHeight = Math.max(1, Math.round(sh * scale));
        if (newWidth == sw && newHeight == sh) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }
}
