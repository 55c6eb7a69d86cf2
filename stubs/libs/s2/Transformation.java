// Stand-in for the image loader's bitmap transformation base type, written from this app's calls.
package s2;

import android.graphics.Bitmap;

/** Reshapes a decoded bitmap for a target of the given size. */
public abstract class Transformation {
    /** Returns the bitmap reshaped for a width x height target (may be the same bitmap). */
    public abstract Bitmap transform(Bitmap source, int width, int height);
}
