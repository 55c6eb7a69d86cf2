// Stand-in for the HTTP client's entry point, written from this app's calls.
package m9;

import android.content.Context;

/** Hands out request builders. */
public final class f_2 {
    /** A new request builder for the given context (callers cast it to {@link t_2}). */
    public static p9.b_2 b(Context context) {
        return new t_2();
    }
}
