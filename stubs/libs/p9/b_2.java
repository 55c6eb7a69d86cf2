// Stand-in for the HTTP client's request builder interface (the text-body request), written from this app's calls.
package p9;

/** A request that can be run for its body as text. */
public interface b_2 {
    /** Runs the request; the future gets the response body as a UTF-8 String. */
    s9.a_2<String> c();
}
