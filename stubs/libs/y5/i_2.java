// Stand-in for Play Services' Task: a result that arrives later, its listeners told on the main thread.
package y5;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    /** Adds a completion listener; called on the main thread, also if the task is already complete. */
    public i_2<T> c(d_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        mainHandler.post(() -> listener.f(this));
        return this;
    }

    /** Whether the task completed successfully (a task here only ever completes with a result). */
    public synchronized boolean o() {
        return complete;
    }

    /** The task's result (the app asks once o() is true). */
    public synchronized T k() {
        return result;
    }

    void setResult(T value) {
        synchronized (this) {
            complete = true;
            result = value;
        }
        for (d_2<T> listener : listeners) {
            mainHandler.post(() -> listener.f(this));
        }
    }
}
