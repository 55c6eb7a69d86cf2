// Stand-in for Google Mobile Ads' initialisation entry: no ad service here, it reports back on the main thread.
package a0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class k_2 {
    /** Initialises the ads stand-in and tells the listener its status on the main thread. */
    public static void c(Context context, d4.b_2 listener) {
        final d4.a_2 status = new d4.a_2();
        new Handler(Looper.getMainLooper()).post(() -> listener.a(status));
    }
}
