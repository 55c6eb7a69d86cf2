// Stand-in for the image loader's center-inside transformation, written from this app's calls.
package s2;

import android.graphics.Bitmap;

/** Center inside: leaves a bitmap that already fits alone, shrinks a larger one to fit (as fit center). */
public class j_2 extends q_2 {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        if (source.getWidth() <= width && source.getHeight() <= height) {
            return source;
        }
        return super.transform(source, width, height);
    }
}
