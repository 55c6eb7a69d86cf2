// Stand-in for the image loader's thread checks, written from this app's calls.
package f3;

import android.os.Looper;

/** Thread assertions. */
public final class j_2 {
    /** Throws IllegalArgumentException unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
