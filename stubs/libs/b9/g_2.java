// Stand-in for the HTTP client's future completion callback, written from this app's calls.
package b9;

/** Told once, on the main thread, how a future ended: the exception (or null) and the result (or null). */
public interface g_2 {
    void b(Exception e, Object result);
}
