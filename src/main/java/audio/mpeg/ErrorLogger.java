/*
 * Callback that receives a thrown exception together with a describing message.
 */
package audio.mpeg;

public interface ErrorLogger {
    void logError(Throwable exception, String message);
}
