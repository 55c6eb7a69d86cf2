// Stand-in for the HTTP client's future type: a result of type T that arrives later, written from this app's calls.
package s9;

/** A pending result; the app casts it to {@link b9.r_2} to set its completion callback. */
public interface a_2<T> {
}
