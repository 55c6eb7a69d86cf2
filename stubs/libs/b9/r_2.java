// Stand-in for the HTTP client's settable future, written from this app's calls.
package b9;

import android.os.Handler;
import android.os.Looper;

/**
 * A result that is set once, by the request's background thread or at construction. The callback
 * given to {@link #n} hears of it exactly once, on the main thread, whichever comes first.
 */
public class r_2<T> implements s9.a_2<T>, f_2<T> {
    private boolean done;
    private boolean delivered;
    private Exception exception;
    private T result;
    private g_2 callback;

    /** A future still waiting for its result. */
    public r_2() {
    }

    /** A future whose result is already there. */
    public r_2(T value) {
        this.done = true;
        this.result = value;
    }

    /** Sets the completion callback. */
    public void n(g_2 callback) {
        synchronized (this) {
            this.callback = callback;
        }
        deliverIfReady();
    }

    /** Ends the future with its exception (null on success) and result. */
    public void complete(Exception e, T value) {
        synchronized (this) {
            done = true;
            exception = e;
            result = value;
        }
        deliverIfReady();
    }

    private void deliverIfReady() {
        final g_2 target;
        synchronized (this) {
            if (!done || callback == null || delivered) {
                return;
            }
            delivered = true;
            target = callback;
        }
        final Exception e = exception;
        final T value = result;
        new Handler(Looper.getMainLooper()).post(() -> target.b(e, value));
    }
}
