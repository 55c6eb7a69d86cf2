/*
 * An empty implementation of the member-less MediaExtractor marker interface.
 */
package audio.mpeg;

public class BasicExtractor implements MediaExtractor {
}
