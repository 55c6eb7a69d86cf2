// Stand-in for Play Services' OnCompleteListener: told when a task completes, written from this app's calls.
package y5;

public interface d_2<T> {
    /** Called on the main thread with the completed task. */
    void f(i_2<T> task);
}
