/*
 * Declares a single stop method that takes no arguments and returns nothing.
 */
package indicators;

public interface LoadingIndicator {
    void stop();
}
