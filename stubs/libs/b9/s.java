// Stand-in for the HTTP client's value transform (a result turned into another value), written from this app's calls.
package b9;

/** Turns a finished result into another value. */
public interface s {
    Object a(Object result);
}
