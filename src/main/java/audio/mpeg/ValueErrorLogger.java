/*
 * Like ErrorLogger, but it also passes a float value with the message.
 */
package audio.mpeg;

public interface ValueErrorLogger {
    void logErrorWithValue(Throwable exception, String message, float value);
}
