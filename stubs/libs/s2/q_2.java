// Stand-in for the image loader's fit-center transformation, written from this app's calls.
package s2;

import android.graphics.Bitmap;

/** Fit center: scales the bitmap, keeping its proportions, until it just fits inside the target. */
public class q_2 extends Transformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        float scale = Math.min(width / (float) source.getWidth(), height / (float) source.getHeight());
        return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale), true);
    }
}
