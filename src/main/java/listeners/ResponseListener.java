/*
 * Declares one callback, onFailed, which takes no arguments and returns nothing.
 */
package listeners;

public interface ResponseListener {
    void onFailed();
}
