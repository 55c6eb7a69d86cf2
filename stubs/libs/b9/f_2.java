// Stand-in for the HTTP client's future type that a continuation returns, written from this app's calls.
package b9;

/** A pending result, as returned by {@link t_2#a(Object)}. */
public interface f_2<T> {
}
