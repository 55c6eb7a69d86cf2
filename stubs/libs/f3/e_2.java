// Stand-in for the image loader's executors, written from this app's calls.
package f3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors the loader hands results to. */
public final class e_2 {
    /** Runs each task on the main thread (posted to the main looper). */
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
