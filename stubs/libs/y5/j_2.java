// Stand-in for Play Services' TaskCompletionSource: the producer side of a task.
package y5;

public class j_2<T> {
    /** The task this source completes. */
    public final i_2<T> a = new i_2<>();

    /** Completes the task with this result. */
    public void setResult(T result) {
        a.setResult(result);
    }
}
