/*
 * Marker interface with no methods, giving implementers a common type only.
 */
package audio.mpeg;

public interface PlaybackComponent {
}
