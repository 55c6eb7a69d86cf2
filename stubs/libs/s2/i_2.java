// Stand-in for the image loader's center-crop transformation, written from this app's calls.
package s2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Center crop: scales the bitmap to cover the target and cuts off what sticks out, keeping the middle. */
public class i_2 extends Transformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        int sw = source.getWidth();
        int sh = source.getHeight();
        // The largest centred part of the source with the target's proportions
        int cropWidth = sw;
        int cropHeight = sh;
        if ((long) sw * height > (long) sh * width) {
            cropWidth = Math.round(sh * (float) width / height);
        } else {
            cropHeight = Math.round(sw * (float) height / width);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(width / (float) cropWidth, height / (float) cropHeight);
        return Bitmap.createBitmap(source, (sw - cropWidth) / 2, (sh - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
    }
}
