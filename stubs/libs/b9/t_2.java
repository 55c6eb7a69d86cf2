// Stand-in for the HTTP client's continuation type (a result turned into a further future), written from this app's calls.
package b9;

/** Turns a finished result into a further future. */
public interface t_2 {
    f_2 a(Object result);
}
